/*
 * Tests whether an address answers ping and reports a yes or no on the main thread. executePing
 * hands a task to a background single-thread executor; the task runs a ping process, waits for it
 * to exit and sends its exit code back to this Handler. handleMessage then calls the callback with
 * true only when that code is 0.
 */
package com.ut.smarthome.v3.common.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ut.smarthome.v3.common.util.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PingHandler extends Handler {
    /**
     * Marks messages that carry a ping result, so that other messages sent to this handler are
     * ignored.
     */
    private final int PING_RESULT = 10;

    private ExecutorService executorService;

    public interface OnPingCallback {
        void onCallback(boolean isSuccess);
    }

    private String ipAddress;
    private OnPingCallback callback;

    public PingHandler(String ipAddress, OnPingCallback callback) {
        // Binding to the main looper means the callback runs on the UI thread, whichever thread
        // built the handler.
        super(Looper.getMainLooper());
        this.ipAddress = ipAddress;
        this.callback = callback;
    }

    private void executePingCmd(String pingCmd) {
        // Each executePing creates a new single-thread executor, shut down after its task is queued.
        executorService = Executors.newSingleThreadExecutor();
        // The Thread object only serves as a Runnable; the executor's own worker thread runs it,
        // and the Thread is never started.
        Thread thread = new Thread(new PingTask(pingCmd, 1));
        executorService.execute(thread);
        // shutdown still lets the queued task finish but accepts nothing more, so the worker
        // thread ends after this one ping.
        executorService.shutdown();
    }

    private String spellPing(String address) {
        return "/system/bin/ping -c 1 " + address;
    }

    public void executePing() {
        executePingCmd(spellPing(ipAddress));
    }

    private class PingTask implements Runnable {
        private String pingCmd;
        private long delay;

        public PingTask(String pingCmd, long delay) {
            this.pingCmd = pingCmd;
            this.delay = delay;
        }

        @Override
        public void run() {
            Runtime r = Runtime.getRuntime(); // 获取当前运行环境，来执行ping，相当于windows的cmd
            Message message = new Message();
            try {
                int rusultId;
                // The command actually run is "ping -c 3" on the handler's ipAddress.
                java.lang.Process p = r.exec("ping -c 3 " + ipAddress); // ping3次

                // ping的状态
                rusultId = p.waitFor();
                message.arg1 = rusultId;
                LogUtil.logEmpty("Avalible Process:" + rusultId);

            } catch (Exception e) {
                // Any failure sets a non-zero code, so the callback reports false.
                message.arg1 = 2;
                e.printStackTrace();
            } finally {
                r.gc();
                // Setting what and sending in finally means a result message goes out on every
                // path, success or exception.
                message.what = PING_RESULT;
                PingHandler.this.sendMessage(message);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With a null callback the result is dropped.
        if (msg.what == PING_RESULT && callback != null) {
            callback.onCallback(msg.arg1 == 0);
        }
    }
}
