/*
 * Provisions a device over EasyLink and binds integrated devices, reporting results through
 * LiveData inherited from ThirdDeviceViewModel. startNetworking sets the connecting flag, arms a
 * 65-second timeout and starts a 60-second EasyLink run. The attempt succeeds when
 * onDeviceStatusChanged sees the device given to setDevice come online. It fails when the SDK
 * reports false, the stream errors or the timeout fires. The push and timeout paths read the
 * connecting flag inside synchronized(this), so only the first of them to run while still
 * connecting posts a result. bindAndAddDevice is separate: it checks the bind status and binds
 * only an unbound device.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import android.app.Application;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.PushMessage;
import com.ut.smarthome.v3.base.app.RxNotCaseException;
import com.ut.smarthome.v3.base.model.Device;

import io.fogcloud.sdk.easylink.api.EasyLink;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class EasyLinkViewModel extends ThirdDeviceViewModel {
	private EasyLink easyLink;
	private Device device;
	/**
	 * True from startNetworking until the attempt ends, whether by success, failure or timeout.
	 */
	private AtomicBoolean connecting = new AtomicBoolean();
	private Disposable timeoutDisposable;

	public EasyLinkViewModel(Application application) {
		super(application);
		easyLink = new EasyLink(application);
	}

	private void disposeTimeout() {
		if (timeoutDisposable != null) {
			timeoutDisposable.dispose();
			timeoutDisposable = null;
		}
	}

	/**
	 * postValue is used because this also runs from the io-thread timeout. The broadcast is
	 * stopped and the timer cancelled so neither outlives the attempt.
	 */
	private void resetConnectState() {
		connecting.set(false);
		operationSuccess.postValue(false);
		stopEasyLink();
		disposeTimeout();
	}

	private void startTimeout() {
		// Fires 5 seconds after the 60-second EasyLink run would end. Failure is reported only if
		// no online push has cleared the flag by then.
		timeoutDisposable = Schedulers.io().scheduleDirect(() -> {
			synchronized (EasyLinkViewModel.this) {
				if (connecting.get()) {
					resetState();
					resetConnectState();
				}
			}
		}, 65, TimeUnit.SECONDS);
	}

	private Observable<Boolean> startEasyLink(String ssid, String password) {
		// The stream emits whatever the start callback reports and never completes on its own.
		// Subscription, and so the SDK start, happens on the main thread.
		return Observable.<Boolean>create(emitter -> {
			EasyLinkParams config = new EasyLinkParams();
			config.ssid = ssid;
			config.password = password;
			config.runSecond = 60;
			easyLink.startEasyLink(config, new EasyLinkCallback(EasyLinkViewModel.this, emitter));
		}).subscribeOn(AndroidSchedulers.mainThread());
	}

	public void bindAndAddDevice(String vendorCode, String deviceTypeCode, String deviceInfo) {
		postShowLoadingDefault();
		addDisposable(checkDeviceBindUser(vendorCode, deviceTypeCode, deviceInfo)
			.observeOn(Schedulers.io())
			.flatMap(result -> {
				// Only a successful check with bind status 0 goes on to binding. Anything else
				// becomes RxNotCaseException, which the error handler skips when calling
				// handleError, so no extra error is shown.
				if (result.isSuccess() && result.getData().getBindStatus() == 0) {
					return bindIntegrationDevice(vendorCode, deviceTypeCode, deviceInfo, null);
				} else {
					return Observable.error(new RxNotCaseException());
				}
			})
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(result -> {
				resetState();
				if (result.isSuccess()) {
					deviceLiveData.setValue(result.getData());
				} else {
					deviceLiveData.setValue(null);
					showToast(result.getMsg());
				}
			}, throwable -> {
				resetState();
				deviceLiveData.setValue(null);
				if (!(throwable instanceof RxNotCaseException)) {
					handleError(throwable);
				}
			})
		);
	}

	public void onDeviceStatusChanged(PushMessage pushMessage) {
		// Pushes are ignored until setDevice has supplied the device being provisioned.
		if (device == null) {
			return;
		}

		// Only an online push (isOnline == 1) for the provisioned device's id counts as success.
		if (pushMessage.body.deviceId == device.getDeviceId() && pushMessage.body.isOnline == 1) {
			synchronized (this) {
				if (connecting.get()) {
					resetState();
					connecting.set(false);
					// setValue requires the main thread, so this handler must be called there.
					operationSuccess.setValue(true);
					stopEasyLink();
					disposeTimeout();
				}
			}
		}
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public void startNetworking(String ssid, String password) {
		postShowCancelableLoading(getString(R.string.string_is_networking));
		// The flag is set before the timer and the SDK start, so an early push or timeout finds it
		// true and is not ignored.
		connecting.set(true);
		startTimeout();
		addDisposable(startEasyLink(ssid, password)
			.subscribeOn(AndroidSchedulers.mainThread())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(success -> {
				// A true from the SDK is not treated as success; the result waits for the online
				// push or the timeout. Only false ends the attempt here.
				if (!success) {
					resetState();
					resetConnectState();
				}
			}, throwable -> {
				throwable.printStackTrace();
				resetState();
				resetConnectState();
			}));
	}

	@Override
	protected void onCleared() {
		super.onCleared();
	}

	/**
	 * The stop result is ignored. This is called on every ending path, including after success.
	 */
	public void stopEasyLink() {
		easyLink.stopEasyLink(new EasyLinkCallBack() {
			@Override
			public void onSuccess(int code, String msg) {
			}

			@Override
			public void onFailure(int code, String msg) {
				String message = "stopEasyLink onFailure: " + msg;
			}
		});
	}
}
