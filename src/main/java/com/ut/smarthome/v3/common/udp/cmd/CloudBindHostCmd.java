/*
 * Builds the cloud bind-host request and decodes its acknowledgement. build uses link command 1
 * and app command 112 with a zeroed source MAC, the destination MAC, the access password and a
 * single content byte of 1. parse reads the first content byte of a reply into a BindHostAck. The
 * list form of parse returns null.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import com.ut.smarthome.v3.common.udp.Data.BindHostAck;
import com.ut.smarthome.v3.common.udp.Msg;
import com.ut.smarthome.v3.common.util.HexUtil;
import com.ut.smarthome.v3.common.util.LogUtil;

import java.nio.ByteBuffer;
import java.util.List;

public class CloudBindHostCmd extends CmdBase<BindHostAck> {


    private byte[] destMac;
    /**
     * Stays null unless setAccessPassword is called before build.
     */
    private byte[] accessPassword = null;

    public CloudBindHostCmd(String tag, int index) {
        super(tag, index);
    }

    public void setAccessPassword(byte[] accessPassword) {
        this.accessPassword = accessPassword;
    }

    public void setDestMac(String destMac) {
        destMac = destMac.replaceAll("-", "");
        this.destMac = HexUtil.hexToBytes(destMac);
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

        // A single byte 1, unlike the app bind request's 0, 1 and key digits.
        byte[] content = {(byte) 1};
        msg.setContent(content);

        LogUtil.logEmpty("Bind Host Cmd cloud ---> " + msg.encode().length);
        return msg;
    }



    @Override
    BindHostAck parse(Msg msg) {
        // Empty content makes get throw BufferUnderflowException.
        ByteBuffer byteBuffer = ByteBuffer.wrap(msg.getContent());
        BindHostAck bindHostAck = new BindHostAck();
        bindHostAck.opType = byteBuffer.get();
        return bindHostAck;
    }

    @Override
    List<BindHostAck> parse(List<Msg> msgArray) {
        return null;
    }
}
