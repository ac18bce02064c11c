package com.ut.smarthome.v3.ui.home.speechrecognize;

/**
 * 语音识别回调
 */
public interface SpeechRecognizeCallback {

    /**
     * 音量变化
     */
    void onVolumeChanged(int volume, byte[] data);

    /**
     * 识别结果回调
     * @param result 具体的识别结果
     * @param isLast 是否为此次识别分析的最后结果
     */
    void onResult(String result, boolean isLast);

    /**
     * 识别出错回调
     * @param errorCode 错误代号
     */
    void  onError(int errorCode);

    /**
     * 识别结束回调
     */
    void onRecognizeEnd();

    /**
     * 语音指令执行失败
     */
    void onCommandFailed();

    /**
     * 语音指令执行成功
     */
    void onCommandSuccess();

    /**
     * 开始识别失败
     */
    void onStartFailed();
}
