/*
 * Builds the login request frame for a host (link command 1, application command 15) and reads the
 * reply's content into a LoginAckInfo. The setters for destination MAC, host name and password
 * store encoded bytes in fields that build reads, so they must run before build. If either the
 * name or the password is missing, the frame goes out with no content. Both build and parse log
 * the encoded frame in hex.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import com.ut.smarthome.v3.common.udp.Data.LoginAckInfo;
import com.ut.smarthome.v3.common.udp.Msg;
import com.ut.smarthome.v3.common.util.HexUtil;
import com.ut.smarthome.v3.common.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.List;

public class LoginHostCmd extends CmdBase<LoginAckInfo> {

    private Msg msg = null;
    private byte[] hostName = null;
    private byte[] password = null;
    private byte[] destMac = null;

    public LoginHostCmd(String ip, int port) {
        super(ip, port);
    }

    @Override
    public Msg build() {
        msg = new Msg();
        msg.setLinkCmd((byte) 1);
        msg.setAppCmd((byte) 15);
        // The source MAC is sent as six zero bytes instead of the local address taken from
        // netHelper.
        byte[] srcMac = new byte[6];
        for (int i = 0; i < 6; i++) {
            srcMac[i] = 0;
        }
        msg.setSrcMac(srcMac);
        msg.setDestMac(destMac);
        if (null != hostName && null != password) {
            // Content is the 32-byte name field followed directly by the password bytes, so a
            // four-character password gives 36 bytes.
            byte[] content = new byte[hostName.length + password.length];
            System.arraycopy(hostName, 0, content, 0, hostName.length);
            System.arraycopy(password, 0, content, hostName.length, password.length);
            msg.setContent(content);
        }
        LogUtil.logEmpty("login cmd ---> " + HexUtil.bytesToHexUpper(msg.encode()));
        return msg;
    }

    /**
     * 设置目标MAC地址  格式如： 00-00-00-00-00-00
     */
    public void setDestMac(String macAddress) {
        destMac = HexUtil.hexToBytes(macAddress.replaceAll("-", ""));
    }

    public void setHostName(String name) {
        try {
            byte[] n = name.getBytes("GB2312");
            // The name is padded with zeros to a fixed 32 bytes. A name that encodes to more than
            // 32 bytes makes put throw BufferOverflowException. If GB2312 is unsupported, the
            // exception is logged and hostName keeps its prior value.
            ByteBuffer byteBuffer = ByteBuffer.allocate(32);
            byteBuffer.put(n);
            hostName = byteBuffer.array();
            LogUtil.logEmpty("host name ---> " + new String(n, "GB2312"));
        } catch (UnsupportedEncodingException e) {
            LogUtil.error(e.getMessage());
        }
    }

    public void setPassword(String pwd) {
        char[] pwdCharArray = pwd.toCharArray();
        byte[] charByte = new byte[pwdCharArray.length];
        for (int i = 0; i < pwdCharArray.length; i++) {
            // Each char is narrowed to its low 8 bits, so only characters up to U+00FF keep their
            // value.
            charByte[i] = (byte) (pwdCharArray[i]);
        }
        password = charByte;
    }

    @Override
    LoginAckInfo parse(Msg msg) {
        if (null != msg) {
            LogUtil.logEmpty("login cmd msg ---> " + HexUtil.bytesToHexUpper(msg.encode()));
            ByteBuffer byteBuffer = ByteBuffer.wrap(msg.getContent());
            LoginAckInfo loginAckInfo = new LoginAckInfo();
            // Fills accessPwd from the start of the content. Content shorter than that array
            // throws BufferUnderflowException.
            byteBuffer.get(loginAckInfo.accessPwd);
            return loginAckInfo;
        } else {
            LogUtil.logEmpty("login cmd msg ---> null");
            return null;
        }
    }

    @Override
    List<LoginAckInfo> parse(List<Msg> msgList) {
        return null;
    }
}
