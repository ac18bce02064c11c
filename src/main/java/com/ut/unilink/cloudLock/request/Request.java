/*
 * Base for lock requests: a subclass builds the outgoing message and parses the reply, while
 * execute wraps the caller's Callback in a ResponseHandler and sends it through the connection.
 * Each send first advances a static sequence shared by all requests, so buildRequest sees the new
 * number. Timeouts resend with the same handler, and errors are reported at once.
 */
package com.ut.unilink.cloudLock.request;

import com.ut.unilink.cloudLock.transport.LockClient;
import com.ut.unilink.cloudLock.transport.LockClient.ResponseHandler;
import com.ut.unilink.cloudLock.transport.LockMessage;

/**
 * 请求基类：构建指令、发送，超时时重试
 */
public abstract class Request<T> {
    //消息的编号，取值1~65535
    protected static int sequence = 1;
    protected LockClient connection;
    protected int maxRetries = 3;
    private int retryCount;

    public static void setSequence(int num) {
        // There is no range check here, and the next send increments the value before it is used.
        sequence = num;
    }

    /**
     * 建立请求
     */
    public abstract LockMessage buildRequest();

    /**
     * 解析返回结果
     */
    public abstract T parseResponse(LockMessage resp);

    /**
     * 发送请求
     */
    private void send(ResponseHandler h) {
        // Wraps 65535 to 0 and then skips 0, keeping the value in 1 to 65535.
        sequence = (sequence + 1) % 65536;
        if (sequence == 0)
            sequence = 1;
        LockMessage message = buildRequest();
        connection.send(message, h);
    }

    public void setConnection(LockClient c) {
        connection = c;
    }

    public void execute(final Callback<T> c) {
        // Without setConnection, execute returns silently and the callback is never called.
        if (connection == null)
            return;
        retryCount = 0;
        ResponseHandler h = new ResponseHandler() {

            @Override
            public void onResponse(LockMessage request, LockMessage response) {
                if (c != null)
                    c.success(parseResponse(response));
            }

            @Override
            public void onTimeout(LockMessage request) {
                retryCount++;
                // With maxRetries 3 the message is sent three times: the first two timeouts
                // resend, and the third reports a timeout.
                if (retryCount >= maxRetries) {
                    if (c != null)
                        c.timeout();
                } else {
                    send(this);
                }
            }

            @Override
            public void onError(LockMessage request, int kind) {
                if (c != null) {
                    String desc = ErrorMessages.describe(kind);
                    c.onError(kind, desc);
                }
            }
        };
        send(h);
    }


}
