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
 * standin.ezviz.CameraCloud (their modes, whether online and added); a camera's details, picture
 * level, pan and tilt and SD-card recordings are those CameraCloud keeps for it, and the players
 * it creates play its stream as CameraCloud says (see EZPlayer).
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

    /**
     * Does nothing in this stub, while the SDK's call clears the stream information it has cached.
     */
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

    /** What the camera can do, from its data: talk back (supportTalk) and pan and tilt (supportPTZ). */
    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        JsonObject camera = known(deviceSerial);
        return new EZDeviceInfo(CameraCloud.can(camera, "supportTalk") ? EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex
                : EZConstants.EZTalkbackCapability.EZTalkbackNoSupport, CameraCloud.can(camera, "supportPTZ"));
    }

    /** The camera streams at that level from now on (kept as its videoLevel); an offline camera refuses. */
    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        JsonObject camera = online(deviceSerial);
        CameraCloud.set(camera, "videoLevel", videoLevel);
        return true;
    }

    /**
     * A direction pressed (START) and let go (STOP) turns the camera one step that way; a camera
     * without pan and tilt, or a STOP of a direction not pressed, does nothing.
     */
    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        // The speed and cameraNo arguments are ignored in this stub, unlike the SDK, which sends
        // them to the camera with the command.
        JsonObject camera = online(deviceSerial);
        if (!CameraCloud.can(camera, "supportPTZ")) {
            return false;
        }
        String direction = command.name().substring("EZPTZCommand".length());
        if (action == EZConstants.EZPTZAction.EZPTZActionSTART) {
            CameraCloud.set(camera, "ptzPressed", direction);
            return true;
        }
        if (!camera.has("ptzPressed") || !direction.equals(camera.get("ptzPressed").getAsString())) {
            return false;
        }
        camera.remove("ptzPressed");
        CameraCloud.turned(camera, direction);
        return true;
    }

    /** The recordings on the camera's SD card (its records) that start within the period asked. */
    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime, Calendar endTime) throws BaseException {
        List<EZDeviceRecordFile> files = new ArrayList<>();
        for (Calendar[] record : CameraCloud.records(online(deviceSerial), startTime, endTime)) {
            files.add(new EZDeviceRecordFile(record[0], record[1]));
        }
        return files;
    }

    /**
     * cameraNo is ignored in this stub, unlike the SDK, whose player is bound to that channel of
     * the device.
     */
    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial);
    }

    private static JsonObject known(String deviceSerial) throws BaseException {
        JsonObject camera = CameraCloud.camera(deviceSerial);
        if (camera == null) {
            throw new BaseException("device not found", CameraCloud.NOT_FOUND);
        }
        return camera;
    }

    private static JsonObject online(String deviceSerial) throws BaseException {
        JsonObject camera = known(deviceSerial);
        if (!CameraCloud.online(camera)) {
            throw new BaseException("device offline", CameraCloud.OFFLINE);
        }
        return camera;
    }
}
