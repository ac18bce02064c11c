/*
 * Wraps a speech recognizer so a home screen can turn spoken words into voice commands. The
 * constructor creates and configures the recognizer and registers a record-audio permission
 * request on the fragment. startRecognize either starts listening right away or asks for the
 * permission first, and a grant calls startRecognize again. Recognizer callbacks add each partial
 * result to resultBuilder and forward volume, text and errors to the optional
 * SpeechRecognizeCallback. The final result is sent as a command through HomeViewModel, whose
 * success or failure is reported back. When registered as a lifecycle observer, ON_DESTROY cancels
 * and destroys the recognizer.
 */
package com.ut.smarthome.v3.ui.home.speechrecognize;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechRecognizer;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.ui.home.HomeViewModel;

/**
 * 语音识别操作类，封装平台SDK接口调用
 */

public class KDSpeechRecognizeHelper implements LifecycleObserver {

    // 语音识别
    private SpeechRecognizer recognizer;
    /**
     * Optional UI callback that can be replaced at any time; every forward checks it for null
     * first.
     */
    private SpeechRecognizeCallback listener;

    // 结果类型
    private String resultType = "plain";

    // 引擎类型
    private String engineType = SpeechConstant.TYPE_CLOUD;

    /**
     * Used for the permission check and the rationale query in startRecognize.
     */
    private Activity activity;
    // 识别结果持有者
    private StringBuilder resultBuilder = null;

    // 识别监听器
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            LogUtil.e("当前的音量大小：" + volume);
            if (listener != null) {
                listener.onVolumeChanged(volume, data);
            }
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            // resultBuilder is replaced in startRecognize, so the text builds up within one
            // session only; for partial results "打开" and then "灯", the callback receives "打开" and
            // then "打开灯".
            resultBuilder.append(result.getResultString());
            if (listener != null) {
                listener.onResult(resultBuilder.toString(), isLast);
            }
            // Only the final result is handled, so each session sends at most one command, with
            // the whole accumulated text.
            if (isLast) {
                handleResult(resultBuilder.toString());
            }
            LogUtil.e("听到的声音：" + resultBuilder.toString() + " isLast:" + isLast);
        }

        @Override
        public void onError(SpeechError error) {
            // Only the numeric code reaches the UI callback; no onRecognizeEnd follows an error
            // here.
            if (listener != null) {
                listener.onError(error.getErrorCode());
            }
        }

        @Override
        public void onEndOfSpeech() {}

        @Override
        public void onBeginOfSpeech() {}

        @Override
        public void onEvent(int eventType, int isLast, int arg2, Bundle obj) {
            // The session id is only logged and has no other use.
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sid = obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
                LogUtil.log(KDSpeechRecognizeHelper.class.getSimpleName(),"session id =" + sid);
            }
        }
    };

    /**
     * Assigned in the constructor; startRecognize needs it when the permission is missing.
     */
    private ActivityResultLauncher<String> permissionLauncher = null;

    // 是否已申请过录音权限
    private boolean permissionRequested = false;

    /**
     * Holds a single permission, so index 0 is the one read throughout.
     */
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    private HomeViewModel homeActionHandler;

    private Fragment fragment;

    /**
     * Fields are assigned before initRecognizer because its init callback reads homeActionHandler
     * and fragment; configRecognizer needs the recognizer created first.
     */
    public KDSpeechRecognizeHelper(Fragment fragment, Activity activity, HomeViewModel homeActionHandler) {
        this.fragment = fragment;
        this.homeActionHandler = homeActionHandler;
        this.activity = activity;
        initRecognizer(activity);
        configRecognizer();
        registerPermissionLauncher(fragment,activity);
    }

    /**
     * 注册权限申请
     */
    private void registerPermissionLauncher(Fragment fragment, Activity activity) {
        // The fragment API requires this registration during construction of the helper, before
        // the fragment is started. A grant restarts startRecognize, which now passes the
        // permission check; a denial sends onRecognizeEnd so the UI can reset.
        permissionLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                startRecognize();
            } else {
                if (listener != null) {
                    listener.onRecognizeEnd();
                }
            }
        });
    }

    private void initRecognizer(Context context) {
        recognizer = SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int i) {
                // A failed init only shows a toast; the recognizer field keeps whatever
                // createRecognizer returned.
                if (i != ErrorCode.SUCCESS) {
                    homeActionHandler.showToast(fragment.getString(R.string.string_init_speechrecognize_failed));
                }
            }
        });
    }

    /**
     * 配置语音识别参数
     */
    private void configRecognizer() {
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, resultType);
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        recognizer.setParameter(SpeechConstant.VAD_BOS, "60000");
        recognizer.setParameter(SpeechConstant.VAD_EOS, "60000");
        // A value of 0 asks for text without punctuation, which keeps the string passed to
        // sendVoiceCommand bare.
        recognizer.setParameter(SpeechConstant.ASR_PTT, "0");
        // Every session records to the same wav path under external storage.
        recognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 是否拥有录音权限
     */
    public boolean hasRecordPermission() {
        // Below API 23 permissions are granted at install time, so no runtime check is made there.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permissions[0])
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 声音识别是否正在进行中
     * @return true表示正在识别中，false表示未识别
     */
    public boolean isListening() {
        return recognizer != null && recognizer.isListening();
    }

    /**
     * Runs only once this object is added as an observer of a lifecycle; cancel ends any running
     * session before destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
        }
    }

    public void setListener(SpeechRecognizeCallback listener) {
        this.listener = listener;
    }

    /**
     * Has three outcomes: start listening, request the permission, or give up with a toast when a
     * further request would not be shown.
     */
    public void startRecognize() {
        if (recognizer == null) {
            homeActionHandler.showToast(fragment.getString(R.string.string_init_speechrecognize_failed));
            return;
        }

        if (hasRecordPermission()) {
            // A fresh builder drops the text of the previous session.
            resultBuilder = new StringBuilder();
            int code = recognizer.startListening(recognizerListener);
            // A non-zero return code reports onStartFailed, and no recognizer events follow for
            // this call.
            if (code != 0) {
                if (listener != null) {
                    listener.onStartFailed();
                }
            }
        } else {
            // When no rationale should be shown after an earlier request, for example after a
            // permanent denial, the request is skipped and a toast explains the missing permission instead.
            if (permissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                // permissionTip is a format string whose placeholder is filled with the name of
                // the audio permission.
                homeActionHandler.showToast(String.format(fragment.getString(R.string.permissionTip), fragment.getString(R.string.string_permission_audio_record)));
                if (listener != null) {
                    listener.onRecognizeEnd();
                }
                return;
            }
            // Recording the request lets the next call spot a lasting denial: the first call
            // always launches the request, and after the user blocks it, the rationale query
            // returns false and the toast branch runs.
            permissionRequested = true;
            permissionLauncher.launch(permissions[0]);
        }
    }

    public void stopRecognize() {
        if (recognizer == null) {
            return;
        }
        // Ends the current recording; does nothing if the recognizer was never created.
        recognizer.stopListening();
    }

    /**
     * Called from onResult with the full final text; the view model's success flag is turned into
     * onCommandSuccess or onCommandFailed.
     */
    public void handleResult(String result) {
        homeActionHandler.sendVoiceCommand(result, isSuccess -> {
            if (listener != null) {
                if (isSuccess) {
                    listener.onCommandSuccess();
                } else {
                    listener.onCommandFailed();
                }
            }
        });
    }
}
