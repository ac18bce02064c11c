/*
 * Wraps one EZOpenSDK EZPlayer for one camera. setupPlayer reads the serial, verify code and
 * channel from the device, creates the player and hooks it to a SurfaceHolder; after that, the
 * live view, playback, talk, sound, recording and PTZ calls all go to that player. Player and
 * playback events arrive as messages on a main-thread Handler, which turns them into
 * PlaybackCallback calls and runs a once-per-second time tick during playback. The isPaused and
 * isPlaybackStopped flags decide whether startPlayback and resumePlayback resume, reload or stop.
 * setupPlayer must run before any player call.
 */
package com.ut.smarthome.v3.ui.device.camera;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import org.json.JSONObject;

public class VideoPlayerManager implements SurfaceHolder.Callback {
    /**
     * Created on first use in getInstance and kept for the life of the process.
     */
    private static VideoPlayerManager instance = null; // 单例的
    private EZPlayer player;
    private PlaybackCallback callback; // 回调
    private String deviceSerial;
    private String verifyCode; // 验证码
    /**
     * The last requested sound state; it is applied again when the SDK reports play success, so
     * the choice survives the stream starting.
     */
    private boolean soundOn;

    private boolean ptzEnabled;
    /**
     * Read from the device's extra JSON; it defaults to 0 when absent.
     */
    private int channelId; // 视频播放通道号

    private boolean isPlaying; // 是否已经在播放了

    private boolean isPaused = false; // 是否暂停了

    /**
     * Starts true, so a resume before any playback stops instead of resuming.
     */
    private boolean isPlaybackStopped = true; // 是否停止了

    /**
     * 当前播放实例
     */
    private EZDeviceRecordFile recordFile = null;

