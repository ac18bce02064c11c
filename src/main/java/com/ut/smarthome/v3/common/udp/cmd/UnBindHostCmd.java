/*
 * Builds a host unbind request (link command 1, application command 113) whose source MAC is six
 * zero bytes. Its content repeats the destination MAC, so setDestMac must be called before build.
 * Any non-null reply counts as success.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import com.ut.smarthome.v3.common.udp.Msg;
import com.ut.smarthome.v3.common.util.HexUtil;

import java.util.List;

public class UnBindHostCmd extends CmdBase<Boolean> {

    private byte[] destMac = null;

    public UnBindHostCmd(String ip, int port) {
        super(ip, port);
    }

    /**
     * 主机模块的MAC地址
     * 格式如： 00-00-00-00-00-00
     */
    public void setDestMac(String macAddress) {
        // Hyphens are removed first, so 00-1A-2B-3C-4D-5E is decoded from 001A2B3C4D5E.
        destMac = HexUtil.hexToBytes(macAddress.replaceAll("-", ""));
    }

    @Override
    public Msg build() {
        Msg msg = new Msg();
        msg.setLinkCmd((byte) 1);
        msg.setAppCmd((byte) 113);
        byte[] srcMac = new byte[6];
        for (int i = 0; i < 6; i++) {
            srcMac[i] = 0;
        }
        msg.setSrcMac(srcMac);
        msg.setDestMac(destMac);
        msg.setContent(destMac);
        return msg;
    }

    @Override
    Boolean parse(Msg msg) {
        return null != msg;
    }

    @Override
    List<Boolean> parse(List<Msg> msgList) {
        return null;
    }
}
