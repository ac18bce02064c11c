/*
 * Runs a Nordic DFU firmware update on a lock, either at once on the given address or after
 * telling the lock to reboot into update mode. In the second path start sends a setting command
 * through CommandSender. Its success marks the updater as rebooting, so the disconnect that
 * follows reaches connectListener, which waits two seconds, derives the next address and scans for
 * it. Finding that address starts the DFU service there. Errors from the command, the scan or a
 * missing file go to DfuCallback.
 */
package com.ut.unilink.cloudLock.update;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.ut.unilink.cloudLock.CloudLockManager;
import com.ut.unilink.cloudLock.LockCallback;
import com.ut.unilink.cloudLock.LockConnectionManager;
import com.ut.unilink.cloudLock.DeviceScanCallback;
import com.ut.unilink.cloudLock.ScanDevice;
import com.ut.unilink.frame.command.CommandSender;
import com.ut.unilink.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Locale;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DfuUpdater implements CommandSender.CommandCallback {
	public interface DfuCallback {
		void onSuccess();
		void onError(int type, String error);
	}

	private Context context;
	private CloudLockManager cloudLockManager;
	private DfuProgressListener progressListener;
	private CommandSender connection;
	private String address;
	private String firmwarePath;
	private DfuCallback callback;
	private boolean rebooting;

	private int persistType = -1;

	/**
	 * Cleared when a scan starts and set once the target address is found, so a batch of scan
	 * results that arrives later is not reported as an error.
	 */
	private boolean dfuRunning;
	private LockCallback connectListener = new LockCallback() {
		@Override
		public void onError(int code, String msg) {
			Logger.debug("%%% UpdateDfuProcess disconnect");
			// Only a disconnect after the setting command succeeded counts as the expected reboot;
			// any other disconnect is reported as error -1.
			if (rebooting) {

				// 扫描新的 mac 地址
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Logger.debug("%%% UpdateDfuProcess toScanNewMac");
				scanForNewAddress();
			} else {
				if (callback != null) {
					callback.onError(-1, "error");
				}
			}
		}

		@Override
		public void onSuccess() {
			Logger.debug("connect ");
			// nothing to do
		}
	};

	public DfuUpdater(LockConnectionManager manager, String address, int persistType) {
		this.connection = new CommandSender(manager, this);
		this.address = address;
		this.persistType = persistType;
	}

	private DfuServiceController startDfuService(Context context, String deviceAddress, String filePath, DfuProgressListener listener)
			throws FileNotFoundException {
		// The listener is registered before the file check, so a missing file unregisters it again
		// before throwing.
		DfuServiceListenerHelper.registerProgressListener(context, listener);

		// Packet receipt notifications are enabled only below Android M, one every 12 packets.
		DfuServiceInitiator starter = new DfuServiceInitiator(deviceAddress)
				.setDeviceName("cloud Lock")
				.setKeepBond(false)
				.setForceDfu(true).setDisableNotification(true)
				.setPacketsReceiptNotificationsEnabled(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
				.setPacketsReceiptNotificationsValue(12)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                .setForeground(false);

		File firmwareFile = new File(filePath);
		if (!firmwareFile.exists()) {
			DfuServiceListenerHelper.unregisterProgressListener(context, listener);
			throw new FileNotFoundException("未找到升级.zip文件");
		}
		starter.setZip(Uri.fromFile(firmwareFile), filePath);

		// Starts the service with the field context rather than the parameter. start sets both to
		// the same value and must run first.
		return starter.start(this.context, DfuService.class);
	}

	/**
	 * Adds one to the last byte of a colon-separated address and wraps at FF, keeping the first 15
	 * characters as they are. For example, AA:BB:CC:DD:EE:0F becomes AA:BB:CC:DD:EE:10, and an
	 * address ending in FF ends in 00.
	 */
	private String computeNextAddress() {
		// 地址最后一个字节加 1
		String nextAddress = address.substring(0, 15) + String.format(Locale.US, "%02X", (Integer.valueOf(address.substring(15), 16)+1)&0xFF);
		nextAddress = nextAddress.trim();
		Logger.debug("dfu new address " + nextAddress);
		return nextAddress;
	}

	private void scanForNewAddress() {
		dfuRunning = false;
		final String newAddress = computeNextAddress();

		// 开始扫描以获取新地址以启动 dfu 服务
		int result = cloudLockManager.startScan(new DeviceScanCallback() {
			@Override
			public void onScanTimeout() {
				if (callback != null) {
					callback.onError(-1, "dfu update error");
				}
			}

			@Override
			public void onDevicesFound(List<ScanDevice> devices) {
				// A batch that arrives before DFU has started is reported as an error through
				// onScanTimeout.
				if (!dfuRunning) {
					onScanTimeout();
				}
			}

			@Override
			public void onDeviceFound(ScanDevice device) {
				// Only the derived address is accepted, and the scan is stopped before DFU starts
				// on it.
				if (device.getAddress().equals(newAddress)) {
					// stop scan
					cloudLockManager.stopScan();
					// start dfu service
					dfuRunning = true;
					try {
						startDfuService(context, newAddress, firmwarePath, progressListener);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						if (callback != null) {
							callback.onError(2, "data error");
						}
					}
				}
			}
		}, 20, true);

		if (result != 0) {
			// scan error
			if (callback != null) {
				callback.onError(0xFF, "dfu update scan new address error");
			}
		}
	}

	@Override
	public void onCommandError(int errCode, String errMsg) {
		if (callback != null) {
			callback.onError(errCode, errMsg);
		}
	}

	@Override
	public void onTimeout() {
		if (callback != null) {
			callback.onError(-1, "连接超时");
		}
	}
	@Override
	public void onFinished() {

	}

	@Override
	public void onValue(short value) {

	}

	@Override
	public void onCommandSuccess() {
		if (callback != null) {
			callback.onSuccess();
		}
		// Set after the callback, so the disconnect caused by the reboot is treated as expected
		// rather than as an error.
		rebooting = true;
	}

	/**
	 * 开始 dfu 升级。
	 *
	 * @param directly 直接升级，不通过命令切换到DFU模式
	 */
	public void start(Context context, CloudLockManager mgr, String path, DfuCallback callback, DfuProgressListener listener, boolean directly) {
		this.context = context;
		this.progressListener = listener;
		this.firmwarePath = path;
		this.cloudLockManager = mgr;
		this.callback = callback;
		// Direct mode skips the setting command and the connection listener and starts DFU on the
		// given address.
		if (directly) {
			try {
				startDfuService(context, address, path, listener);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				if (this.callback != null) {
					this.callback.onError(2, "data error");
				}
			}
		} else {
			// The listener is installed before the command is sent, because the lock's disconnect
			// after the reboot arrives through it.
			cloudLockManager.setDeviceCallback(connectListener);
			rebooting = false;
			connection.sendSetting(address, persistType, 0);
		}
	}
}