    /**
     * 当前播放器播放的时间
     */
    private Calendar pausedTime = null;
    
    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }
    
    /**
     * 视频清晰度切换
     *
     * @param videoLevel
     */
    public void setVideoLevel(final int videoLevel) {
        // Runs on RxJava's single scheduler, so these calls are serialised with controlPtz; the
        // result and any BaseException are only logged.
        Schedulers.single().scheduleDirect(() -> {
            try {
                boolean isSuccess = EZOpenSDK.getInstance().setVideoLevel(deviceSerial, channelId, videoLevel);
                LogUtil.logEmpty("setVideoLevel " + videoLevel + " " + isSuccess);
            } catch (BaseException e) {
                e.printStackTrace();
            }
        });
    }
    
    public void startLocalRecord(String filePath, EZOpenSDKListener.EZStreamDownloadCallback callback) {
        // The download callback is set before recording starts so that stream events for this
        // recording reach it; success is only logged.
        player.setStreamDownloadCallback(callback);
        boolean isSuccess = player.startLocalRecordWithFile(filePath);
        LogUtil.logEmpty("isSuccess:" + isSuccess);
    }
    
    //开始回放
    public void startPlayback(EZDeviceRecordFile recordFile) {
        // A paused playback is resumed rather than restarted, and the given file is ignored.
        // Otherwise the file is remembered only when the player accepts it, and message 1011
        // reports onStarted and starts the tick.
        if (isPaused) {
            resumePlayback();
        } else {
            if (player.startPlayback(recordFile)) {
                this.recordFile = recordFile;
                handler.sendEmptyMessage(1011);
            }
        }
        //初始化标志位
        isPlaybackStopped = false;
        isPaused = false;
    }
    
    //结束本地录像
    public void stopLocalRecord() {
        player.stopLocalRecord();
    }
    
    public void stopPlayback() {
        // isPlaybackStopped takes the player's result, so a failed stop leaves it false; message
        // 1013 cancels the tick and reports onStopped.
        isPlaybackStopped = player.stopPlayback();
        handler.sendEmptyMessage(1013);
        //初始化标志位
        isPaused = false;
    }

    //是否对讲
    public void setVoiceTalkEnabled(boolean voiceTalkEnabled) {
        if (voiceTalkEnabled) {
            // Sound is closed before talk starts, and stopping talk does not reopen it.
            player.closeSound();
            player.startVoiceTalk();
        } else {
            player.stopVoiceTalk();
        }
    }
    
    public Bitmap capturePicture() {
        return player.capturePicture();
    }
    
    public int getChannelId() {
        return channelId;
    }
    
    public String getDeviceSerialValue() {
        return deviceSerial;
    }
    
    public Calendar getOsdTime() {
        return player.getOSDTime();
    }
    
    public EZDeviceRecordFile getRecordFile() {
        return recordFile;
    }
    
    public Bitmap getFrameFromFile(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        // Returns a representative frame chosen by the retriever from the local video file.
        return retriever.getFrameAtTime();
    }
    
    public void setupPlayer(Device device, SurfaceHolder surfaceHolder) {
        this.deviceSerial = device.getDeviceSerial();
        try {
            LogUtil.logFormat("camera params: %s", device.getExtParam());
            // If parsing fails, the previous verify code and channel are kept and the player is
            // still created.
            JSONObject jsonObject = new JSONObject(device.getExtParam());
            verifyCode = jsonObject.optString("validateCode");
            channelId = jsonObject.optInt("channelId", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registering as the surface callback lets the surface methods below hand the surface to
        // the player.
        surfaceHolder.addCallback(this);
        player = EZOpenSDK.getInstance().createPlayer(deviceSerial, channelId);
        // Routing SDK events to this handler is what drives the PlaybackCallback calls.
        player.setHandler(handler);
        player.setPlayVerifyCode(verifyCode);
    }
    
    public boolean isPtzEnabled() {
        return ptzEnabled;
    }
    
    public boolean isPausedState() {
        return isPaused;
    }
    
    
    public boolean isPlaybackStoppedState() {
        return isPlaybackStopped;
    }

    public void setSoundOn(boolean openSoundBit) {
        if (openSoundBit) {
            player.openSound();
        } else {
            player.closeSound();
        }
        soundOn = openSoundBit;
        LogUtil.logEmpty("openSound:" + openSoundBit);
    }
    
    public void pausePlayback() {
        // The OSD time is saved before pausing so a reloaded playback can seek back to it; message
        // 1014 stops the tick and reports onPaused.
        pausedTime = player.getOSDTime();
        player.pausePlayback();
        handler.sendEmptyMessage(1014);
        //初始化标志位
        isPaused = true;
        isPlaybackStopped = false;
    }
    
    // 重绘SurfaceView
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // 重绘一次通过OpenSDK设置给播放器Surface对象
        player.setSurfaceHold(holder);
    }
    
    // 创建SurfaceView
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 通过OpenSDK设置给播放器Surface对象
        player.setSurfaceHold(holder);
    }
    
    // 销毁SurfaceView
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The surface is detached when destroyed, so the player stops drawing to it.
        player.setSurfaceHold(null);
    }
    
    /**
     * 启动播放或者关闭播放
     */
    public void toggleRealPlay(boolean playState, boolean isSoundOn) {
        if (playState) {
            player.startRealPlay();
            // Sound is not applied yet; the success message (102 or 127) applies it later.
            soundOn = isSoundOn;
        } else {
            player.stopRealPlay();
        }
    }
    
    /**
     * 云台操作
     *
     * @param command
     * @param action
     */
    public void controlPtz(EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        // Runs on the single scheduler and passes speed 1 with every command; the result is only
        // logged.
        Schedulers.single().scheduleDirect(() -> {
            boolean ptzCtrl = false;
            try {
                ptzCtrl = EZOpenSDK.getInstance()
                        .controlPTZ(deviceSerial,
                                channelId,
                                command,
                                action,
                                1);
            } catch (BaseException e) {
                e.printStackTrace();
            }
            LogUtil.logError("controlPTZ ptzCtrl result: " + ptzCtrl);
        });
    }
    
    public void release() {
        recordFile = null;
        // Pending ticks and delayed seeks are dropped before the player loses its handler.
        handler.removeCallbacksAndMessages(null);
        //释放播放器
        player.setHandler(null);
        player.release();
    }
    
    public void resumePlayback() {
        // A stopped playback is not resumed; stopPlayback runs again and reports onStopped.
        if (isPlaybackStopped) { // 如果处于停止状态
            stopPlayback();
            return;
        }
        boolean isResumeSuccess = player.resumePlayback();
        // When resume fails, the remembered file is restarted. If a pause time exists, a seek back
        // to it runs after a 1500 ms delay, and this path sends 1011 instead of 1015.
        if (!isResumeSuccess) { // 如果恢复失败，则需要重新加载
            EZDeviceRecordFile recordFile = this.recordFile;
            if (recordFile != null) {
                if (player.startPlayback(recordFile)) {
                    handler.sendEmptyMessage(1011);
                    if (this.recordFile != null && pausedTime != null) { // 将回放拖到之前的播放位置
                        handler.postDelayed(() -> seekPlayback(pausedTime), 1500);
                    }
                    isPaused = false;
                    return; // 重新加载后提前返回，避免发送恢复事件
                }
            }
        }
        // Reached after a successful resume, or when a reload was impossible or failed; message
        // 1015 reports onResumed and restarts the tick.
        handler.sendEmptyMessage(1015);
        //初始化标志位
        isPlaybackStopped = false;
        isPaused = false;
    }
    
    public void seekPlayback(Calendar calendar) {
        boolean success = player.seekPlayback(calendar);
        if (success) {
            // Removing any pending 1012 before sending a new one keeps a single tick chain
            // running. A failed seek leaves the tick untouched but still clears the flags.
            handler.removeMessages(1012);
            handler.sendEmptyMessage(1012);
        }
        //初始化标志位
        isPlaybackStopped = false;
        isPaused = false;
    }
    
    public void setPtzEnabled(boolean ptzEnabled) {
        this.ptzEnabled = ptzEnabled;
    }
    
    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Bound to the main looper, so every callback below runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.logEmpty("handler -- > message" + msg.what);
            
            switch (msg.what) {
                // SDK messages 100, 125, 126 and 127 map to progress 20, 40, 60 and 80. Messages
                // 102 and 127 count as success and apply the saved sound state again.
                case 100: // EZOpenSDK 的播放流程
                    if (callback != null) {
                        callback.onProgress(20);
                    }
                    break;
                case 102: // EZOpenSDK 的播放流程
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    setSoundOn(soundOn);
                    break;
                case 103:
                    // Only the error code and description reach the callback.
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int errorCode = errorInfo.errorCode;
                    String moduleCode = errorInfo.moduleCode;
                    String description = errorInfo.description;
                    String sulution = errorInfo.sulution;
                    
                    if (callback != null) {
                        callback.onError(errorCode, description);
                    }
                    break;
                case 125:
                    if (callback != null) {
                        callback.onProgress(40);
                    }
                    break;
                case 126:
                    if (callback != null) {
                        callback.onProgress(60);
                    }
                    break;
                case 127:
                    if (callback != null) {
                        callback.onProgress(80);
                    }
                    // 与播放成功的处理相同
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    setSoundOn(soundOn);
                    break;
                case 1011: // 开始回放
                    if (callback != null) {
                        callback.onStarted();
                    }
                    // The first tick follows a second later. Playback always starts with sound on,
                    // which also stores soundOn as true.
                    sendEmptyMessageDelayed(1012, 1000);
                    setSoundOn(true);
                    break;
                case 1012: // 计时生成
                    isPlaying = true;
                    if (callback != null) {
                        callback.onTimeUpdate();
                    }
                    // Each tick schedules the next, giving one onTimeUpdate per second until
                    // message 1013 or 1014 removes it.
                    sendEmptyMessageDelayed(1012, 1000);
                    break;
                case 1013: // 停止
                    isPlaying = false;
                    removeMessages(1012); // 销毁
                    if (callback != null) {
                        callback.onStopped();
                    }
                    break;
                case 1014: // 暂停
                    isPlaying = false;
                    removeMessages(1012); // 销毁
                    if (callback != null) {
                        callback.onPaused();
                    }
                    break;
                case 1015: // 恢复
                    if (callback != null) {
                        callback.onResumed();
                    }
                    // Resuming restarts the tick at once.
                    sendEmptyMessage(1012);
                    break;
            }
        }
    };

    /**
     * Implemented by the player screen to follow load progress, success, errors and playback
     * transitions; every method is called from the main-thread handler.
     */
    public interface PlaybackCallback {
        void onStopped();

        void onProgress(int progress);

        void onResumed();

        void onStarted();

        void onPaused();

        void onTimeUpdate();

        void onError(int errorCode, String description);

        void onSuccess();
    }
}
