/*
 * Builds the app-side bind-host request and turns its reply into key bytes. build sends link
 * command 1 and app command 112 with a zeroed source MAC, the destination MAC and the access
 * password. Its content is 10 bytes: 0, 1 and eight fresh random digits, which are kept in keys.
 * parse reads those keys, so it must run after build on the same object. For a 57-byte encoded
 * reply, parse puts the reply's bytes from offset 33 in front of the keys.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import com.ut.smarthome.v3.common.udp.Msg;
import com.ut.smarthome.v3.common.util.HexUtil;
import com.ut.smarthome.v3.common.util.LogUtil;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.List;

public class AppBindHostCmd extends CmdBase<byte[]> {
    private byte[] keys;
    private byte[] destMac;
    private byte[] accessPassword = null;

    public AppBindHostCmd(String tag, int index) {
        super(tag, index);
    }

    public void setAccessPassword(byte[] accessPassword) {
        this.accessPassword = accessPassword;
    }

    public void setDestMac(String destMac) {
        destMac = destMac.replaceAll("-", "");
        this.destMac = HexUtil.hexToBytes(destMac);
    }

    private byte[] create8RandomNumber() {
        byte[] bytes = new byte[8];
        SecureRandom random = new SecureRandom();
        // Each byte is a digit from 0 to 9, not a full random byte.
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) random.nextInt(10);
        }
        LogUtil.logEmpty("keys --------> " + bytes);
        return bytes;
    }


    @Override
    public Msg build() {
        Msg msg = new Msg();
        msg.setLinkCmd((byte) 1);
        msg.setAppCmd((byte) 112);

        byte[] src = new byte[6];
        for (int i = 0; i < 6; i++) {
            src[i] = (byte) 0x00;
        }
        msg.setSrcMac(src);

        // destMac
        msg.setDestMac(destMac);
        // communicationPW
        msg.setCommunicationPW(accessPassword);
        byte[] b1 = {(byte) 0};
        byte[] b2 = {(byte) 1};

        // Each build draws new keys and replaces those from any earlier build.
        keys = getKey();

        // Two marker bytes plus eight key bytes fill the buffer exactly.
        ByteBuffer byteBuffer = ByteBuffer.allocate(10);
        byteBuffer.put(b1);
        byteBuffer.put(b2);
        byteBuffer.put(keys);

        msg.setContent(byteBuffer.array());

        LogUtil.logEmpty("Bind Host Cmd ---> " + msg.encode().length);
        return msg;
    }

    /**
     * Returns fresh random digits on every call; getKeys returns the ones stored by build.
     */
    public byte[] getKey() {
        return create8RandomNumber();
    }

    public byte[] getKeys() {
        return keys;
    }

    @Override
    byte[] parse(Msg msg) {
        LogUtil.errorFormat("ask app bind host --> %s", HexUtil.toSpacedHex(msg.encode()));

        LogUtil.errorFormat("ask app bind host KEYS--> %s", keys == null ? 0 : keys.length);
        byte[] encode = msg.encode();
        // a 57-byte reply carries version data from offset 33, which is put ahead of the keys
        if (encode.length == 57) {
            int offset = 33;
            // The count is read as a signed byte and is only logged.
            int versionCount = encode[offset];

            LogUtil.logFormat("app bind host version count :%d", versionCount);

            // For a 57-byte reply this gives 24 bytes, so target is 24 + 8 = 32 bytes.
            int targetArrayLen = encode.length - offset;

            byte[] temp = new byte[targetArrayLen];
            System.arraycopy(encode, offset, temp, 0, temp.length);


            byte[] target = new byte[temp.length + keys.length];

            System.arraycopy(temp, 0, target, 0, temp.length);
            System.arraycopy(keys, 0, target, temp.length, keys.length);

            LogUtil.errorFormat(" app bind host target array , %s ", target.length);

            return target;
        } else {
            // Any other reply length yields only the keys from the last build.
            return keys;
        }
    }

    @Override
    List<byte[]> parse(List<Msg> msgArray) {
        return null;
    }
}
