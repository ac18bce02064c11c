/*
 * A single shared TCP client that exchanges encrypted JSON frames with a device. connect opens the
 * channel, switches it to non-blocking mode, registers it with a selector and starts a ReadTask on
 * a thread pool. ReadTask posts each chunk it reads to a main-looper Handler, so frame reassembly,
 * CRC checking and every listener callback run on the main thread. Each frame is a 42-byte header
 * followed by the encrypted payload. Failures and state changes travel as numbered Handler
 * messages, and a failed connect is retried every 5 seconds until retryTimes runs out.
 */
package syledex.orvibo.com.config.ap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import syledex.orvibo.com.config.util.HomeMateLogger;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Socket客户端
 * 
 */
public class ApSocketClient implements Handler.Callback {
    
    /**
     * Receives every event; all calls to it happen on the main thread, and while it is null events
     * are dropped.
     */
    private ConnectionListener listener;
    
    private SocketChannel channel;
    
    /**
     * Set only from channel.isConnected() after a connect; send writes only while it is true, and
     * connect returns early when it is true.
     */
    private boolean connected = false;
    
    /**
     * Remaining retries: starting at 2 allows one first attempt plus two retries before
     * onConnectFail. It is never restored on this instance; a fresh instance after disconnect
     * starts at 2 again.
     */
    private int retryTimes = 2;
    
    /**
     * Volatile because the read thread polls it while other threads set it; true ends the ReadTask
     * loop and suppresses its error reporting.
     */
    private volatile boolean closed = false;
    
    /**
     * Bytes received but not yet forming a whole frame; send empties it before each write.
     */
    private byte[] pendingBuffer;
    
    private ThreadPoolExecutor executor;
    
    /**
     * disconnect sets this to null, so the next getInstance builds a fresh client with full
     * retries.
     */
    private static ApSocketClient instance;
    
    private static final String TAG = ApSocketClient.class.getSimpleName();
    
    private Selector selector;
    
    /**
     * Bound to the main looper with this class as callback, so messages from the read thread and
     * delayed reconnects run in handleMessage on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);
    
    /**
     * Saved by connect so the delayed reconnect message can reuse the same address.
     */
    private String ip;
    
    private int port;
    
    private ApSocketClient() {
    }
    
    /**
     * Creates the client on first use and again after disconnect has cleared instance.
     */
    public static ApSocketClient getInstance() {
        if (instance == null) {
            instance = new ApSocketClient();
        }
        return instance;
    }
    
    /**
     * 读取数据
     * 
     */
    public class ReadTask implements Runnable {
        
        /**
         * Blocks in select until the channel is readable, reads what is available and posts it as
         * message 3. It repeats until select returns 0, closed is set, the peer ends the stream or
         * an exception occurs.
         */
        @Override
        public void run() {
            try {
                // One 32 KB buffer is reused for every read; each chunk is copied out into baos
                // before the buffer is cleared again.
                ByteBuffer readBuffer = ByteBuffer.allocate(32 * 1024);
                while (selector.select() > 0 && !closed) {
                    // 遍历每个有可用IO操作Channel对应的SelectionKey
                    Set keys = selector.selectedKeys();
                    for (SelectionKey key : (Set<SelectionKey>)keys) {
                        // 如果该SelectionKey对应的Channel中
                        // 有可读的数据
                        if (key.isReadable() && !closed) {
                            // 使用NIO读取Channel中的数据
                            SocketChannel socketChannel = (SocketChannel)key.channel();
                            // A timeout of 0 means no read timeout on the underlying socket.
                            socketChannel.socket().setSoTimeout(0);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            readBuffer.clear();
                            int totalLength = 0;
                            int length;
                            // 触发该事件，说明该通道的数据已经处于可读状态
                            while ((length = socketChannel.read(readBuffer)) > 0 && !closed) {
                                totalLength += length;
                                readBuffer.flip();
                                byte[] data = new byte[length];
                                readBuffer.get(data);
                                baos.write(data);
                            }
                            // A readiness event that yields no bytes posts no message.
                            if (totalLength > 0) {
                                byte[] readData = baos.toByteArray();
                                HomeMateLogger.getDefaultLogger().logInfo("ReadThread-readData:"
                                    + ApCodec.bytesToHex(readData));
                                Message msg = new Message();
                                // Message 3 hands the raw bytes to handleReceived on the main
                                // thread.
                                msg.what = 3;
                                msg.obj = readData;
                                handler.sendMessage(msg);
                                
                            }
                            // A negative length means the peer closed the stream: any bytes
                            // already read were posted above, then disconnect posts onConnectClose
                            // and the task ends.
                            if (length < 0) {
                                connected = false;
                                disconnect();
                                return;
                            }
                            key.interestOps(SelectionKey.OP_READ);
                        }
                        // 为下一次读取作准备
                        keys.remove(key);
                    }
                }
            
            }
            catch (Exception e) {
                e.printStackTrace();
                // A read error that was not caused by a requested close drops the connection and
                // reports a timeout.
                if (!closed) {
                    connected = false;
                    disconnect();
                    handler.sendEmptyMessage(4);
                }
            }
        }
    }
    
