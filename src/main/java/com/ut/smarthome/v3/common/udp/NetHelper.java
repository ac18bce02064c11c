/*
 * Each request registers a Waiter before its frame goes out, so a quick reply is never missed. The
 * request thread then blocks on that Waiter's queue until the deadline. The receive thread fills
 * that queue, and anything nobody waits for goes to the EventBus instead. open swaps the singleton
 * and closes the previous instance, so its socket, receive thread and executor all end together.
 */
package com.ut.smarthome.v3.common.udp;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The phone's end of the LAN host protocol: one DatagramSocket shared by all commands. A receive
 * thread decodes every datagram; a reply goes to the request waiting for its linkCmd/appCmd from
 * that host, any other frame (the host's state reports) is posted on the EventBus.
 */
public class NetHelper {
    /**
     * Set by getInstance or open, and cleared by close only while it still points to the instance
     * being closed.
     */
    private static NetHelper sInstance;

    private final byte[] srcMac;
    private DatagramSocket socket;
    /**
     * Copy-on-write, so the receive thread can iterate while request threads add and remove
     * waiters. Iteration follows insertion order, so the earliest pending matching request is
     * served first.
     */
    private final List<Waiter> waiters = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    static class Waiter {
        final byte linkCmd;
        final byte appCmd;
        final byte[] hostMac;
        /**
         * Filled by the receive thread and drained by the request thread with a timed poll.
         */
        final LinkedBlockingQueue<Msg> replies = new LinkedBlockingQueue<>();

        Waiter(Msg request, boolean broadcast) {
            this.linkCmd = request.getLinkCmd();
            this.appCmd = request.getAppCmd();
            // A null hostMac lets a reply from any host match, which is what collecting broadcast
            // answers needs.
            this.hostMac = broadcast ? null : request.getDestMac();
        }

        boolean accepts(Msg msg) {
            return msg.getLinkCmd() == linkCmd && msg.getAppCmd() == appCmd
                    && (hostMac == null || Arrays.equals(hostMac, msg.getSrcMac()));
        }
    }

    private NetHelper(byte[] srcMac) {
        // A null MAC becomes six zero bytes, which also switches off the own-echo check in
        // receiveLoop.
        this.srcMac = srcMac == null ? new byte[6] : srcMac;
    }

    public static synchronized NetHelper getInstance() {
        if (sInstance == null) {
            sInstance = new NetHelper(null);
        }
        return sInstance;
    }

    static synchronized NetHelper open(byte[] srcMac) {
        if (sInstance != null) {
            sInstance.close();
        }
        sInstance = new NetHelper(srcMac);
        return sInstance;
    }

    public byte[] getSrcMac() {
        return srcMac;
    }

    /**
     * Opened on the first request only. The receive thread is bound to this socket object, so
     * closing it ends that thread, and a later call opens a fresh socket with a new thread.
     */
    private synchronized DatagramSocket getSocket() throws IOException {
        if (socket == null) {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            final DatagramSocket s = socket;
            Thread receiver = new Thread(() -> receiveLoop(s), "udp-host-receiver");
            // Daemon, so a receive blocked forever does not keep the process alive.
            receiver.setDaemon(true);
            receiver.start();
        }
        return socket;
    }

    private void receiveLoop(DatagramSocket s) {
        // The one buffer is reused for every datagram, so its bytes are copied out at the frame
        // length before decoding. The socket cuts datagrams longer than 2048 bytes to fit.
        byte[] buffer = new byte[2048];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                // Closing the socket makes receive throw, which ends the loop.
                return;
            }
            Msg msg = Msg.decode(Arrays.copyOf(packet.getData(), packet.getLength()), packet.getLength());
            // Frames that Msg.decode rejects are dropped without notice.
            if (msg == null) {
                continue;
            }
            // Our own broadcast heard back on the LAN is not a reply.
            if (Arrays.equals(msg.getSrcMac(), srcMac) && !Arrays.equals(srcMac, new byte[6])) {
                continue;
            }
            // The sender's address and port ride along on the message to the waiter or EventBus
            // subscriber.
            msg.setDestAddress(packet.getAddress().getHostAddress());
            msg.setDestPort(packet.getPort());
            dispatch(msg);
        }
    }

    void dispatch(Msg msg) {
        // Only the first accepting waiter gets the frame. With two pending requests for the same
        // commands to one host, the one registered earlier takes it.
        for (Waiter waiter : waiters) {
            if (waiter.accepts(msg)) {
                waiter.replies.offer(msg);
                return;
            }
        }
        // Runs on the receive thread. Unmatched frames go here, including replies that arrive
        // after their request stopped waiting.
        EventBus.getDefault().post(msg);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Sends msg to its destAddress/destPort and collects replies: the first one when single, all
     * that arrive within waitMillis otherwise. An empty list means no reply came in time.
     */
    public List<Msg> request(Msg msg, boolean single, long waitMillis) throws IOException {
        // A single request waits only for its destination host; otherwise replies from every host
        // are accepted.
        Waiter waiter = new Waiter(msg, !single);
        // Registered before sending, so a reply that arrives before the poll below is already
        // queued rather than posted to the EventBus.
        waiters.add(waiter);
        try {
            byte[] frame = msg.encode();
            getSocket().send(new DatagramPacket(frame, frame.length, InetAddress.getByName(msg.getDestAddress()), msg.getDestPort()));
            List<Msg> replies = new ArrayList<>();
            long deadline = System.currentTimeMillis() + waitMillis;
            long left;
            // Each poll waits only for the time left. For example, waitMillis 1500 and a reply at
            // 400 ms leave 1100 ms for the next one. A broadcast collects until the deadline; a
            // single request stops at its first reply.
            while ((left = deadline - System.currentTimeMillis()) > 0) {
                Msg reply = waiter.replies.poll(left, TimeUnit.MILLISECONDS);
                if (reply == null) {
                    break;
                }
                replies.add(reply);
                if (single) {
                    break;
                }
            }
            return replies;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            // The interrupt flag is restored and an empty list returned, which callers read as a
            // timeout.
            return new ArrayList<>();
        } finally {
            // Removed on every path, so later frames of the same kind fall through to the
            // EventBus.
            waiters.remove(waiter);
        }
    }

    synchronized void close() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        // The executor is shut down for good, so this instance accepts no more tasks once closed.
        executor.shutdownNow();
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
