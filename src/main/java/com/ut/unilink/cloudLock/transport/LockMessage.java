/*
 * Holds one protocol message and converts it to and from bytes. The frame is a header byte with a
 * 7-bit command and an encryption flag, a one-byte length, then the data, with the whole frame run
 * through a MessageCipher. LockClient sets the tag and cipher and uses status to pick the cipher.
 */
package com.ut.unilink.cloudLock.transport;

import com.ut.unilink.util.Logger;

import java.nio.ByteBuffer;

/**
 * 单包数据
 */
public class LockMessage {
    /**
     * 默认不加密
     */
    public static MessageCipher PLAIN_CIPHER = new MessageCipher() {
        @Override
        public byte[] encrypt(byte[] origin) {
            return origin;
        }

        @Override
        public byte[] decrypt(byte[] origin) {
            return origin;
        }
    };
    private byte command;
    /**
     * 0~255
     */
    private int dataLength; // 0~255,1byte
    private byte[] data;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * 0~255
     */
    private int tag; // 0~255
    /**
     * ack bit
     */
    private boolean needAck = true;
    /**
     * cipher status, -1 means invalid
     */
    private int status = 0;
    /**
     * encryption bit
     */
    private boolean encrypted;
    private MessageCipher cipher;

    /**
     * Parse from request or response
     *
     * @param origin message in bytes form
     * @param cipher Cipher of current session
     * @return
     */
    public static LockMessage parse(byte[] origin, MessageCipher cipher) {
        LockMessage message = new LockMessage();
        message.cipher = cipher;
        if (message.cipher == null) {
            message.cipher = PLAIN_CIPHER;
        }

        // decrypt
        origin = message.getCipher().decrypt(origin);
        ByteBuffer buffer = ByteBuffer.wrap(origin);
        Logger.log("BleMsg--解密后:" + Logger.toHex(origin));

        // header
        int command_encryption = buffer.get();
        // For example, header 0x85 gives command 5 with encrypted true.
        message.command = (byte) (command_encryption & 0x7f); // command
        message.encrypted = (command_encryption & 0x80) >>> 7 == 1; // encryption

        // data
        message.dataLength = buffer.get() & 0xff;
        // The length is read unsigned (0..255). Bytes after the data, such as cipher padding, are
        // ignored; too few bytes make get throw BufferUnderflowException.
        message.data = new byte[message.dataLength];
        buffer.get(message.data);
        return message;
    }

    /**
     * Encode for sending
     *
     * @return encoded bytes
     */
    public byte[] encode() {
        // header
        dataLength = data == null ? 0 : data.length;
        // Data must be at most 255 bytes, because the length is written as a single byte.
        int size = 1 + 1 + dataLength; // command+header(dataLength)+data
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.put(command);
        buffer.put((byte) dataLength);

        // data
        if (data != null) {
            buffer.put(data);
        }

        // encryption
        if (cipher == null) {
            // 默认不加密
            cipher = PLAIN_CIPHER;
        }
        Logger.log( "BleMsg--加密前:" + Logger.toHex(buffer.array()));
        // The whole frame, header included, goes through the cipher.
        return cipher.encrypt(buffer.array());
    }

    public byte getCommand() {
        return command;
    }

    public void setCommand(byte command) {
        this.command = command;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * @return cipher status
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MessageCipher getCipher() {
        return cipher;
    }

    public void setCipher(MessageCipher cipher) {
        this.cipher = cipher;
    }

    public boolean isValid() {
        return status != -1;
    }

    public boolean needsAck() {
        // needAck has no setter, so every message requests an acknowledgement and gets a timeout
        // in sendNow.
        return needAck;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
