/*
 * Turns the AP-mode callbacks of EZWiFiConfigManager into events on an RxJava ObservableEmitter.
 * One info code ends the stream with a value. Any other error, except one that is ignored, ends it
 * with an RxNotCaseException. The SDK's AP config is stopped before either.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import com.ezviz.sdk.configwifi.EZConfigWifiErrorEnum;
import com.ezviz.sdk.configwifi.EZConfigWifiInfoEnum;
import com.ezviz.sdk.configwifi.EZWiFiConfigManager;
import com.ezviz.sdk.configwifi.common.EZConfigWifiCallback;
import com.ut.smarthome.v3.base.app.RxNotCaseException;

import io.reactivex.ObservableEmitter;

class ApConfigCallback extends EZConfigWifiCallback {

    /**
     * The emitter of the Observable built in SetNetworkViewModel.startApConfig; this callback is
     * the only thing that ends that stream.
     */
    final ObservableEmitter emitter;

    ApConfigCallback(SetNetworkViewModel networkViewModel, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        String s = "setNetwork onError: " + errorCode + ", " + errorMsg;
        // This error returns without stopping the config or signalling the emitter, so the stream
        // stays open for a later info or error callback.
        if (errorCode == EZConfigWifiErrorEnum.PHONE_NOT_CONNECTED_TO_TARGET_WIFI.code) {
            return;
        }
        EZWiFiConfigManager.stopAPConfig();
        // Keeps the SDK code, so a NOT_FIND_DEVICE_HOTSPOT code can be turned into the
        // hotspot-not-found prompt.
        emitter.onError(new RxNotCaseException(errorCode, errorMsg));
    }

    @Override
    public void onInfo(int infoCode, String infoMsg) {
        super.onInfo(infoCode, infoMsg);
        String s = "setNetwork onInfo: " + infoCode + ", " + infoMsg;
        // This is the code that createConnectionFilter lets through for configMode 0; all other
        // info codes are ignored.
        if (EZConfigWifiInfoEnum.CONNECTING_SENT_CONFIGURATION_TO_DEVICE.code == infoCode) {
            EZWiFiConfigManager.stopAPConfig();
            emitter.onNext(infoCode);
            emitter.onComplete();
        }
    }
}
