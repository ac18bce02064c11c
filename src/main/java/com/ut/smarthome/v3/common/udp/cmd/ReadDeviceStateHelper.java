/*
 * Reads all device states from a host in two phases over UDP. send stores the caller's callback
 * and requests the info frame, whose reply gives the number of data frames. Data frames 1 to that
 * total are then requested one at a time, and each next request is sent from the previous frame's
 * success callback. Device counts and state bytes gather in two lists that are handed to the
 * caller after the last frame. Any fail or timeout is passed straight through and ends the
 * sequence.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import java.util.ArrayList;
import java.util.List;

public class ReadDeviceStateHelper {
    private String destAddress;
    private int destPort;
    /**
     * Frame numbers start at 1. This counter and the two lists are never reset, so one instance
     * carries one read.
     */
    private int currentFrameNum = 1;
    private int totalFrameNum;
    private int totalDeviceCount;
    private List<byte[]> deviceStates;
    private List<Integer> deviceCounts;
    private UDPCallBack<ReadDeviceStateHelper.Data> udpCallBack;
    private String destMac;

    public ReadDeviceStateHelper(String destAddress, int destPort, String destMac) {
        deviceStates = new ArrayList<>();
        deviceCounts = new ArrayList<>();
        this.destAddress = destAddress;
        this.destPort = destPort;
        this.destMac = destMac;
    }

    private void sendDataFrame(int frameNum) {
        ReadDeviceStateData readDeviceStateData = new ReadDeviceStateData(destAddress, destPort, frameNum);
        readDeviceStateData.setDestMac(destMac);
        readDeviceStateData.sendMsg(new UDPCallBack<ReadDeviceStateData.Data>() {
            @Override
            public void fail(int errorCode) {
                udpCallBack.fail(errorCode);
            }

            @Override
            public void timeout() {
                udpCallBack.timeout();
            }

            @Override
            public void success(ReadDeviceStateData.Data data) {
                // Entries are appended in reply order, which matches frame order because only one
                // request is outstanding at a time.
                deviceCounts.add(data.deviceCount);
                deviceStates.add(data.states);
                // With a total of 3, frames 1, 2 and 3 are requested in turn, and the callback
                // gets lists of 3 entries each.
                if (currentFrameNum == totalFrameNum) {
                    ReadDeviceStateHelper.Data d = new ReadDeviceStateHelper.Data();
                    d.deviceCounts = deviceCounts;
                    d.deviceStates = deviceStates;
                    udpCallBack.success(d);
                } else {
                    currentFrameNum++;
                    sendDataFrame(currentFrameNum);
                }
            }
        });
    }

    private void sendInfoFrame() {
        ReadDeviceStateInfo readDeviceStateInfo = new ReadDeviceStateInfo(destAddress, destPort);
        readDeviceStateInfo.setDestMac(destMac);
        readDeviceStateInfo.sendMsg(new UDPCallBack<ReadDeviceStateInfo.Data>() {
            @Override
            public void fail(int errorCode) {
                udpCallBack.fail(errorCode);
            }

            @Override
            public void timeout() {
                udpCallBack.timeout();
            }

            @Override
            public void success(ReadDeviceStateInfo.Data data) {
                totalFrameNum = data.totalFrame;
                totalDeviceCount = data.totalDeviceCount;
                // When the host reports zero frames, no further request is sent and the callback
                // receives empty lists.
                if (totalFrameNum > 0) {
                    sendDataFrame(currentFrameNum);
                } else {
                    ReadDeviceStateHelper.Data d = new ReadDeviceStateHelper.Data();
                    d.deviceCounts = deviceCounts;
                    d.deviceStates = deviceStates;
                    udpCallBack.success(d);
                }
            }
        });
    }

    public String getDestMac() {
        return destMac;
    }

    public void send(UDPCallBack<Data> udpCallBack) {
        // The callback is stored before any request goes out because every reply handler calls it.
        this.udpCallBack = udpCallBack;
        sendInfoFrame();
    }

    public static class Data {
        public List<byte[]> deviceStates;
        public List<Integer> deviceCounts;
    }
}
