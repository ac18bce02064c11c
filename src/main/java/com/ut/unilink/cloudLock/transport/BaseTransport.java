/*
 * Base for a device channel. Each instance owns one single-threaded executor and one
 * single-threaded scheduler; subclasses pass received bytes to the Listener and send outgoing
 * bytes through write.
 */
package com.ut.unilink.cloudLock.transport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 通信模块
 */

public abstract class BaseTransport {
    public ExecutorService executor;
    public ScheduledExecutorService scheduler;

    public Listener listener;

    public BaseTransport() {
        executor = Executors.newSingleThreadExecutor();
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * 主动关闭，使用 shutdown 关闭线程池
     */
    public void close() {
        // shutdown lets queued tasks finish but rejects new ones, which is why callers check
        // isShutdown before submitting.
        executor.shutdown();
        scheduler.shutdown();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    public interface Listener {
        void onData(byte[] data);
    }

    /**
     * 接收到数据时触发回调
     *
     * @param data
     */
    public abstract void onReceive(byte[] data);

    /**
     * 发送数据
     *
     * @param data
     */
    public abstract void write(byte[] data);
}
