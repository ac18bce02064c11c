/*
 * Subclasses supply only the frame and its parsing. CmdBase adds the address, runs the exchange
 * through NetHelper on a worker thread, and maps each outcome to the callback: a send error, an
 * empty result, a parse error or a parsed value.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import com.ut.smarthome.v3.common.udp.Msg;
import com.ut.smarthome.v3.common.udp.NetHelper;
import com.ut.smarthome.v3.common.udp.UdpDataSource;

import java.io.IOException;
import java.util.List;

/**
 * A request to the LAN host: build() makes the frame, parse() reads the host's reply. sendMsg
 * waits for one reply from the host at destAddress (the broadcast address when null), sendBroadcast
 * collects the replies of every host; both report on a worker thread.
 */
public abstract class CmdBase<T> {
    /**
     * Codes passed to fail. ERROR_IO is used when sending throws an IOException; ERROR_PARSE is
     * used when parse throws.
     */
    public static final int ERROR_IO = -1;
    public static final int ERROR_PARSE = -2;

    static final byte[] BROADCAST_DEST_MAC = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};

    /**
     * Taken when the command is created, so it uses whichever NetHelper is current then.
     * NetHelper.getInstance makes one with a zero MAC if none exists.
     */
    protected NetHelper netHelper = NetHelper.getInstance();
    private final String destAddress;
    private final int destPort;

    public CmdBase(String destAddress, int destPort) {
        this.destAddress = destAddress;
        this.destPort = destPort;
    }

    public abstract Msg build();

    abstract T parse(Msg msg);

    abstract List<T> parse(List<Msg> msgList);

    private Msg buildAddressed() {
        Msg msg = build();
        msg.setDestAddress(destAddress == null ? UdpDataSource.getBroadcastAddress() : destAddress);
        msg.setDestPort(destPort);
        return msg;
    }

    public void sendMsg(final UDPCallBack<T> callBack) {
        // The frame is built on the calling thread, so an exception from build reaches the caller
        // instead of the callback.
        final Msg msg = buildAddressed();
        netHelper.execute(() -> {
            List<Msg> replies;
            try {
                replies = netHelper.request(msg, true, UdpDataSource.REPLY_TIMEOUT_MS);
            } catch (IOException e) {
                if (callBack != null) callBack.fail(ERROR_IO);
                return;
            }
            // A null callback is allowed: the frame is still sent and the reply awaited, but
            // nothing is reported.
            if (callBack == null) {
                return;
            }
            if (replies.isEmpty()) {
                callBack.timeout();
                return;
            }
            T result;
            try {
                // Only the first reply is parsed, since a single request returns at most one.
                result = parse(replies.get(0));
            } catch (RuntimeException e) {
                callBack.fail(ERROR_PARSE);
                return;
            }
            callBack.success(result);
        });
    }

    public void sendBroadcast(final BroadcastCallBack<T> callBack) {
        final Msg msg = buildAddressed();
        netHelper.execute(() -> {
            List<Msg> replies;
            try {
                replies = netHelper.request(msg, false, UdpDataSource.SEARCH_WINDOW_MS);
            } catch (IOException e) {
                // Unlike in sendMsg, callBack must not be null here.
                callBack.fail(java.util.Collections.singletonList(ERROR_IO));
                return;
            }
            if (replies.isEmpty()) {
                callBack.timeout();
            } else {
                callBack.success(parse(replies));
            }
        });
    }
}
