/*
 * Builds a scene-execution message with link command 1 and app command 7, addressed to a MAC given
 * as hex text. The content is the two-byte header 0x00 0xF3 followed by the scene id. Replies are
 * not decoded.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import com.ut.smarthome.v3.common.udp.Msg;
import com.ut.smarthome.v3.common.util.HexUtil;

import java.nio.ByteBuffer;
import java.util.List;

public class AppExecuteScenesCmd extends CmdBase<byte[]> {
    private byte[] destMac;
    private long scenesId;

    public AppExecuteScenesCmd(String tag, int index) {
        super(tag, index);
    }

    @Override
    byte[] parse(Msg msg) {
        return new byte[0];
    }

    @Override
    List<byte[]> parse(List<Msg> msgArray) {
        return null;
    }

    @Override
    public Msg build() {
        Msg msg = new Msg();
        msg.setLinkCmd((byte) 1);
        msg.setAppCmd((byte) 7);

        byte[] header = {(byte) 0, (byte) 0xF3};

        String hexSceneId = Long.toHexString(scenesId);

        byte[] sceneIdBytes = HexUtil.hexToBytes(hexSceneId);

        // The buffer has room for one scene-id byte: scenesId 31 gives "1f", one byte, which fills
        // it. An id needing more bytes makes put throw BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(3);
        byteBuffer.put(header);
        byteBuffer.put(sceneIdBytes);

        msg.setContent(byteBuffer.array());

        msg.setDestMac(destMac);


        return msg;
    }

    public void setDestMac(String destMac) {
        destMac = destMac.replaceAll("-", "");
        this.destMac = HexUtil.hexToBytes(destMac);
    }


    public void setScenesId(long scenesId) {
        this.scenesId = scenesId;
    }

}
