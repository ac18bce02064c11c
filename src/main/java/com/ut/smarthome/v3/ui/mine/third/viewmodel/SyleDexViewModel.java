/*
 * Provisions a HomeMate device through its access point and can also bind it to the user.
 * startApNetworking scans for HomeMate_AP and configures the device at once if the phone is
 * already on that network. Otherwise the app joins the access point itself, or posts wifiEvent so
 * the user joins it on Xiaomi phones and Android 11 and later, and onWifiConnected resumes the
 * flow. configureDevice is the shared chain: reopen the HomeMate session, read device info, send
 * the home Wi-Fi credentials, then ping until the device answers. With onlySetNetwork the result
 * goes to operationSuccess; otherwise a bind follows and the result goes to deviceLiveData.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import android.app.Application;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.RxNotCaseException;
import com.ut.smarthome.v3.base.model.InfraredDeviceInfo;
import com.ut.smarthome.v3.common.util.DeviceInfo;

import syledex.orvibo.com.config.SyleDexHelper;
import syledex.orvibo.com.config.util.RequestFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

public class SyleDexViewModel extends ThirdDeviceViewModel {
	private SyleDexHelper syleDexHelper;
	/**
	 * Lets only the first Wi-Fi connection after startApNetworking start the bind.
	 * startApNetworking resets it.
	 */
	private AtomicBoolean wifiRetried = new AtomicBoolean(false);
	/**
	 * Posts the name of the access point the user must join by hand.
	 */
	public MutableLiveData<String> wifiEvent = new MutableLiveData<>();

	/**
	 * Stored by startApNetworking and read later by sendWifiConfig.
	 */
	private String ssid;
	private String password;

	/**
	 * Raw device-info reply, written by HomateInfoCallback.
	 */
	String deviceInfo;
	private Disposable timeoutDisposable;

	public SyleDexViewModel(Application application) {
		super(application);
		initWifiHelper(application);
		syleDexHelper = SyleDexHelper.getInstance(application);
		syleDexHelper.initSdk(true);
	}

	private void disposeTimeout() {
		if (timeoutDisposable != null) {
			timeoutDisposable.dispose();
			timeoutDisposable = null;
		}
	}

	/**
	 * Close errors are not passed on; callers continue whatever the outcome.
	 */
	final void closeHomemate() {
		syleDexHelper.homemateClose(new SyleDexHelper.IHomemateOnCloseCallBackListener() {
			@Override
			public void homemateOnClose() {
			}

			@Override
			public void homemateOnError(int code) {
				String message = "intrared close homemateOnError " + code;
			}
		});
	}

	private void bindDeviceWithInfo() {
		addDisposable(configureDevice()
			.flatMap(c -> checkDeviceBindUser("7", "00", deviceInfo))
			.flatMap(result -> {
				if (result.isSuccess() && result.getData().getBindStatus() == 0) {
					return buildDeviceInfoJson();
				} else {
					// -21000 marks a device that is not free to bind. It is the only failure for
					// which the error handler leaves deviceLiveData unset.
					return Observable.error(new RxNotCaseException(-21000));
				}
			})
			.flatMap(deviceJson -> bindIntegrationDevice("7", "00", deviceJson, null))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(result -> {
				resetState();
				if (result.isSuccess()) {
					deviceLiveData.setValue(result.getData());
				} else {
					deviceLiveData.setValue(null);
				}
				// The Wi-Fi connection handling is released on both paths, after the result is
				// posted.
				stopWifiConnection();
			}, throwable -> {
				throwable.printStackTrace();
				resetState();
				if (!(throwable instanceof RxNotCaseException) || ((RxNotCaseException) throwable).getCode() != -21000) {
					deviceLiveData.setValue(null);
				}
				stopWifiConnection();
			}));
	}

	private void bindDeviceSimple() {
		addDisposable(configureDevice()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(c -> {
				resetState();
				// Any ping response counts as success; its body is not read.
				operationSuccess.setValue(true);
				stopWifiConnection();
			}, throwable -> {
				throwable.printStackTrace();
				resetState();
				operationSuccess.setValue(false);
				stopWifiConnection();
			}));
	}

	private Observable<Boolean> connectHomemate() {
		return Observable.<Boolean>create(emitter -> {
			syleDexHelper.homemateConnect(new HomateConnectCallback(SyleDexViewModel.this, emitter));
		});
	}

	private Observable<Boolean> requestDeviceInfo() {
		return Observable.<Boolean>create(emitter -> {
			syleDexHelper.homemateSend(RequestFactory.getDeviceInfoRequest(), new HomateInfoCallback(SyleDexViewModel.this, emitter));
		});
	}

	private Observable<Boolean> sendWifiConfig() {
		return Observable.<Boolean>create(emitter -> {
			String message = "intrared setWifiRequest ssid:" + ssid + "  pwd:" + password;
			syleDexHelper.homemateSend(RequestFactory.setWifiRequest(ssid, password), new HomateSetWifiCallback(SyleDexViewModel.this, emitter));
		}).doOnNext(wifiSet -> {
			if (wifiSet) {
				connectScannedWifi(ssid, password);
			}
		});
	}

	private Observable<Boolean> findHomemateAp() {
		return scanWifi().flatMap(list -> {
			// An empty or missing scan list gives an RxNotCaseException with no code, which the
			// subscriber treats as a general failure.
			if (list == null || list.size() == 0) {
				return Observable.error(new RxNotCaseException());
			}
			for (ScanResult item : list) {
				if (item.SSID.contains("HomeMate_AP")) {
					WifiInfo info = getConnectedWifi();
					// WifiInfo.getSSID returns the name wrapped in double quotes, hence the quoted
					// comparison.
					if (info != null && "\"HomeMate_AP\"".equals(info.getSSID())) {
						return Observable.<Boolean>just(true);
					} else {
						// The listener is registered before branching, so onWifiConnected resumes
						// the flow whether the app or the user joins the access point.
						listenWifiConnected("HomeMate_AP");
						// On Xiaomi phones and on Android 11 and later the app does not join the
						// access point itself. Instead, -19000 tells the subscriber to ask the
						// user.
						if ("xiaomi".equalsIgnoreCase(DeviceInfo.getBrand()) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							return Observable.error(new RxNotCaseException(-19000));
						} else {
							connectWifi("HomeMate_AP", null, 0);
							// false makes the subscriber start a 30-second wait for
							// onWifiConnected.
							return Observable.just(false);
						}
					}
				}
			}
			// No scanned SSID contains HomeMate_AP, so the user is asked to join it while the
			// listener waits.
			listenWifiConnected("HomeMate_AP");
			return Observable.error(new RxNotCaseException(-19000));
		});
	}

	// retries up to 15 times, one second apart
	private Observable<ResponseBody> pingDevice() {
		return apiService.ping().retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
			int retryCount = 0;

			@Override
			public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
				return observable.flatMap(throwable -> {
					// The counter belongs to this Function, created once per pingDevice call. That
					// allows 16 pings in all, the first plus 15 retries about a second apart. The
					// 16th failure is passed on.
					if (++retryCount <= 15) {
						String message = "intrared ping : " + retryCount;
						return Observable.timer(1000, TimeUnit.MILLISECONDS);
					} else {
						return Observable.error(throwable);
					}
				});
			}
		});
	}

	private Observable<ResponseBody> configureDevice() {
		// The chain starts on the main thread by closing any session left open. The whole sequence
		// is bounded by a 65-second timeout.
		return Observable.<Boolean>create(emitter -> {
			closeHomemate();
			emitter.onNext(true);
			emitter.onComplete();
		}).subscribeOn(AndroidSchedulers.mainThread())
			.observeOn(AndroidSchedulers.mainThread())
			.flatMap(o -> connectHomemate())
			.flatMap(connected -> requestDeviceInfo())
			.flatMap(infoReceived -> sendWifiConfig())
			.flatMap(wifiSet -> {
				if (wifiSet) {
					return pingDevice();
				} else {
					// A non-zero or unreadable Wi-Fi reply fails the chain with a plain Exception.
					return Observable.error(new Exception());
				}
			}).timeout(65, TimeUnit.SECONDS);
	}

	private void scheduleTimeout() {
		// Thirty seconds after the app's own join attempt, this clears the loading state and asks
		// the user to join the access point. onWifiConnected cancels it if a connection arrives
		// first.
		this.timeoutDisposable = Schedulers.io().scheduleDirect(() -> {
			resetState();
			wifiEvent.postValue("HomeMate_AP");
		}, 30, TimeUnit.SECONDS);
	}

	private void bindAfterConnect() {
		postShowCancelableLoading(getString(R.string.string_is_networking));
		if (onlySetNetwork) {
			bindDeviceSimple();
		} else {
			bindDeviceWithInfo();
		}
	}

	@Override
	protected void onWifiConnected(WifiInfo wifiInfo) {
		disposeTimeout();
		// compareAndSet lets only the first callback schedule the bind, one second later.
		if (wifiRetried.compareAndSet(false, true)) {
			AndroidSchedulers.mainThread()
				.scheduleDirect(this::bindAfterConnect, 1000, TimeUnit.MILLISECONDS);
		}
	}

	public Observable<String> buildDeviceInfoJson() {
		// A fresh random UUID is sent with each IDC request; only status 0 is accepted.
		return apiService.getIdc(UUID.randomUUID().toString()).observeOn(Schedulers.io()).flatMap(result -> {
			if (result != null && result.getStatus() == 0) {
				Gson gson = new Gson();
				// Rebuilds the stored device-info JSON with the server's idc added, so deviceInfo
				// must already hold the info reply.
				InfraredDeviceInfo info = gson.fromJson(deviceInfo, InfraredDeviceInfo.class);
				info.setIdc(result.getServerInfo().getIdc());
				return Observable.just(gson.toJson(info));
			} else {
				return Observable.error(new Exception(getString(R.string.getIDC_failed)));
			}
		});
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}

	public void startApNetworking(String ssid, String password) {
		postShowCancelableLoading(getString(R.string.string_is_networking));
		// Reset so the next Wi-Fi connection can trigger a bind.
		wifiRetried.set(false);
		this.ssid = ssid;
		this.password = password;
		// The 65-second timeout covers only scanning for and reaching the access point.
		addDisposable(findHomemateAp().subscribeOn(Schedulers.io())
			.timeout(65, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(connected -> {
					if (connected) {
						// connected
						if (onlySetNetwork) {
							bindDeviceSimple();
						} else {
							bindDeviceWithInfo();
						}
					} else {
						// not connected, wait wifi
						scheduleTimeout();
					}
					String message = "connect wifi wait: " + connected;
				}, throwable -> {
					resetState();
					// For -19000 the Wi-Fi listeners stay registered so onWifiConnected can
					// continue. Any other error removes them and reports failure on the channel
					// the mode uses.
					if (throwable instanceof RxNotCaseException && ((RxNotCaseException) throwable).getCode() == -19000) {
						wifiEvent.postValue("HomeMate_AP");
					} else {
						throwable.printStackTrace();
						clearWifiListeners();
						stopWifiConnection();
						if (onlySetNetwork) {
							operationSuccess.setValue(false);
						} else {
							deviceLiveData.setValue(null);
						}
					}
				},
				() -> {
				}));
	}

	/**
	 * onlySetNetwork chooses between configure only (result on operationSuccess) and full bind (result on
	 * deviceLiveData).
	 */
	public void startApNetworkingForMode(boolean onlySetNetwork, String ssid, String password) {
		// Sets the inherited field that bindAfterConnect and the startApNetworking subscriber read
		// to pick the result channel.
		this.onlySetNetwork = onlySetNetwork;
		startApNetworking(ssid, password);
	}
}
