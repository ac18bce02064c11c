/*
 * Encodes and decodes a LAN UDP frame. encode writes the fixed header and then the content into
 * one exactly sized ByteBuffer. decode checks the head byte and the length field, then reads the
 * same fields back in the same order. The setters for the two MACs and the password go through
 * fit, so encode always writes 6, 6 and 4 bytes and the header stays 21 bytes. destAddress and
 * destPort travel alongside the frame but are never encoded.
 */
package com.ut.smarthome.v3.common.udp;

import java.nio.ByteBuffer;

/**
 * One frame of the LAN host protocol over UDP. Layout (big-endian):
 * 0xAA, total length (2), linkCmd (1), appCmd (1), srcMac (6), destMac (6), communicationPW (4),
 * content (rest). Unset MACs and password are sent as zeros; longer values are cut to the field.
 * destAddress/destPort are the host's address: the target of a frame sent, the sender of one
 * received.
 */
public class Msg {
    public static final byte HEAD = (byte) 0xAA;
    /**
     * 21 = head 1 + length 2 + two command bytes 2 + two MACs 12 + password 4.
     */
    public static final int HEADER_LENGTH = 21;

    private byte linkCmd;
    private byte appCmd;
    private byte[] srcMac = new byte[6];
    private byte[] destMac = new byte[6];
    private byte[] communicationPW = new byte[4];
    private byte[] content = new byte[0];
    private String destAddress;
    private int destPort;

    public byte[] encode() {
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + content.length);
        buffer.put(HEAD);
        // The length counts the whole frame, header included; for example, 3 content bytes give
        // 24, written as 0x00 0x18. It fits in 16 bits only while the content stays within 65514
        // bytes.
        buffer.putShort((short) (HEADER_LENGTH + content.length));
        buffer.put(linkCmd);
        buffer.put(appCmd);
        buffer.put(srcMac);
        buffer.put(destMac);
        buffer.put(communicationPW);
        buffer.put(content);
        // The buffer was sized exactly, so array() is the whole frame with no spare bytes.
        return buffer.array();
    }

    /**
     * Reads a frame; null when the head byte or the length field does not match the data.
     */
    public static Msg decode(byte[] data, int length) {
        // Bytes of data beyond length are ignored; length must not exceed data.length, or wrap
        // throws IndexOutOfBoundsException.
        if (length < HEADER_LENGTH || data[0] != HEAD) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, 0, length);
        buffer.get();
        // The mask reads the short as unsigned, so a length above 32767 still compares correctly
        // instead of turning negative.
        if ((buffer.getShort() & 0xFFFF) != length) {
            return null;
        }
        Msg msg = new Msg();
        msg.linkCmd = buffer.get();
        msg.appCmd = buffer.get();
        buffer.get(msg.srcMac);
        buffer.get(msg.destMac);
        buffer.get(msg.communicationPW);
        // After the length check the content size is exact: a 24-byte frame leaves 3 content
        // bytes.
        msg.content = new byte[length - HEADER_LENGTH];
        buffer.get(msg.content);
        return msg;
    }

    /**
     * Always returns a new array of exactly size bytes, so later changes to the caller's array do
     * not reach the frame; an 8-byte value with size 6 keeps bytes 0 to 5.
     */
    private static byte[] fit(byte[] value, int size) {
        byte[] field = new byte[size];
        if (value != null) {
            System.arraycopy(value, 0, field, 0, Math.min(size, value.length));
        }
        return field;
    }

    public byte getLinkCmd() {
        return linkCmd;
    }

    public void setLinkCmd(byte linkCmd) {
        this.linkCmd = linkCmd;
    }

    public byte getAppCmd() {
        return appCmd;
    }

    public void setAppCmd(byte appCmd) {
        this.appCmd = appCmd;
    }

    /**
     * Returns the internal array, so writing into it changes what encode sends.
     */
    public byte[] getSrcMac() {
        return srcMac;
    }

    public void setSrcMac(byte[] srcMac) {
        this.srcMac = fit(srcMac, 6);
    }

    public byte[] getDestMac() {
        return destMac;
    }

    public void setDestMac(byte[] destMac) {
        this.destMac = fit(destMac, 6);
    }

    public byte[] getCommunicationPW() {
        return communicationPW;
    }

    public void setCommunicationPW(byte[] communicationPW) {
        this.communicationPW = fit(communicationPW, 4);
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        // Unlike the MAC and password setters, the content array is stored as given rather than
        // copied; null becomes an empty array, so encode never meets null.
        this.content = content == null ? new byte[0] : content;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public int getDestPort() {
        return destPort;
    }

    public void setDestPort(int destPort) {
        this.destPort = destPort;
    }
}