    /**
     * Lays out the 42-byte header: "hd" at 0–1, length at 2–3, command at 4–5, CRC at 6–9 and time
     * at 10–41. command needs at least two characters, crc eight hex digits, and the time text
     * must encode to at most 32 bytes.
     */
    private static byte[] buildHeader(int dataLength, String command, String crc, String timeStr) {
        byte[] header = new byte[42];
        int index = 0;
        // header
        char[] hBytes = "hd".toCharArray();
        header[index++] = (byte)hBytes[0];
        header[index++] = (byte)hBytes[1];
        // dataLength
        header[index++] = (byte)((dataLength >> 8) & 0x0ff);
        header[index++] = (byte)(dataLength & 0x0ff);
        // command
        char[] commandBytes = command.toCharArray();
        header[index++] = (byte)commandBytes[0];
        header[index++] = (byte)commandBytes[1];
        // crc
        byte[] crcBytes = ApCodec.hexToBytes(crc);
        // The four CRC bytes go at fixed offset 6, which index has just reached, leaving index at
        // 10.
        System.arraycopy(crcBytes, 0, header, 6, crcBytes.length);
        index += crcBytes.length;
        // datetime
        if (TextUtils.isEmpty(timeStr)) {
            // A missing time becomes 32 spaces, filling bytes 10–41 exactly.
            timeStr = "";
            for (int i = 0; i < 32; i++) {
                timeStr += " ";
            }
        }
        byte[] datetimeBytes = new byte[0];
        try {
            datetimeBytes = timeStr.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Time text shorter than 32 bytes leaves the rest of the header as zeros.
        System.arraycopy(datetimeBytes, 0, header, index, datetimeBytes.length);
        return header;
    }
    
    /**
     * Returns header plus encrypted payload, or null if encryption fails; callers must check for
     * null before send.
     */
    public static byte[] buildCommand(String jsonData, String command) {
        byte[] jsonBytes = new byte[0];
        try {
            jsonBytes = jsonData.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Encrypting before the CRC means the CRC covers the encrypted bytes, matching
        // processFrame, which checks the CRC before decrypting.
        jsonBytes = ApCodec.encrypt(jsonBytes);
        if (jsonBytes == null) {
            Log.e(TAG, "getCommand()-jsonBytes is empty after encrypt.");
            return null;
        }
        String crc = ApCodec.crc32Hex(jsonBytes);
        // The length counts header plus payload, so a 100-byte encrypted payload gives 142; the
        // null time selects the default spaces.
        byte[] header = buildHeader(42 + jsonBytes.length, command, crc, null);
        byte[] cmd = new byte[header.length + jsonBytes.length];
        int index = 0;
        System.arraycopy(header, 0, cmd, index, header.length);
        index += header.length;
        System.arraycopy(jsonBytes, 0, cmd, index, jsonBytes.length);
        return cmd;
    }
    
    /**
     * Callbacks map to Handler codes: onConnectFail 1, onSendFail 2, onTimeout 4, onConnectSuccess
     * 5, onConnectClose 6. onReceive comes from processFrame after a frame passes its CRC check.
     */
    public interface ConnectionListener {
        
        /**
         * 接收到数据
         * 
         * @param json 消息体内容
         */
        void onReceive(String json);
        
        /**
         * 连接失败
         */
        void onConnectFail();
        
        /**
         * 连接超时
         */
        void onTimeout();
        
        /**
         * 发送失败
         */
        void onSendFail();
        
        /**
         * 通道连接成功
         */
        void onConnectSuccess();
        
        /**
         * 通道连接关闭
         */
        void onConnectClose();
    }
    
    public void setConnectionListener(ConnectionListener listener) {
        this.listener = listener;
    }
    
    /**
     * Writes on the caller's thread; when not connected, or when the write throws, message 2
     * reports onSendFail on the main thread.
     */
    public void send(byte[] data) {
        if (connected) {
            try {
                // Discards partial inbound bytes, so reassembly of the next reply starts from an
                // empty buffer.
                pendingBuffer = new byte[0];
                channel.write(ByteBuffer.wrap(data));
                return;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        handler.sendEmptyMessage(2);
    }
    
    /**
     * Returns the state after this attempt only; results of later delayed retries reach the caller
     * only through the listener (success 5, failure 1).
     */
    public boolean connect(String ip, int port) {
        this.ip = ip;
        this.port = port;
        if (connected) {
            HomeMateLogger.getDefaultLogger().logInfo("connected,need not reconnect");
            return true;
        }
        try {
            // Opening with an address connects in blocking mode before returning, so the calling
            // thread waits here.
            channel = SocketChannel.open(new InetSocketAddress(ip, port));
            channel.socket().setKeepAlive(true);
            // A channel must be non-blocking before it can be registered with a Selector, or
            // register throws.
            channel.configureBlocking(false);
            selector = Selector.open();
            // 给Channel注册SelectionKey读事件
            channel.register(selector, SelectionKey.OP_READ);
            connected = channel.isConnected();
            HomeMateLogger.getDefaultLogger().logInfo("isConnected:" + connected);
            if (connected) {
                // Clears the flag that reconnect and disconnect set, so the new ReadTask's loop
                // can run.
                closed = false;
                if (executor == null) {
                    // Created once and kept across reconnects until disconnect shuts it down: core
                    // 2, max 4, queue of 3, with the oldest queued task discarded when full.
                    executor =
                        new ThreadPoolExecutor(2, 4, 3, TimeUnit.SECONDS, new ArrayBlockingQueue(3),
                            new ThreadPoolExecutor.DiscardOldestPolicy());
                }
                executor.execute(new ReadTask());
                handler.sendEmptyMessage(5);
            }
            else {
                scheduleReconnect();
            }
        }
        catch (AssertionError e) {
            e.printStackTrace();
            // With retryTimes 2, the first failure schedules a retry and reconnect drops it to 1.
            // The second failure schedules again and drops it to 0. The third failure then reports
            // onConnectFail, after three attempts 5 seconds apart.
            if (retryTimes == 0) {
                notifyConnectFail();
            }
            else {
                scheduleReconnect();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // Same retry rule for ordinary exceptions such as an unreachable address.
            if (retryTimes == 0) {
                notifyConnectFail();
            }
            else {
                scheduleReconnect();
            }
        }
        return connected;
    }
    
    private void scheduleReconnect() {
        HomeMateLogger.getDefaultLogger().logInfo("reConnectTimes" + retryTimes);
        if (handler != null) {
            Message msg = Message.obtain();
            
            msg.what = 7;
            
            // After 5000 ms, message 7 makes handleMessage call reconnect with the saved ip and
            // port.
            handler.sendMessageDelayed(msg, 5000);
        }
    }
    
    private void reconnect(String ip, int port) {
        // Once retryTimes is 0 this does nothing, which caps retries at two.
        if (retryTimes > 0) {
            retryTimes -= 1;
            // Setting closed first makes a still-running ReadTask treat the resulting channel
            // error as requested, so it posts no timeout.
            closed = true;
            closeSockets();
            connect(ip, port);
        }
    }
    
    private void closeSockets() {
        try {
            // Closing the channel also cancels its selector registration; errors are only printed.
            if (channel != null)
                channel.close();
            if (selector != null)
                selector.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void disconnect() {
        // Marked closed first so the read thread's catch block stays silent. The sockets are then
        // closed, the singleton cleared, onConnectClose posted, and the pool threads interrupted
        // through shutdownNow.
        closed = true;
        closeSockets();
        instance = null;
        handler.sendEmptyMessage(6);
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
    
    private void notifyConnectFail() {
        connected = false;
        // Posted rather than called directly so onConnectFail runs on the main thread.
        handler.sendEmptyMessage(1);
    }
    
    /**
     * 处理接收到的数据
     * 
     * @param data 字节数组
     */
    private void handleReceived(byte[] data) {
        // Appends new bytes, then whenever a whole frame is buffered cuts it off the front and
        // processes it. For example, if 150 bytes arrive into an empty buffer with declared length
        // 142, one frame is handled and 8 bytes wait for more.
        try {
            if (data != null) {
                if (pendingBuffer != null) {
                    byte[] newBuff = new byte[pendingBuffer.length + data.length];
                    System.arraycopy(pendingBuffer, 0, newBuff, 0, pendingBuffer.length);
                    System.arraycopy(data, 0, newBuff, pendingBuffer.length, data.length);
                    pendingBuffer = newBuff;
                }
                else {
                    pendingBuffer = data;
                }
            }
            // Four bytes are the minimum needed to read the length field at offsets 2–3.
            if (pendingBuffer != null && pendingBuffer.length >= 4) {
                // The declared length covers the whole frame, header included, as buildCommand
                // writes it.
                int dataLength = ApCodec.readUint16(pendingBuffer, 2);
                if (pendingBuffer.length >= dataLength) {
                    processFrame(Arrays.copyOfRange(pendingBuffer, 0, dataLength));
                    pendingBuffer =
                        Arrays.copyOfRange(pendingBuffer, dataLength, pendingBuffer.length);
                    // The call with null appends nothing and only checks whether another complete
                    // frame is already buffered.
                    handleReceived(null);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void processFrame(byte[] frame) {
        // Bytes 6–9 rendered as 8 uppercase hex digits, the same form crc32Hex returns, so the
        // comparison below matches equal values.
        String receiveCrc = ApCodec.subRangeHex(frame, 6, 4);
        // The encrypted payload starts right after the 42-byte header.
        byte[] jsonBytes = Arrays.copyOfRange(frame, 42, frame.length);
        String crc = ApCodec.crc32Hex(jsonBytes);
        // On a mismatch the frame is dropped with only a log line; the listener is not told.
        if (receiveCrc != null && receiveCrc.equalsIgnoreCase(crc)) {
            jsonBytes = ApCodec.decrypt(jsonBytes);
            if (jsonBytes != null) {
                String json = null;
                try {
                    json = new String(jsonBytes, "UTF-8");
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    // Surrounding whitespace is trimmed from the decoded JSON before delivery.
                    listener.onReceive(json.trim());
                }
            }
            else {
                Log.e(TAG, "receiveData()-jsonBytes is null after decrypt.");
            }
        }
        else {
            Log.e(TAG, "receiveData()-receiveCrc isn't equal crc:" + crc + ", receiveCrc:"
                + receiveCrc);
        }
    }
    
    /**
     * Runs on the main thread: codes 1, 2, 4, 5 and 6 become listener callbacks, 3 feeds frame
     * reassembly and 7 triggers a reconnect attempt. Unknown codes are ignored, and returning true
     * marks every message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (listener != null) {
                    listener.onConnectFail();
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onSendFail();
                }
                break;
            case 3:
                if (msg.obj != null) {
                    this.handleReceived((byte[])msg.obj);
                }
                break;
            case 4:
                if (listener != null) {
                    listener.onTimeout();
                }
                break;
            case 5:
                if (listener != null) {
                    listener.onConnectSuccess();
                }
                break;
            case 6:
                if (listener != null) {
                    listener.onConnectClose();
                }
                break;
            case 7:
                reconnect(ip, port);
                break;
            default:
                break;
        }
        return true;
    }
}
