/*
 * Drives a camera's Wi-Fi provisioning and account binding from the QR code data, and reports
 * outcomes through LiveData fields. connectWifi fetches an access token, stops any earlier session
 * and may require the phone to be on the device hotspot. It then runs runConfigForStatus or
 * runConfigForResult; each starts the SDK mode picked by qrCode.configMode, keeps only that mode's
 * finishing callback code and polls the cloud probe. bindAndAddDevice and checkProbeResult probe
 * first, which rewrites the shared qrCode fields. setQrCode must be called before any of these,
 * because they all dereference qrCode.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import android.app.Application;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.ezviz.sdk.configwifi.EZConfigWifiErrorEnum;
import com.ezviz.sdk.configwifi.EZConfigWifiInfoEnum;
import com.ezviz.sdk.configwifi.EZWiFiConfigManager;
import com.ezviz.sdk.configwifi.ap.ApConfigParam;
import com.ezviz.sdk.configwifi.smartconfig.SmartConfigParam;
import com.ezviz.sdk.configwifi.soundwave.SoundWaveConfigParam;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.RxNotCaseException;
import com.ut.smarthome.v3.common.network.response.CheckDeviceBindUserResult;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.smarthome.v3.common.util.DeviceInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SetNetworkViewModel extends ThirdDeviceViewModel {

    /**
     * Set to true by bindAndAddDevice when probeDeviceMode fails with -19002, which it raises for
     * the probe codes 120020, 120022 and 120024.
     */
    public MutableLiveData<Boolean> probeFailedLiveData = new MutableLiveData<>();
    /**
     * Posts the re-probed qrCode back to the UI: from bindAndAddDevice when the probe yields
     * false, and from checkProbeResult on any emitted value or on -19002.
     */
    public MutableLiveData<CameraQrCode> qrCodeLiveData = new MutableLiveData<>();
    /**
     * Set when the error code is EZConfigWifiErrorEnum.NOT_FIND_DEVICE_HOTSPOT, whether it comes
     * from checkWifiConnected's empty scan or from the SDK error passed on by ApConfigCallback.
     */
    public MutableLiveData<Boolean> hotspotNotFoundLiveData = new MutableLiveData<>();
    /**
     * Posted as {hotspotSsid, hotspotPassword} when connectWifi fails with -19000, so the UI can
     * show the device hotspot's name and password.
     */
    public MutableLiveData<String[]> hotspotCredentialsLiveData = new MutableLiveData<>();

    /**
     * Shared state read by every flow. probeDeviceMode rewrites its configMode, modeDetected,
     * online, supportWifi, bound, needReset and probeSuccess fields in place.
     */
    private CameraQrCode qrCode; //二维码中获取的信息
    /**
     * Router credentials saved by connectWifi and read only later, when a start*Config method
     * builds its SDK parameters; restartConfig relies on these stored values.
     */
    private String routerSsid;
    private String routerPassword;

    public SetNetworkViewModel(Application application) {
        super(application);
        initWifiHelper(application);
    }

    //配网后只通知配网结果，不把设备加入用户名下
    private void runConfigForStatus() {
        // Success or failure is reported only through operationSuccess: start the SDK mode, wait
        // for its finishing code, then poll the probe until the device answers.
        addDisposable(Observable.just(true)
                .timeout(90, TimeUnit.SECONDS)
                .flatMap(
                        b -> {
                            // The switch runs at subscription, so it sees the configMode current
                            // at that time. Any other value, such as 10 from probeDeviceMode, ends
                            // the chain with a plain Exception, and the error branch then sets
                            // operationSuccess to false.
                            switch (qrCode.configMode) {
                                case 0:
                                    return startApConfig();
                                case 1:
                                    return startSmartConfig();
                                case 2:
                                    return startSoundWaveConfig();
                            }
                            return Observable.error(new Exception());
                        }
                )
                .filter(createConnectionFilter())
                .flatMap(integer -> waitForNetworkSetting())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        b -> {
                            resetState();
                            if (b) {
                                operationSuccess.setValue(true);
                            } else {
                                operationSuccess.setValue(false);
                            }
                            // stopWifiConnection runs after the result is set, on success and
                            // failure alike.
                            stopWifiConnection();
                        },
                        e -> {
                            e.printStackTrace();
                            resetState();
                            // NOT_FIND_DEVICE_HOTSPOT returns before stopWifiConnection and shows
                            // only the hotspot prompt. Every other error sets failure and stops
                            // the connection.
                            if (e instanceof RxNotCaseException) {
                                if (((RxNotCaseException) e).getCode() == EZConfigWifiErrorEnum.NOT_FIND_DEVICE_HOTSPOT.code) {
                                    hotspotNotFoundLiveData.setValue(true);
                                    return;
                                }
                            }
                            operationSuccess.setValue(false);
                            stopWifiConnection();
                        }
                )
        );
    }

    //需要等待设备配网结果和把设备加入用户名下的配网流程
    private void runConfigForResult() {
        // Same start, filter and polling steps as runConfigForStatus, followed by a bind. Its
        // outcome is deviceLiveData: the bound device on success, null on failure.
        addDisposable(Observable.just(true)
                .timeout(90, TimeUnit.SECONDS)
                .flatMap(
                        b -> {
                            switch (qrCode.configMode) {
                                case 0:
                                    return startApConfig();
                                case 1:
                                    return startSmartConfig();
                                case 2:
                                    return startSoundWaveConfig();
                            }
                            return Observable.error(new Exception());
                        }
                ).filter(createConnectionFilter())
                .flatMap(
                        integer -> {
                            return waitForNetworkSetting();
                        }
                ).flatMap(
                        b -> {
                            // Once the probe confirms the device, it is bound under the user with
                            // bindIntegrationDevice. The returned result is handled on the main
                            // thread below.
                            if (b) {
                                // The vendor code, device type and device info are fixed here, and
                                // the config mode is passed as its decimal string, e.g. 0 becomes "0".
                                return bindIntegrationDevice("6", "00", qrCode.deviceKey, String.valueOf(qrCode.configMode));
                            }
                            return Observable.error(new RxNotCaseException());
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            resetState();
                            // A bind result that is not successful is treated like any error:
                            // deviceLiveData becomes null and the connection is stopped.
                            if (result.isSuccess()) {
                                deviceLiveData.setValue(result.getData());
                            } else {
                                deviceLiveData.setValue(null);
                            }
                            stopWifiConnection();
                        },
                        e -> {
                            resetState();
                            // As in runConfigForStatus, the hotspot-not-found code returns before
                            // deviceLiveData or stopWifiConnection is touched.
                            if (e instanceof RxNotCaseException) {
                                if (((RxNotCaseException) e).getCode() == EZConfigWifiErrorEnum.NOT_FIND_DEVICE_HOTSPOT.code) {
                                    hotspotNotFoundLiveData.setValue(true);
                                    return;
                                }
                            }

                            deviceLiveData.setValue(null);
                            stopWifiConnection();
                        }
                )
        );
    }


    /**
     * Repeats the flow chosen by onlySetNetwork, as set by connectWifiWithMode.
     */
    private void restartConfig() {

        // Loading is posted again. Unlike connectWifi, this path skips the token fetch, stopConfig
        // and the hotspot check and goes straight to the config flow.
        postShowCancelableLoading(getString(R.string.string_is_networking));
        if (onlySetNetwork) {
            runConfigForStatus();
        } else {
            runConfigForResult();
        }

    }

    @Override
    protected void onWifiConnected(WifiInfo wifiInfo) {
        // Waits 1000 ms on the main thread before restarting, so the SDK call starts a second
        // after the connection is reported, not inside the callback.
        AndroidSchedulers.mainThread().scheduleDirect(this::restartConfig, 1000, TimeUnit.MILLISECONDS);
    }

    //设置网络过滤配网结果失败的情况
    private Predicate<Integer> createConnectionFilter() {
        // Example: with configMode 0, only CONNECTING_SENT_CONFIGURATION_TO_DEVICE passes, which
        // is the code ApConfigCallback emits. With mode 1 or 2, only CONNECTED_TO_WIFI passes,
        // which SmartConfigCallback emits for mode 1. Any other mode passes nothing.
        return integer -> {
            boolean filter = ((qrCode.configMode == 1 || qrCode.configMode == 2)
                    && EZConfigWifiInfoEnum.CONNECTED_TO_WIFI.code == integer);
            filter = filter || (qrCode.configMode == 0
                    && EZConfigWifiInfoEnum.CONNECTING_SENT_CONFIGURATION_TO_DEVICE.code == integer);

            return filter;
        };
    }

    //轮询是否配网成功
    private Observable<Boolean> waitForNetworkSetting() {
        // Each subscription calls probeDeviceInfo once on an io thread. No exception, or error
        // code 120020, emits true without completing; any other exception goes to retryWhen below.
        return Observable.<Boolean>create(
                e -> {
                    EZProbeDeviceInfoResult result = EZOpenSDK.getInstance().probeDeviceInfo(qrCode.deviceSerial, qrCode.deviceType);
                    String s = "setNetwork success exception : " + result.getBaseException();
                    if(result.getBaseException()==null|| result.getBaseException().getErrorCode()==120020){
                        e.onNext(true);
                    }else {
                        e.onError(result.getBaseException());
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {

                    // This counter belongs to the Function that is created anew on each
                    // waitForNetworkSetting call, so every flow starts counting from zero.
                    int retryCount = 0;

                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                        return observable
                                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                        retryCount++;
                                        // Up to 30 retries, 2 seconds apart: the first probe plus
                                        // 30 retries makes 31 calls over at least 60 seconds. The
                                        // 31st failure passes its throwable on as the flow's
                                        // error.
                                        if (retryCount <= 30) {
                                            String s = "setNetwork success get exception : " + retryCount;
                                            return Observable.timer(2, TimeUnit.SECONDS);
                                        }
                                        return Observable.error(throwable);
                                    }
                                });
                    }
                });
    }

    //获取accessToken
    private Observable<Result<String>> fetchAccessToken() {
        // Every flow that probes the device calls this first, so the token is set on the EZOpenSDK
        // singleton before probeDeviceInfo runs.
        return apiService.getAccessToken()
                .observeOn(Schedulers.io())
                .doOnNext(
                        result -> {
                            // A failed result is still emitted after the toast, and callers turn
                            // isSuccess() false into an RxNotCaseException. Request errors go to
                            // handleError and still propagate.
                            if (result.isSuccess()) {
                                EZOpenSDK.getInstance().setAccessToken(result.getData());
                            } else {
                                showToast(result.getMsg());
                            }
                        }
                )
                .doOnError(this::handleError);
    }

    //检查网络是否连接到目标设备
    private Observable<Boolean> checkWifiConnected() {
        // Succeeds only when the phone is already joined to the device hotspot. Otherwise it
        // starts listening for that hotspot and fails with -19000, which connectWifi turns into
        // hotspotCredentialsLiveData.
        return scanWifi()
                .flatMap(
                        scanResults -> {
                            // A null or empty scan is reported as NOT_FIND_DEVICE_HOTSPOT. A
                            // non-empty scan that lacks the hotspot falls through to -19000
                            // instead.
                            if (scanResults == null || scanResults.size() == 0) {
                                return Observable.error(new RxNotCaseException(EZConfigWifiErrorEnum.NOT_FIND_DEVICE_HOTSPOT.code));
                            } else {
                                ScanResult scanResult = null;
                                for (ScanResult result : scanResults) {
                                    // Substring match: a hotspotSsid of AB also matches a scanned
                                    // AB_2, and the first match wins.
                                    if (result.SSID.contains(qrCode.hotspotSsid)) {
                                        scanResult = result;
                                        break;
                                    }
                                }
                                if (scanResult != null) {
                                    String s = "setNetwork find wifi: " + qrCode.hotspotSsid;
                                    WifiInfo connectWifi = getConnectedWifi();
                                    if (connectWifi != null) {
                                        // WifiInfo.getSSID returns a UTF-8 name wrapped in double
                                        // quotes, so the hotspot name is quoted before comparing;
                                        // for example, AB is compared as "AB".
                                        String ssid = "\"" + qrCode.hotspotSsid + "\"";
                                        if (ssid.equals(connectWifi.getSSID())) {
                                            return Observable.just(true);
                                        } else {
                                            listenWifiConnected(qrCode.hotspotSsid);
                                            return Observable.error(new RxNotCaseException(-19000));
                                        }
                                    }
                                }
                                // Reached when the hotspot is missing from the scan or no network
                                // is connected. Both cases listen for the hotspot and fail with
                                // -19000.
                                listenWifiConnected(qrCode.hotspotSsid);
                            }
                            return Observable.error(new RxNotCaseException(-19000));
                        }
                );
    }

    //探测设备
    private Observable<Boolean> probeDeviceMode() {
        // Maps one probe onto qrCode and decides what the caller sees: true with no exception,
        // false for unlisted error codes, and error -19002 for 120020, 120022 and 120024. It has
        // no scheduler of its own; both callers reach it after observeOn(Schedulers.io()).
        return Observable.create(
                e -> {
                    EZProbeDeviceInfoResult result = EZOpenSDK.getInstance()
                            .probeDeviceInfo(qrCode.deviceSerial, qrCode.deviceType);
                    EZProbeDeviceInfo ezProbeDeviceInfo = result.getEZProbeDeviceInfo();
                    if (ezProbeDeviceInfo != null) {
                        // The checks run in order: AP, then smart config, then sound wave. For
                        // example, a device with getSupportAP() 2 and getSupportWifi() 3 gets
                        // configMode 0. No match sets 10, which the config flows reject, and
                        // leaves modeDetected as it was.
                        if (ezProbeDeviceInfo.getSupportAP() == 2) {
                            qrCode.configMode = 0;
                            qrCode.modeDetected = true;
                        } else if (ezProbeDeviceInfo.getSupportWifi() == 3) {
                            qrCode.configMode = 1;
                            qrCode.modeDetected = true;
                        } else if (ezProbeDeviceInfo.getSupportSoundWave() == 1) {
                            qrCode.configMode = 2;
                            qrCode.modeDetected = true;
                        } else {
                            qrCode.configMode = 10;
                        }


                    }
                    // The camera cloud knows the camera when it describes it; what it says of the
                    // camera's state (online, in an account) comes as the error code.
                    int stateCode = result.getBaseException() == null ? 0 : result.getBaseException().getErrorCode();
                    // online only means that probe info came back. supportWifi copies
                    // modeDetected, so it keeps any earlier true value even when configMode
                    // becomes 10.
                    qrCode.online = ezProbeDeviceInfo != null;
                    qrCode.supportWifi = qrCode.modeDetected;
                    qrCode.bound = stateCode == 120020 || stateCode == 120022 || stateCode == 120024 || stateCode == 120029;
                    qrCode.needReset = stateCode == 120020 || stateCode == 120022;
                    if (result.getBaseException() != null) {

                        int code = result.getBaseException().getErrorCode();
                        switch (code) {
                            case 120020:
                            case 120022:
                                // 120020 and 120022 mark the probe as succeeded but still end with
                                // -19002. 120024 ends the same way and leaves probeSuccess
                                // unchanged.
                                qrCode.probeSuccess = true;
                                e.onError(new RxNotCaseException(-19002));
                                return;
                            case 120024:
                                e.onError(new RxNotCaseException(-19002));
                                return;
                        }
                        // Any other error code sets probeSuccess to false and emits false, which
                        // bindAndAddDevice turns into -19001.
                        qrCode.probeSuccess = false;
                        e.onNext(qrCode.probeSuccess);

                    } else {
                        qrCode.probeSuccess = true;
                        e.onNext(qrCode.probeSuccess);
                    }
                }
        );
    }

    /**
     * onlySetNetwork selects the status-only flow instead of the add-device flow.
     */
    public void connectWifiWithMode(boolean onlySetNetwork, String ssid, String password) {
        // The flow choice is stored before connectWifi, because both connectWifi's subscriber and
        // a later restartConfig read onlySetNetwork.
        this.onlySetNetwork = onlySetNetwork;
        connectWifi(ssid, password);
    }

    //设置要连接设备配网的qrcode
    public void setQrCode(CameraQrCode qrCode) {
        // Must be called before connectWifi, bindAndAddDevice, checkProbeResult or stopConfig,
        // since each reads qrCode without a null check. The reference is kept, so probeDeviceMode
        // changes the caller's object in place.
        this.qrCode = qrCode;
    }

    //连接配网网络
    public void connectWifi(String ssid, String password) {

        postShowCancelableLoading(getString(R.string.string_is_networking));

        // Saved for the start*Config methods, which read them when the config flow is subscribed,
        // possibly much later through restartConfig.
        this.routerSsid = ssid;
        this.routerPassword = password;

        addDisposable(
                fetchAccessToken()
                        .flatMap(
                                result -> {
                                    if (result.isSuccess()) {
                                        // Runs only after a valid token: it clears earlier Wi-Fi
                                        // listeners and stops any SDK config left from a previous
                                        // run before a new one starts.
                                        return Observable.create(
                                                e -> {
                                                    clearWifiListeners();
                                                    stopConfig();
                                                    e.onNext(true);
                                                }
                                        );
                                    }
                                    return Observable.error(new RxNotCaseException());
                                }
                        ).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(o -> {
                            // Only AP mode may need the hotspot check, and only on phones whose
                            // brand is xiaomi (in any case) or on API level 30 or higher. All
                            // others go straight to the config flow.
                            if (qrCode.configMode == 0) {
                                String brand = DeviceInfo.getBrand();
                                String model = DeviceInfo.getModel();
                                String s = "setNetwork phone brand:" + brand + " model:" + model;
                                if ("xiaomi".equalsIgnoreCase(brand) || Build.VERSION.SDK_INT >= 30) {
                                    return checkWifiConnected();
                                }
                            }

                            return Observable.just(true);

                        })
                        .subscribe(
                                b -> {
                                    // Both branches above emit only true, so any value that
                                    // arrives here starts the flow chosen by onlySetNetwork.
                                    if(b) {
                                        if (onlySetNetwork) {
                                            runConfigForStatus();
                                        } else {
                                            runConfigForResult();
                                        }
                                    }
                                },
                                e -> {
                                    resetState();
                                    if (e instanceof RxNotCaseException) {
                                        RxNotCaseException ex = (RxNotCaseException) e;
                                        // -19000 comes from checkWifiConnected. The UI gets the
                                        // hotspot name and password, and restartConfig resumes the
                                        // flow once onWifiConnected fires.
                                        if (ex.getCode() == -19000) {
                                            hotspotCredentialsLiveData.postValue(new String[]{qrCode.hotspotSsid, qrCode.hotspotPassword});
                                            return;
                                        }
                                        if (ex.getCode() == EZConfigWifiErrorEnum.NOT_FIND_DEVICE_HOTSPOT.code) {
                                            hotspotNotFoundLiveData.setValue(true);
                                            return;
                                        }
                                    }
                                    // Other failures, including a failed token result, are
                                    // reported on the LiveData of the chosen flow:
                                    // operationSuccess for status only, deviceLiveData for the
                                    // add-device flow.
                                    if (onlySetNetwork) {
                                        operationSuccess.setValue(false);
                                    } else {
                                        deviceLiveData.setValue(null);
                                    }
                                }
                        )
        );

    }

    //停止连接
    public void stopConfig() {
        // Stops whichever SDK mode configMode selects. Any other value, such as 10, stops nothing.
        switch (qrCode.configMode) {
            case 0:
                EZWiFiConfigManager.stopAPConfig();
                break;
            case 1:
                EZWiFiConfigManager.stopSmartConfig();
                break;
            case 2:
                EZWiFiConfigManager.stopSoundWaveConfig();
                break;
        }
    }

    private Observable<Integer> startApConfig() {
        // The callback holds the emitter, so this Observable emits and ends only through
        // ApConfigCallback. subscribeOn(mainThread) makes startAPConfig run on the main thread.
        return Observable.<Integer>create(emitter -> {
            ApConfigParam param = new ApConfigParam();
            param.routerWifiSsid = routerSsid;
            param.routerWifiPwd = routerPassword;
            param.deviceSerial = qrCode.deviceSerial;
            // Only AP mode passes the device's verify code and hotspot credentials from the QR
            // code; the smart and sound-wave params below take only router credentials and the
            // serial.
            param.deviceVerifyCode = qrCode.verifyCode;
            param.deviceHotspotSsid = qrCode.hotspotSsid;
            param.deviceHotspotPwd = qrCode.hotspotPassword;
            param.autoConnect = true;

            EZWiFiConfigManager.startAPConfig(getApplication(), param, new ApConfigCallback(this, emitter));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Integer> startSmartConfig() {
        return Observable.<Integer>create(emitter -> {
            SmartConfigParam param = new SmartConfigParam();
            param.routerWifiSsid = routerSsid;
            param.routerWifiPwd = routerPassword;
            param.deviceSerial = qrCode.deviceSerial;

            // SmartConfigCallback ends this Observable on CONNECTED_TO_WIFI or on any SDK error.
            EZWiFiConfigManager.startSmartConfig(getApplication(), param, new SmartConfigCallback(this, emitter));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Integer> startSoundWaveConfig() {
        return Observable.<Integer>create(emitter -> {
            SoundWaveConfigParam param = new SoundWaveConfigParam();
            param.routerWifiSsid = routerSsid;
            param.routerWifiPwd = routerPassword;
            param.deviceSerial = qrCode.deviceSerial;

            EZWiFiConfigManager.startSoundWaveConfig(getApplication(), param, new WifiConfigCallback(this, emitter));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Checks that the device is unbound, fetches a token, probes the device to detect its mode,
     * then binds it with that mode; every step runs on io until the main-thread result.
     */
    public void bindAndAddDevice(String vendorCode, String deviceTypeCode, String deviceInfo) {
        postShowLoadingDefault();
        addDisposable(
                checkDeviceBindUser(vendorCode, deviceTypeCode, deviceInfo)
                        .observeOn(Schedulers.io())
                        .flatMap(
                                checkResult -> {
                                    if (checkResult.isSuccess()) {
                                        CheckDeviceBindUserResult data = checkResult.getData();
                                        // Only a successful check with getBindStatus() 0
                                        // continues. Any other check result fails with a code-less
                                        // RxNotCaseException, which ends with deviceLiveData null.
                                        if (data.getBindStatus() == 0) {
                                            return fetchAccessToken();
                                        }
                                    }
                                    return Observable.error(new RxNotCaseException());
                                }
                        ).flatMap(
                        result -> {
                            if (result.isSuccess()) {
                                return probeDeviceMode();
                            }
                            return Observable.error(new RxNotCaseException());
                        }
                ).doOnNext(
                        b -> {
                            if (!b) {
                                //不兼容的设备由下一步处理
                            }
                        }
                ).flatMap(
                        b -> {
                            if (b) {
                                // configMode here is the value probeDeviceMode has just set,
                                // passed as its decimal string.
                                return bindIntegrationDevice(vendorCode, deviceTypeCode, deviceInfo, String.valueOf(qrCode.configMode));
                            } else {
                                return Observable.error(new RxNotCaseException(-19001));
                            }
                        }
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            resetState();
                            if (result.isSuccess()) {
                                deviceLiveData.setValue(result.getData());
                            } else {
                                deviceLiveData.setValue(null);
                                showToast(result.getMsg());
                            }
                        },
                        e -> {
                            resetState();
                            if (e instanceof RxNotCaseException) {
                                RxNotCaseException exception = (RxNotCaseException) e;
                                // -19001 (probe returned false) sends qrCode back to the UI, and
                                // -19002 raises probeFailedLiveData; both skip deviceLiveData.
                                // Other RxNotCaseExceptions set deviceLiveData to null without
                                // handleError.
                                if (exception.getCode() == -19001) {
                                    qrCodeLiveData.postValue(qrCode);
                                    return;
                                } else if (exception.getCode() == -19002) {
                                    probeFailedLiveData.postValue(true);
                                    return;
                                }
                            } else {
                                handleError(e);
                            }
                            deviceLiveData.setValue(null);
                        }
                )
        );
    }

    /**
     * Re-probes only to refresh qrCode. A true or false probe and -19002 all post qrCode, while
     * other errors are only printed. The subscriber runs on the io thread that fetchAccessToken
     * observes on, and postValue is the LiveData setter for a background thread.
     */
    public void checkProbeResult() {
        postShowLoadingDefault();

        addDisposable(
                fetchAccessToken()
                        .flatMap(result -> {
                            if(result.isSuccess()){
                                return probeDeviceMode();
                            }
                            return Observable.error(new RxNotCaseException());
                        })
                .subscribe(
                       b -> {
                           // The emitted boolean is ignored; the UI reads the outcome from the
                           // fields that probeDeviceMode set on qrCode.
                           resetState();
                           qrCodeLiveData.postValue(qrCode);
                       },
                        e -> {
                            resetState();
                            if (e instanceof  RxNotCaseException) {
                                if(((RxNotCaseException) e).getCode() == -19002) {
                                    qrCodeLiveData.postValue(qrCode);
                                    return;
                                }
                            }
                            e.printStackTrace();
                        }
                )
        );
    }



}
