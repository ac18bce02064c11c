package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.google.gson.JsonObject;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import standin.ezviz.CameraCloud;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.Calendar;

/**
 * Stand-in for EZVIZ videogo's openapi.EZPlayer (EZVIZ open SDK, not served by any registry),
 * which plays a camera's live stream or SD-card recordings into a surface. The camera is the one
 * standin.ezviz.CameraCloud knows by the serial the player was created for. Live play of an
 * online camera reports, through the handler the app sets, that it started (message 100) and
 * succeeded (102); of an unknown or offline camera it reports the error (103). Playback keeps its
 * on-screen time running from the record's start while it is not paused. While a stream plays, a
 * snapshot is a frame of it (counted on the camera as snapshots), a local recording writes the
 * stream to the file asked for until it stops (the file is listed in the camera's localRecords
 * and handed to the download callback), and a camera that talks back talks (its talking).
 */
public class EZPlayer {

    private static final int MSG_PLAY_START = 100;
    private static final int MSG_PLAY_FAIL = 103;
    private static final int MSG_PLAY_SUCCESS = 102;

    private final String deviceSerial;
    private Handler handler;
    private boolean live;
    private String recordingTo;
    private EZOpenSDKListener.EZStreamDownloadCallback downloadCallback;
    private EZDeviceRecordFile playbackFile;
    /** Playback position in ms from the record's start, as of {@link #resumedAt}. */
    private long playbackPosition;
    private long resumedAt = -1;

    public EZPlayer(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * This is ignored in this stub, while the SDK's player uses the code to decrypt an encrypted
     * camera stream.
     */
    public void setPlayVerifyCode(String verifyCode) {
    }

    /**
     * Nothing is drawn in this stub, while the SDK's player renders the video into the surface
     * held here.
     */
    public boolean setSurfaceHold(SurfaceHolder holder) {
        return true;
    }

    public boolean startRealPlay() {
        playbackFile = null;
        JsonObject camera = CameraCloud.camera(deviceSerial);
        live = camera != null && CameraCloud.online(camera);
        // The messages go out at once on the calling thread here, while the SDK's player reports
        // start and success only as the stream actually opens.
        if (handler != null) {
            handler.sendEmptyMessage(MSG_PLAY_START);
            if (live) {
                handler.sendEmptyMessage(MSG_PLAY_SUCCESS);
            } else {
                ErrorInfo error = new ErrorInfo();
                error.errorCode = camera == null ? CameraCloud.NOT_FOUND : CameraCloud.OFFLINE;
                error.description = camera == null ? "device not found" : "device offline";
                handler.sendMessage(Message.obtain(handler, MSG_PLAY_FAIL, error));
            }
        }
        return live;
    }

    public boolean stopRealPlay() {
        live = false;
        return true;
    }

    public boolean startPlayback(EZDeviceRecordFile file) {
        if (file == null || file.getStartTime() == null) {
            return false;
        }
        playbackFile = file;
        playbackPosition = 0;
        resumedAt = SystemClock.uptimeMillis();
        return true;
    }

    public boolean pausePlayback() {
        if (playbackFile == null) {
            return false;
        }
        playbackPosition = currentPosition();
        resumedAt = -1;
        return true;
    }

    public boolean resumePlayback() {
        if (playbackFile == null) {
            return false;
        }
        if (resumedAt < 0) {
            resumedAt = SystemClock.uptimeMillis();
        }
        return true;
    }

    public boolean seekPlayback(Calendar time) {
        if (playbackFile == null || time == null) {
            return false;
        }
        playbackPosition = Math.max(0, time.getTimeInMillis() - playbackFile.getStartTime().getTimeInMillis());
        resumedAt = resumedAt < 0 ? -1 : SystemClock.uptimeMillis();
        return true;
    }

    public boolean stopPlayback() {
        playbackFile = null;
        resumedAt = -1;
        return true;
    }

    /**
     * The time shown on the picture: the playback position within the record, or now when live.
     */
    public Calendar getOSDTime() {
        Calendar calendar = Calendar.getInstance();
        if (playbackFile != null) {
            calendar.setTimeInMillis(playbackFile.getStartTime().getTimeInMillis() + currentPosition());
        }
        return calendar;
    }

    private long currentPosition() {
        return resumedAt < 0 ? playbackPosition : playbackPosition + SystemClock.uptimeMillis() - resumedAt;
    }

    /** A frame of the stream playing, null while none plays. */
    public Bitmap capturePicture() {
        JsonObject camera = CameraCloud.camera(deviceSerial);
        if (camera == null || (!live && playbackFile == null)) {
            return null;
        }
        CameraCloud.set(camera, "snapshots", CameraCloud.number(camera, "snapshots") + 1);
        // This stub returns a blank bitmap of fixed size, not the decoded frame the SDK captures.
        return Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
    }

    /**
     * No audio exists in this stub, so this method and closeSound only return true, while the SDK
     * switches the stream's sound on and off.
     */
    public boolean openSound() {
        return true;
    }

    public boolean closeSound() {
        return true;
    }

    /** Talks to a camera that talks back while its live stream plays. */
    public boolean startVoiceTalk() {
        JsonObject camera = CameraCloud.camera(deviceSerial);
        if (camera == null || !live || !CameraCloud.can(camera, "supportTalk")) {
            return false;
        }
        CameraCloud.set(camera, "talking", true);
        return true;
    }

    public boolean stopVoiceTalk() {
        JsonObject camera = CameraCloud.camera(deviceSerial);
        if (camera != null) {
            CameraCloud.set(camera, "talking", false);
        }
        return true;
    }

    public void setStreamDownloadCallback(EZOpenSDKListener.EZStreamDownloadCallback callback) {
        this.downloadCallback = callback;
    }

    /** Starts writing the stream playing to that file; fails while none plays. */
    public boolean startLocalRecordWithFile(String path) {
        if (path == null || (!live && playbackFile == null) || recordingTo != null) {
            return false;
        }
        try {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            // Only one line of text is written here, not the video the SDK records into the file.
            Files.write(file.toPath(), ("stream of " + deviceSerial + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return false;
        }
        recordingTo = path;
        return true;
    }

    /** Closes the recording's file; the camera lists it and the callback gets its path. */
    public boolean stopLocalRecord() {
        if (recordingTo == null) {
            return false;
        }
        String path = recordingTo;
        recordingTo = null;
        JsonObject camera = CameraCloud.camera(deviceSerial);
        if (camera != null) {
            CameraCloud.recorded(camera, path);
        }
        if (downloadCallback != null) {
            downloadCallback.onSuccess(path);
        }
        return true;
    }

    public void release() {
        if (recordingTo != null) stopLocalRecord();
        handler = null;
        playbackFile = null;
        live = false;
    }
}
