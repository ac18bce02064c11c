/*
 * Runs request and reply exchanges over one BaseTransport. sendNow tags each message, records it
 * as pending with a timeout, and writes it as a ciphered frame followed by a three-byte trailer.
 * onData strips the trailer, decrypts the frame, matches a reply to its pending request by tag,
 * and passes every message to the MessageListener. send, timeouts and data coming from DeviceLink
 * all run on the transport's single scheduler thread, and close fails whatever is still pending.
 */
package com.ut.unilink.cloudLock.transport;

import com.ut.unilink.cloudLock.protocol.command.GetRegistStatusCommand;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 对应一个远程的Client（已有密钥的设备）
 */

public class LockClient implements BaseTransport.Listener {
    // 默认通讯密钥
    private static final byte[] DEFAULT_SECRET_KEY = new byte[]{
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * Read each time sendNow schedules a timeout, so a change only affects later sends; the
     * default is 3000 ms.
     */
    public int timeoutMs = 3000;

    /**
     * Static, so all clients draw tags from one shared sequence.
     */
    private static AtomicInteger idGenerator = new AtomicInteger();
    private BaseTransport transport;
    private ScheduledExecutorService scheduler;
    // wait for tag
    private Map<Integer, PendingRequest> pending = Collections.synchronizedMap(new HashMap<Integer, PendingRequest>());
    private MessageCipher cipher;
    private MessageListener messageListener;

    public LockClient(BaseTransport transport) {
        this.transport = transport;
        this.transport.setListener(this);
        // Sharing the transport's scheduler puts sends and timeouts on the same thread as
        // DeviceLink's incoming-data tasks.
        this.scheduler = this.transport.scheduler;
    }

    /**
     * 根据标记获取解密器
     *
     * @param status
     * @return
     */
    private MessageCipher selectCipher(int status) {
        MessageCipher selected = null;
        // -1 selects no encryption, 0 the cipher from setCipher, and 1 a SecretKeyCipher with
        // DEFAULT_SECRET_KEY. Any other value gives null, which parse and encode both treat as
        // plain.
        switch (status) {
            case -1:
                selected = LockMessage.PLAIN_CIPHER;
                break;
            case 0:
                selected = this.cipher;
                break;
            case 1:
                selected = new SecretKeyCipher(DEFAULT_SECRET_KEY);
                break;
        }
        return selected;
    }

    /**
     * 接受到的数据
     */
    @Override
    public void onData(byte[] data) {
        // 1.retrieve tag
        int tag = data[data.length - 1] & 0xff;
        // 2.状态位，为0时按不加密解析
        byte status = data[data.length - 2];
        // 3.cipher flag
        byte cipherFlag = data[data.length - 3];

        // 4.命令数据
        byte[] msgData = new byte[data.length - 3];
        // Input must be at least 3 bytes. For example, 20 bytes give a 17-byte frame, with byte 17
        // as the cipher flag, byte 18 as the status and byte 19 as the tag. A status of 0 forces
        // plain decoding; otherwise the cipher flag picks the cipher.
        System.arraycopy(data, 0, msgData, 0, msgData.length);

        // 解密
        LockMessage message = LockMessage.parse(msgData, selectCipher(status == 0 ? -1 : cipherFlag));
        // 5.主动上报消息不匹配发送记录
        if (message.getCommand() != 48
                && !GetRegistStatusCommand.isRegistCommandCode(message.getCommand())
                && message.getCommand() != 37) {
            // 从发送记录中取出对应tag的请求
            PendingRequest pendingRequest = pending.remove(tag);
            // Commands 48, 37 and registration-status codes skip this matching. A tag with no
            // entry, for instance one that already timed out, is only passed to the listener.
            if (pendingRequest != null) {
                //判断是否已加密
                boolean isEncryption = message.isEncrypted();

                // 收到回复，取消掉定时任务
                pendingRequest.timeout.cancel(true);
                pendingRequest.timeout = null;
                if (pendingRequest.handler != null) {
                    final LockMessage request = pendingRequest.request;
                    if (!isEncryption) {
                        pendingRequest.handler.onResponse(request, message);
                    } else {
                        // 加密标志位置位时，首字节为错误码
                        int errorCode = message.getData()[0] & 0xff;
                        // For example, a reply with the encryption bit set and first data byte
                        // 0x03 reports error 3 instead of calling onResponse.
                        pendingRequest.handler.onError(request, errorCode);
                    }
                }
            }
        }
        // 有消息监听
        if (messageListener != null) {
            // Called for every parsed message, matched or not.
            messageListener.onMessage(message);
        }
    }

    public void send(final LockMessage message, final ResponseHandler handler) {
        // After close, schedule would throw RejectedExecutionException, so the message is dropped
        // without calling the handler.
        if (scheduler.isShutdown()) {
            // 关闭前的未完成消息不做发送
            return;
        }
        // A zero delay still queues sendNow behind earlier scheduler tasks, keeping tag assignment
        // and pending updates on one thread.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                LockClient.this.sendNow(message, handler);
            }
        }, 0, TimeUnit.MILLISECONDS);
    }

    public void close() {
        // Every waiting handler gets onError with code -5 after its timer is cancelled.
        for (Map.Entry<Integer, PendingRequest> entry : pending.entrySet()) {
            PendingRequest value = entry.getValue();
            if (value.timeout != null) {
                value.timeout.cancel(true);
                value.timeout = null;
            }
            if (value.handler != null) {
                value.handler.onError(value.request, -5);
            }
        }
        if (transport != null) {
            transport.close();
            // With the transport null, later sendNow calls return at once and getTransport returns
            // null, which LockConnectionManager.onNotify checks for.
            transport = null;
        }
    }

    public BaseTransport getTransport() {
        return transport;
    }

    public void writeFrame(LockMessage message) {
        // Status sets both the cipher and the trailer, matching how onData reads them. -1 gives
        // plain with flag 0 and valid 0; 0 gives the session cipher with flag 0 and valid 1; 1
        // gives the default-key cipher with flag 1 and valid 1.
        MessageCipher currentCipher = selectCipher(message.getStatus());
        message.setCipher(currentCipher);
        // 编码
        byte[] data = message.encode();

        byte[] bytes = new byte[data.length + 1 + 1 + 1];
        System.arraycopy(data, 0, bytes, 0, data.length);
        // 3.1 cipher flag，标记数据采用哪个类型的解密
        bytes[bytes.length - 3] = (byte) (message.getStatus() == 1 ? 1 : 0);
        // 3.2 状态是否有效，0为无效，1为有效
        bytes[bytes.length - 2] = (byte) (message.isValid() ? 1 : 0);
        // 3.3标记，唯一标识的记录
        bytes[bytes.length - 1] = (byte) message.getTag();
        transport.write(bytes);
    }

    public void sendNow(final LockMessage message, ResponseHandler handler) {
        if (transport == null) {
            return;
        }
        // The tag is the counter modulo 256, so a counter of 257 gives tag 1. A reused tag
        // replaces any pending entry that still holds it.
        final int id = idGenerator.get() % 256; // ID
        idGenerator.incrementAndGet(); // 每次发送+1
        message.setTag(id);

        ScheduledFuture timeout = null; // 超时
        // If no reply arrives within timeoutMs, this task removes the entry and calls onTimeout;
        // if a reply removes it first, the task does nothing.
        if (message.needsAck()) {
            // 定时任务
            timeout = scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    // 请求超时
                    PendingRequest pend = pending.remove(id);
                    if (pend != null) {
                        final ResponseHandler handler = pend.handler;
                        final LockMessage request = pend.request;
                        if (handler != null) {
                            handler.onTimeout(request);
                        }
                    }
                }
            }, timeoutMs, TimeUnit.MILLISECONDS); // 设置超时无法有响应
        }
        // 缓存
        PendingRequest req = new PendingRequest(message, timeout);
        req.setHandler(handler);
        // Recorded before the frame is written, so the entry exists when the reply is handled.
        pending.put(id, req);
        // 发送
        writeFrame(message);
    }

    public void setCipher(MessageCipher cipher) {
        this.cipher = cipher;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public interface ResponseHandler {
        /**
         * @param request  request
         * @param response response
         */
        void onResponse(LockMessage request, LockMessage response);

        void onError(LockMessage request, int code);

        void onTimeout(LockMessage request);
    }

    /**
     * Pairs a sent message with its timeout future and its handler; with a null handler, replies
     * and timeouts are simply consumed.
     */
    public static class PendingRequest {
        LockMessage request;
        ScheduledFuture timeout; // 定时任务

        public PendingRequest(LockMessage request, ScheduledFuture timeout) {
            this.request = request;
            this.timeout = timeout;
        }

        private ResponseHandler handler;

        public void setHandler(ResponseHandler handler) {
            this.handler = handler;
        }
    }


    /**
     * 解析消息类型
     */
    public interface MessageListener {
        void onMessage(LockMessage message);
    }
}
