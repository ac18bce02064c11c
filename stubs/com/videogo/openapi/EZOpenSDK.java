package com.videogo.openapi;

import com.google.gson.JsonObject;

import standin.ezviz.CameraCloud;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for EZVIZ videogo's openapi.EZOpenSDK (EZVIZ open SDK, not served by any registry), the
 * entry to the camera cloud. The camera cloud is not here: a probe answers from the cameras of
 * standin.ezviz.CameraCloud (their modes, whether online and added); a camera's details say it
 * talks back and pans and tilts, and the players it creates show no video (see EZPlayer).
 */
public class EZOpenSDK {

    private static final EZOpenSDK instance = new EZOpenSDK();

    private EZOpenSDK() {
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    /** The stand-in cloud needs no token; the one the app fetches is accepted as it is. */
    public void setAccessToken(String accessToken) {
    }

    public void clearStreamInfoCache() {
    }

    /**
     * Asks the camera cloud (standin.ezviz.CameraCloud) about a camera: its provisioning modes
     * when it knows it, and an error code telling whether it is online and in whose account.
     */
    public EZProbeDeviceInfoResult probeDeviceInfo(String deviceSerial, String deviceType) {
        JsonObject camera = CameraCloud.camera(deviceSerial);
        if (camera == null) {
            return new EZProbeDeviceInfoResult(null, new BaseException("device not found", CameraCloud.NOT_FOUND));
        }
        EZProbeDeviceInfo info = new EZProbeDeviceInfo(CameraCloud.capability(camera, "supportAP"),
                CameraCloud.capability(camera, "supportWifi"), CameraCloud.capability(camera, "supportSoundWave"));
        int code = CameraCloud.probeCode(camera);
        return new EZProbeDeviceInfoResult(info, code == 0 ? null : new BaseException("probe " + code, code));
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        return new EZDeviceInfo(EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex, true);
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        return true;
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        return true;
    }

    /** The stand-in camera has no SD card, so no recording is found in any period. */
    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime, Calendar endTime) throws BaseException {
        return new ArrayList<>();
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer();
    }
}
