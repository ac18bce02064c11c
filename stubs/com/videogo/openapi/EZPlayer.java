package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

/**
 * Stand-in for EZVIZ videogo's openapi.EZPlayer (EZVIZ open SDK, not served by any registry),
 * which plays a camera's live stream or SD-card recordings into a surface. No camera stream is
 * here: live play reports, through the handler the app sets, that it started (message 100) and
 * succeeded (102); playback keeps its on-screen time running from the record's start while it is
 * not paused; a snapshot is a blank frame; recording and talking back have no stream and fail.
 */
public class EZPlayer {

    private static final int MSG_PLAY_START = 100;
    private static final int MSG_PLAY_SUCCESS = 102;

    private Handler handler;
    private EZDeviceRecordFile playbackFile;
    /** Playback position in ms from the record's start, as of {@link #resumedAt}. */
    private long playbackPosition;
    private long resumedAt = -1;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPlayVerifyCode(String verifyCode) {
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        return true;
    }

    public boolean startRealPlay() {
        playbackFile = null;
        if (handler != null) {
            handler.sendEmptyMessage(MSG_PLAY_START);
            handler.sendEmptyMessage(MSG_PLAY_SUCCESS);
        }
        return true;
    }

    public boolean stopRealPlay() {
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

    public Bitmap capturePicture() {
        return Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
    }

    public boolean openSound() {
        return true;
    }

    public boolean closeSound() {
        return true;
    }

    public boolean startVoiceTalk() {
        return false;
    }

    public boolean stopVoiceTalk() {
        return true;
    }

    public void setStreamDownloadCallback(EZOpenSDKListener.EZStreamDownloadCallback callback) {
    }

    public boolean startLocalRecordWithFile(String path) {
        return false;
    }

    public boolean stopLocalRecord() {
        return true;
    }

    public void release() {
        handler = null;
        playbackFile = null;
    }
}
