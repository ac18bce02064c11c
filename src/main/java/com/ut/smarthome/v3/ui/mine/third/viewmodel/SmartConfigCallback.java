/*
 * Turns the smart-config callbacks of EZWiFiConfigManager into RxJava events. CONNECTED_TO_WIFI
 * ends the stream with that code, and any SDK error ends it with an RxNotCaseException carrying
 * the SDK code and message.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import com.ezviz.sdk.configwifi.EZConfigWifiInfoEnum;
import com.ezviz.sdk.configwifi.EZWiFiConfigManager;
import com.ezviz.sdk.configwifi.common.EZConfigWifiCallback;
import com.ut.smarthome.v3.base.app.RxNotCaseException;

import io.reactivex.ObservableEmitter;

class SmartConfigCallback extends EZConfigWifiCallback {

    /**
     * The emitter of the Observable from SetNetworkViewModel.startSmartConfig; it is ended only
     * from here.
     */
    final ObservableEmitter emitter;

    SmartConfigCallback(SetNetworkViewModel networkViewModel, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        String s = "setNetwork onError: " + errorCode + ", " + errorMsg;
        // Unlike the AP callback, no error code is ignored here: each one stops smart config and
        // fails the stream.
        EZWiFiConfigManager.stopSmartConfig();
        emitter.onError(new RxNotCaseException(errorCode, errorMsg));
    }

    @Override
    public void onInfo(int infoCode, String infoMsg) {
        super.onInfo(infoCode, infoMsg);
        String s = "setNetwork onInfo: " + infoCode + ", " + infoMsg;
        // This is the code createConnectionFilter lets through for configMode 1; other info codes
        // are ignored.
        if (EZConfigWifiInfoEnum.CONNECTED_TO_WIFI.code == infoCode) {
            EZWiFiConfigManager.stopSmartConfig();
            emitter.onNext(infoCode);
            emitter.onComplete();
        }
    }


}
