/*
 * Turns the EZVIZ Wi-Fi configuration callbacks into an RxJava stream. An error stops sound-wave
 * configuration and fails the stream with an RxNotCaseException carrying the SDK code and message.
 * The CONNECTED_TO_WIFI info code also stops configuration, then emits that code and completes.
 * Any other info code reaches only the superclass and leaves the stream open.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import com.ezviz.sdk.configwifi.EZConfigWifiInfoEnum;
import com.ezviz.sdk.configwifi.EZWiFiConfigManager;
import com.ezviz.sdk.configwifi.common.EZConfigWifiCallback;
import com.ut.smarthome.v3.base.app.RxNotCaseException;

import io.reactivex.ObservableEmitter;

class WifiConfigCallback extends EZConfigWifiCallback {
    final ObservableEmitter emitter;

    WifiConfigCallback(SetNetworkViewModel viewModel, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        String message = "setNetwork onError: " + errorCode + ", " + errorMsg;
        // The broadcast is stopped before the emitter is finished on both terminal paths.
        EZWiFiConfigManager.stopSoundWaveConfig();
        this.emitter.onError(new RxNotCaseException(errorCode, errorMsg));
    }

    @Override
    public void onInfo(int infoCode, String infoMsg) {
        super.onInfo(infoCode, infoMsg);
        String message = "setNetwork onInfo: " + infoCode + ", " + infoMsg;
        if (EZConfigWifiInfoEnum.CONNECTED_TO_WIFI.code == infoCode) {
            EZWiFiConfigManager.stopSoundWaveConfig();
            this.emitter.onNext(infoCode);
            this.emitter.onComplete();
        }
    }
}
