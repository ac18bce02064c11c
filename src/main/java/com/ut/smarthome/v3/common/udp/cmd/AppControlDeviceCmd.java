/*
 * Builds a single device-control message with link command 1 and app command 7. The content is a
 * fixed two-byte header, then the index code from HexUtil.shortToBytes, then the status written as
 * hex text padded according to varType. The destination MAC, index, status and type setters must
 * run before build. parse returns an empty array or null, so replies are not decoded.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import com.ut.smarthome.v3.common.udp.Msg;
import com.ut.smarthome.v3.common.util.HexUtil;
import com.ut.smarthome.v3.common.util.LogUtil;

import java.nio.ByteBuffer;
import java.util.List;

public class AppControlDeviceCmd extends CmdBase<byte[]> {

    private byte[] destMac;
    private int indexCode;
    private int status;
    private int varType;

    public AppControlDeviceCmd(String tag, int index) {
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

        byte[] header = {(byte) 0, (byte) 0xF1};

        byte[] indexBytes = HexUtil.shortToBytes(indexCode);

        // Hex text of status has no leading zeros, so the padding below only gives 2 or 4 bytes
        // when hexStatus has an even number of digits.
        String hexStatus = Integer.toHexString(status);

        // A varType other than 0, 0x20 or 0x40 leaves the status out of the content.
        byte[] statusBytes = new byte[0];

        // Example: status 18 gives hex "12". varType 0 sends one byte 0x12, 0x20 sends "0012" as
        // 0x00 0x12, and 0x40 sends "00000012" as four bytes.
        if (varType == 0) {
            statusBytes = HexUtil.hexToBytes(hexStatus);
        } else if (varType == 0x20) {
            statusBytes = HexUtil.hexToBytes("00" + hexStatus);
        } else if (varType == 0x40) {
            statusBytes = HexUtil.hexToBytes("000000" + hexStatus);
        }

        // The buffer is sized to exactly the three parts, so array() has no trailing zeros.
        ByteBuffer byteBuffer = ByteBuffer.allocate(header.length + indexBytes.length + statusBytes.length);
        byteBuffer.put(header);
        byteBuffer.put(indexBytes);
        byteBuffer.put(statusBytes);

        msg.setContent(byteBuffer.array());

        msg.setDestMac(destMac);

        LogUtil.logFormat("control device msg --> %s", HexUtil.bytesToHexUpper(byteBuffer.array()));

        return msg;
    }

    public void setDestMac(String destMac) {
        destMac = destMac.replaceAll("-", "");
        this.destMac = HexUtil.hexToBytes(destMac);
    }


    public void setIndexCode(int indexCode) {
        this.indexCode = indexCode;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public void setVarType(int varType) {
        this.varType = varType;
    }
}
