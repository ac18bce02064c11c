/*
 * Gives an app one entry point for cloud locks: it scans for them over BLE, connects through a
 * handler chosen by device id, and sends commands to a connected lock. Most command methods follow
 * the same path. They look up the LockClient for the address in the shared LockConnectionManager,
 * install a cipher built from the Base64 key, create a command object, bind it to the client and
 * execute it, then map success, lock errors and timeouts onto the caller's callback. A missing
 * client is reported as code -2 and a timeout as -1. When a request routed through handleLockError
 * or handleShortLockError gets code 5 from the lock, the manager reads the lock's message counter,
 * stores it as the request sequence and runs the same request again. startConnection must run
 * before disconnect, setDeviceCallback and startCpuFirmwareUpdate can use the handler, device and
 * callback it stores.
 */
package com.ut.unilink.cloudLock;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;

import com.ut.unilink.ble.protocol.UnlockSession;
import com.ut.unilink.cloudLock.keyregist.KeyRegistListener;
import com.ut.unilink.cloudLock.transport.KeyedCipher;
import com.ut.unilink.cloudLock.transport.LockClient;
import com.ut.unilink.cloudLock.transport.SecretKeyCipher;
import com.ut.unilink.cloudLock.protocol.command.GetKeyInfoCommand;
import com.ut.unilink.cloudLock.protocol.command.GetKeyListCommand;
import com.ut.unilink.cloudLock.protocol.command.GetUnlockLimitsCommand;
import com.ut.unilink.cloudLock.protocol.command.KeyOperationCommand;
import com.ut.unilink.cloudLock.protocol.command.SetUnlockLimitCommand;
import com.ut.unilink.cloudLock.protocol.command.WriteKeyInfosCommand;
import com.ut.unilink.cloudLock.protocol.data.DeviceInfo;
import com.ut.unilink.cloudLock.protocol.data.KeyEntry;
import com.ut.unilink.cloudLock.protocol.data.KeyInfo;
import com.ut.unilink.cloudLock.protocol.data.LockConfig;
import com.ut.unilink.cloudLock.protocol.data.RecordItem;
import com.ut.unilink.cloudLock.protocol.data.UnlockLimitInfo;
import com.ut.unilink.cloudLock.request.Callback;
import com.ut.unilink.cloudLock.request.SendPacket;
import com.ut.unilink.cloudLock.request.ErrorMessages;
import com.ut.unilink.cloudLock.request.ReadMessageCounter;
import com.ut.unilink.cloudLock.protocol.request.ReadDeviceInfo;
import com.ut.unilink.cloudLock.request.ReadLockInfo;
import com.ut.unilink.cloudLock.request.ReadRecord;
import com.ut.unilink.cloudLock.request.ReadStatus;
import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.request.SetAdminPassword;
import com.ut.unilink.cloudLock.request.VerifyAdminPassword;
import com.ut.unilink.cloudLock.users.WriteUserCards;
import com.ut.unilink.cloudLock.protocol.write.KeyOperation;
import com.ut.unilink.cloudLock.protocol.write.ReadBytes;
import com.ut.unilink.cloudLock.protocol.write.ReadClock;
import com.ut.unilink.cloudLock.protocol.write.ReadKeyEntries;
import com.ut.unilink.cloudLock.protocol.write.ReadKeyInfos;
import com.ut.unilink.cloudLock.protocol.write.ReadLockConfig;
import com.ut.unilink.cloudLock.protocol.write.ReadUnlockLimits;
import com.ut.unilink.cloudLock.protocol.write.RegisterKeyCommand;
import com.ut.unilink.cloudLock.write.SetClock;
import com.ut.unilink.cloudLock.protocol.write.SetVolume;
import com.ut.unilink.cloudLock.protocol.write.UpdatePassword;
import com.ut.unilink.cloudLock.write.WriteKeyInfos;
import com.ut.unilink.cloudLock.write.WriteSettings;
import com.ut.unilink.cloudLock.update.DfuStateListener;
import com.ut.unilink.cloudLock.update.DfuUpdater;
import com.ut.unilink.frame.command.FirmwareUpdater;
import com.ut.unilink.persisant.ConstParams;
import com.ut.unilink.upgrade.ble.BleUpgrader;
import com.ut.unilink.util.Base64Codec;
import com.ut.unilink.util.Logger;
import com.solbevo.nativeplugin.ble.BleConfig;
import com.solbevo.nativeplugin.ble.BleDevice;
import com.solbevo.nativeplugin.ble.BleManager;
import com.solbevo.nativeplugin.ble.filter.AbstractFilter;
import com.solbevo.nativeplugin.ble.filter.AddressFilter;
import com.solbevo.nativeplugin.ble.filter.BleScanner;
import com.solbevo.nativeplugin.ble.filter.PacketFilter;
import com.solbevo.nativeplugin.ble.filter.ScanListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.dfu.DfuProgressListener;

public class CloudLockManager {
	/**
	 * Handler used for device id 0, and the fallback for any id that has no entry of its own in
	 * handlersByType.
	 */
	private BleHandler bleHandler;
	/**
	 * Handler registered for device id 1.
	 */
	private PluginHandler pluginHandler;
	/**
	 * Set by startConnection and null until then; while it is null, disconnect and
	 * setDeviceCallback do nothing.
	 */
	private LockCommand currentHandler;
	/**
	 * Receives scan results. Each startScan or startScanWithFilter call replaces it, so only the
	 * latest caller hears about devices.
	 */
	private DeviceScanCallback scanListener;
	/**
	 * Device from the most recent startConnection, handed to the CPU firmware updater.
	 */
	private ScanDevice currentDevice;
	/**
	 * Callback from the most recent startConnection; startCpuFirmwareUpdate passes it on and then
	 * clearDeviceCallback sets it to null.
	 */
	private LockCallback deviceCallback;
	/**
	 * Addresses already reported through onDeviceFound during the current scan. It is cleared when
	 * a scan starts, so each scan reports a given address once.
	 */
	private List<String> foundAddresses = new ArrayList<String>();
	/**
	 * Shared registry of per-address LockClient objects. Both handlers report to it, and every
	 * command method looks its client up here.
	 */
	private LockConnectionManager connections = new LockConnectionManager();
	/**
	 * Maps device id to handler; initHandlers fills it with ids 0 and 1 only.
	 */
	private Map<Integer, LockCommand> handlersByType = new HashMap();

	/**
	 * Builds both handlers and their id map right away; no connection is made until
	 * startConnection is called.
	 */
	public CloudLockManager(Context context) {
		this.initHandlers(context);
	}

	/**
	 * Runs one KeyOperation after installing the cipher, or reports -2 if no client exists for the
	 * address. On a lock error it passes this same operation and anonymous callback to
	 * handleShortLockError, so a code-5 retry re-executes op unchanged and its outcome reaches the
	 * caller through the same path.
	 */
	private void sendKeyRequest(final String deviceAddr, int encryptType, final String key, int command, boolean flag, int param, int[] params, List<RecordItem> records, final ResultCallback<KeyOperation.Result> callback) {
		final LockClient connection = this.connections.getClient(deviceAddr);
		// Runs before the null check. sendEncodedKey checks for a missing client itself, so this
		// call does nothing when the address has no client.
		this.sendEncodedKey(deviceAddr, encryptType, key);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			// The flag and param come from the caller. listKeys passes true and the key type;
			// deleteKey passes false and -1, with the key id in params.
			KeyOperation op = new KeyOperation(command, flag, param, params);
			op.setConnection(connection);
			// Records are attached only for commands 1 and 2; any other command ignores the
			// records argument. addKey passes a one-element list here.
			if(command == 1 || command == 2) {
				op.setRecords(records);
			}

			op.execute(new Callback<KeyOperation.Result>() {
				public void success(KeyOperation.Result result) {
					if(callback != null) {
						callback.onSuccess(result);
					}

				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, key, code, message, op, callback, this);
				}

				// A timeout skips counter recovery and goes straight to code -1.
				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}
	}

	/**
	 * Same flow as sendKeyRequest, built on KeyOperationCommand and its Result type; the methods
	 * with the Alt suffix use this path.
	 */
	private void sendKeyRequestAlt(final String deviceAddr, int encryptType, final String key, int command, boolean flag, int param, int[] params, List<RecordItem> records, final ResultCallback<KeyOperationCommand.Result> callback) {
		final LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, key);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			KeyOperationCommand op = new KeyOperationCommand(command, flag, param, params);
			op.setConnection(connection);
			if(command == 1 || command == 2) {
				op.setRecords(records);
			}

			op.execute(new Callback<KeyOperationCommand.Result>() {
				public void success(KeyOperationCommand.Result result) {
					if(callback != null) {
						callback.onSuccess(result);
					}

				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, key, code, message, op, callback, this);
				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}
	}

	/**
	 * Used for retries after a counter re-read. It executes the request again with the original
	 * anonymous callback, so success and further errors land where the first attempt's would have.
	 */
	private void startRequest(Request request, Callback callback) {
		request.execute(callback);
	}

	/**
	 * Decodes the Base64 key and sets a cipher on the client for the address: type 0 gives
	 * SecretKeyCipher and type 1 gives KeyedCipher. Any other type, or a missing client, leaves
	 * the client's cipher as it was. Every keyed command calls this right before executing, so the
	 * key passed most recently is the one set on the client.
	 */
	private void sendEncodedKey(String deviceAddr, int encryptType, String encodedKey) {
		LockClient connection = this.connections.getClient(deviceAddr);
		if(connection != null) {
			byte[] key = Base64Codec.decode(encodedKey);
			if(encryptType == 0) {
				connection.setCipher(new SecretKeyCipher(key));
			} else if(encryptType == 1) {
				connection.setCipher(new KeyedCipher(key));
			}

		}
	}

	/**
	 * Looks up the handler by device id. Ids other than 0 and 1, for example 5, get bleHandler.
	 */
	private LockCommand getHandler(int deviceId) {
		LockCommand handler = this.handlersByType.get(deviceId);
		return handler == null ? this.bleHandler : handler;
	}

	/**
	 * Builds a scanner whose listener turns BleDevice results into ScanDevice objects for
	 * scanListener. longRangeScan is passed straight to BleScanner.
	 */
	private BleScanner createScanRequest(boolean longRangeScan) {
		return new BleScanner(longRangeScan, new ScanListener() {
			// An empty scan reaches the caller as onScanTimeout.
			public void onScanEmpty() {
				if(CloudLockManager.this.scanListener != null) {
					CloudLockManager.this.scanListener.onScanTimeout();
				}

			}

			public void onDeviceFound(BleDevice bleDevice, List<BleDevice> scannedDevices) {
				if(CloudLockManager.this.scanListener != null) {
					Logger.log("ScanCallback bleDevice:" + bleDevice);
					ScanDevice device = new ScanDevice();
					device.setBleDevice(bleDevice);
					device.setAddress(bleDevice.getAddress());
					// Deduplicates by address. A lock seen three times in one scan triggers
					// onDeviceFound only on its first sighting, until the next scan clears the
					// list.
					if(!CloudLockManager.this.foundAddresses.contains(device.getAddress())) {
						CloudLockManager.this.foundAddresses.add(device.getAddress());
						CloudLockManager.this.scanListener.onDeviceFound(device);
					}

				}
			}

			// The final list is converted in full without the foundAddresses check, so it holds
			// every device the scanner passed in, including ones already reported.
			public void onScanFinished(List<BleDevice> scannedDevices) {
				if(CloudLockManager.this.scanListener != null) {
					List cloudDevices = new ArrayList();
					Iterator iterator = scannedDevices.iterator();

					while(iterator.hasNext()) {
						BleDevice bleDevice = (BleDevice)iterator.next();
						ScanDevice deviceInfo = new ScanDevice();
						deviceInfo.setBleDevice(bleDevice);
						deviceInfo.setAddress(bleDevice.getAddress());
						cloudDevices.add(deviceInfo);
					}

					CloudLockManager.this.scanListener.onDevicesFound(cloudDevices);
				}
			}
		});
	}

	/**
	 * Error path for requests built around a CloudLock. Code 5 calls readAutoIncrementNum, sets
	 * the unsigned counter as the sequence, and starts the original request again with its
	 * original callback. If that read fails, the read's code and message reach the caller instead
	 * of the first error. Any other code is passed through unchanged.
	 */
	private void handleLockError(final CloudLock lock, int code, String message, final Request request, final InfoCallback callback, final Callback requestCallback) {
		// Code 5: the lock rejected the sequence number; re-read it and retry the request
		if(code == 5) {
			Logger.log("autuIncreaseNum error，start read autoIncreaseNum");
			// The lock object is reused; readAutoIncrementNum stores the new counter on it before
			// this callback runs.
			this.readAutoIncrementNum(lock, new InfoCallback() {
				public void onCloudLock(CloudLock cloudLockInfo) {
					int num = cloudLockInfo.getAutoIncreaseNum();
					Logger.log("read autoIncreaseNum success:" + num);
					// Static call that is not tied to this request object; the retry picks the
					// sequence up from there.
					Request.setSequence(num);
					CloudLockManager.this.startRequest(request, requestCallback);
				}

				public void onError(int code, String message) {
					Logger.log("read autoIncreaseNum failed:" + message);
					if(callback != null) {
						callback.onError(code, message);
					}

				}
			});
		} else if(callback != null) {
			callback.onError(code, message);
		}

	}

	/**
	 * Counterpart of handleLockError for requests that take the address, encryption type and key
	 * directly. It reads the counter through readAutoIncrementShort, which reinstalls the cipher
	 * from the same arguments, and then retries. No retry count is kept here, so a retry that
	 * fails with code 5 again starts another read.
	 */
	private void handleShortLockError(final String deviceAddr, final int encryptType, final String encodedKey, int code, String message, final Request request, final ResultCallback callback, final Callback requestCallback) {
		// Code 5: the lock rejected the sequence number; re-read it and retry the request
		if(code == 5) {
			Logger.log("autuIncreaseNum error，start read autoIncreaseNum");
			// The address, encryption type and key that reach this read are the ones the failed
			// request used.
			this.readAutoIncrementShort(deviceAddr, encryptType, encodedKey, new ResultCallback<Short>() {
				public void onSuccess(Short result) {
					Logger.log("read autoIncreaseNum success:" + result);
					int shortVal = result.shortValue();
					// The counter arrives as a signed short, and negatives are shifted up by
					// 65536. So -1 becomes 65535, -32768 becomes 32768, and 100 stays 100.
					Request.setSequence(shortVal < 0 ? shortVal + 65536 : shortVal);
					CloudLockManager.this.startRequest(request, requestCallback);
				}

				// A failed counter read ends the attempt; the caller sees the read's error, not
				// the original code 5.
				public void onError(int code, String message) {
					Logger.log("read autoIncreaseNum failed:" + message);
					if(callback != null) {
						callback.onError(code, message);
					}

				}
			});
		} else if(callback != null) {
			callback.onError(code, message);
		}

	}

	/**
	 * A device counts as compatible if its two type bytes equal this fixed pair or its version
	 * equals 20. Compatible devices get the 240 MTU request in adjustMtu and the close callback in
	 * attachHandler.
	 */
	private boolean isCompatibleDevice(ScanDevice device) {
		return Arrays.equals(device.getDeviceType(), new byte[]{-96, -64}) || device.getVersion() == 20;
	}

	/**
	 * Both handlers report connection events to the same LockConnectionManager, so clients are
	 * looked up there whichever handler connected them.
	 */
	private void initHandlers(Context context) {
		this.bleHandler = new BleHandler(context);
		this.bleHandler.setListener(this.connections);
		this.pluginHandler = new PluginHandler(context);
		this.pluginHandler.setListener(this.connections);
		this.handlersByType.put(Integer.valueOf(0), this.bleHandler);
		this.handlersByType.put(Integer.valueOf(1), this.pluginHandler);
	}

	/**
	 * Reads device info with the admin password. On success it builds a CloudLock from the
	 * password and key bytes the request parsed, plus the reported hardware and software versions
	 * and the short map. It installs no cipher before sending and has no code-5 recovery, so
	 * errors go straight to the callback.
	 */
	public void bindDevice(final ScanDevice device, String adminPassword, final InfoCallback callback) {
		final String mac = device.getAddress();
		LockClient connection = this.connections.getClient(mac);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			final ReadDeviceInfo request = new ReadDeviceInfo(adminPassword);
			request.setConnection(connection);
			request.execute(new Callback<ReadDeviceInfo.DeviceInfoResponse>() {
				public void success(ReadDeviceInfo.DeviceInfoResponse response) {
					if(callback != null) {
						// The lock is built only when a callback exists; with a null callback the
						// cipher below is never installed either.
						CloudLock lock = new CloudLock(mac);
						lock.setScanDevice(device);
						lock.setAdminPasswordBytes(request.getAdminPasswordBytes());
						lock.setOpenLockPasswordBytes(request.getOpenLockPasswordBytes());
						lock.setEntryptKeyBytes(request.getEntryptKeyBytes());
						lock.setEncryptType(request.getEncryptType());
						DeviceInfo info = new DeviceInfo();
						info.setHardwareVersion(response.hardwareVersion);
						info.setSoftwareVersion(response.softwareVersion);
						lock.setProductInfo(info);
						lock.setDeviceShortMap(response.deviceShortMap);
						// The key bytes are re-encoded to Base64 because sendEncodedKey decodes
						// its argument. This sets the lock's own cipher on the client for later
						// commands to this address.
						CloudLockManager.this.sendEncodedKey(mac, request.getEncryptType(), Base64Codec.encode(request.getEntryptKeyBytes()));
						callback.onCloudLock(lock);
					}

				}

				public void onError(int code, String message) {
					if(callback != null) {
						callback.onError(code, message);
					}

				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}

	}

	/**
	 * Answers from the connection registry, whichever handler is current.
	 */
	public boolean isConnected(String macAddr) {
		return this.connections.isConnected(macAddr);
	}

	/**
	 * Sends a RegisterKeyCommand with the auth flag, registration type and control info after
	 * installing the cipher. callback must not be null, because the success, timeout and
	 * missing-client paths call it directly. Code 5 goes through handleShortLockError.
	 */
	public void registerKey(final String deviceAddr, int encryptType, final String key, boolean useAuth, ConstParams.KeyRegistType registType, ConstParams.KeyRegistControlInfo controlInfo, final ResultCallback<Void> callback) {
		final LockClient client = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, key);
		if(client == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			RegisterKeyCommand command = new RegisterKeyCommand(useAuth, registType, controlInfo);
			command.setConnection(client);
			command.execute(new Callback<Void>() {
				public void success(Void value) {
					callback.onSuccess(value);
				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, key, code, message, command, callback, this);
				}

				public void timeout() {
					callback.onError(-1, ErrorMessages.message(-1));
				}
			});
		}
	}

	/**
	 * Convenience form of sendPacket. It uses the command and sub-command constants from
	 * SendPacket with step 0, serverType 2 and deviceType 1, and passes packetIndex in the
	 * position sendPacket calls totalPackets.
	 */
	public void sendPacketDefault(String deviceAddr, int encryptType, String encodedKey, byte[] payload, int packetIndex, long crc32, int mtu, ResultCallback<Void> callback) {
		this.sendPacket(deviceAddr, encryptType, encodedKey, payload, SendPacket.COMMAND, SendPacket.SUB_COMMAND, 0, 2, 1, packetIndex, crc32, mtu, callback);
	}

	/**
	 * Sends one packet through SendPacket, tagged with a fresh id from
	 * LockConnectionManager.nextId. Code 5 gets a counter re-read, and the same packet object is
	 * then sent again.
	 */
	public void sendPacket(final String deviceAddr, int encryptType, final String encodedKey, byte[] payload, int command, int subCommand, int step, int serverType, int deviceType, int totalPackets, long crc32, int mtu, final ResultCallback<Void> callback) {
		LockClient client = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(client == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			// The id is taken once per call from the static LockConnectionManager.nextId; a code-5
			// retry resends the same packet object with the same id.
			int id = LockConnectionManager.nextId();
			final SendPacket packet = new SendPacket(payload, command, subCommand, step, serverType, deviceType, totalPackets, crc32, id, mtu);
			packet.setConnection(client);
			// The anonymous callback is also the one reused by a retry, so a retried packet
			// reports through these same three methods.
			packet.execute(new Callback<Void>() {
				public void success(Void value) {
					if(callback != null) {
						callback.onSuccess(null);
					}

				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, packet, callback, this);
				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}
	}

	/**
	 * Lists key records of keyType using key operation 4 with flag true, and hands on the result's
	 * records list as it is.
	 */
	public void listKeys(String deviceAddr, int encryptType, String encodedKey, int keyType, final ResultCallback<List<RecordItem>> callback) {
		this.sendKeyRequest(deviceAddr, encryptType, encodedKey, 4, true, keyType, null, null, new ResultCallback<KeyOperation.Result>() {
			public void onError(int code, String message) {
				if(callback != null) {
					callback.onError(code, message);
				}

			}

			public void onSuccess(KeyOperation.Result value) {
				if(callback != null) {
					callback.onSuccess(value.records);
				}

			}
		});
	}

	/**
	 * Deletes the key keyId on the lock with command 3, the key id as the only parameter.
	 */
	public void deleteKey(String deviceAddr, int encryptType, String encodedKey, int keyId, final ResultCallback<Void> callback) {
		this.sendKeyRequest(deviceAddr, encryptType, encodedKey, 3, false, -1, new int[]{keyId}, null, new ResultCallback<KeyOperation.Result>() {
			public void onError(int code, String message) {
				callback.onError(code, message);
			}

			public void onSuccess(KeyOperation.Result value) {
				// The operation result is dropped; only completion is reported.
				callback.onSuccess(null);
			}
		});
	}

	/**
	 * Same as deleteKey, but goes through KeyOperationCommand.
	 */
	public void deleteKeyAlt(String deviceAddr, int encryptType, String encodedKey, int keyId, final ResultCallback<Void> callback) {
		this.sendKeyRequestAlt(deviceAddr, encryptType, encodedKey, 3, false, -1, new int[]{keyId}, null, new ResultCallback<KeyOperationCommand.Result>() {
			public void onError(int code, String message) {
				callback.onError(code, message);
			}

			public void onSuccess(KeyOperationCommand.Result value) {
				callback.onSuccess(null);
			}
		});
	}

	/**
	 * Alt counterpart of listKeys, sent through sendKeyRequestAlt.
	 */
	public void listKeysAlt(String deviceAddr, int encryptType, String encodedKey, int keyType, final ResultCallback<List<RecordItem>> callback) {
		this.sendKeyRequestAlt(deviceAddr, encryptType, encodedKey, 4, true, keyType, null, null, new ResultCallback<KeyOperationCommand.Result>() {
			public void onError(int code, String message) {
				if(callback != null) {
					callback.onError(code, message);
				}

			}

			public void onSuccess(KeyOperationCommand.Result value) {
				if(callback != null) {
					callback.onSuccess(value.records);
				}

			}
		});
	}

	/**
	 * Reads the unlock limits with ReadUnlockLimits and passes on result.limits. Code 5 from the
	 * lock leads to a counter re-read and a retry.
	 */
	public void listUnlockLimits(final String deviceAddr, int encryptType, final String encodedKey, final ResultCallback<List<UnlockLimitInfo>> callback) {
		LockClient client = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(client == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			final ReadUnlockLimits command = new ReadUnlockLimits();
			command.setConnection(client);
			command.execute(new Callback<ReadUnlockLimits.Result>() {
				public void success(ReadUnlockLimits.Result result) {
					if(callback != null) {
						callback.onSuccess(result.limits);
					}

				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}
	}

	/**
	 * Returns the same result type as listUnlockLimits, but through GetUnlockLimitsCommand, which
	 * takes limit as its argument. callback must not be null, because success and timeout call it
	 * directly.
	 */
	public void queryUnlockLimits(String deviceAddr, int encryptType, String encodedKey, int limit, final ResultCallback<List<UnlockLimitInfo>> callback) {
		LockClient client = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(client == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			final GetUnlockLimitsCommand command = new GetUnlockLimitsCommand(limit);
			command.setConnection(client);
			command.execute(new Callback<GetUnlockLimitsCommand.UnlockLimitsResponse>() {
				public void success(GetUnlockLimitsCommand.UnlockLimitsResponse response) {
					callback.onSuccess(response.limits);
				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					callback.onError(-1, ErrorMessages.message(-1));
				}
			});
		}
	}

	/**
	 * Reads the lock's 16-bit counter through ReadMessageCounter and stores it unsigned on the lock. A
	 * null lock throws instead of reporting through the callback.
	 */
	public void readAutoIncrementNum(final CloudLock cloudLock, final InfoCallback callback) {
		if(cloudLock == null) {
			throw new NullPointerException("CloudLock对象不能为null");
		} else {
			final LockClient connection = this.connections.getClient(cloudLock.getDeviceAddress());
			// Installs the cipher from the key stored on the lock before checking for a client, so
			// a missing client makes this a no-op and -2 follows.
			this.sendEncodedKey(cloudLock.getDeviceAddress(), cloudLock.getEncryptType(), cloudLock.getEntryptKeyHex());
			if(connection == null) {
				callback.onError(-2, ErrorMessages.message(-2));
			} else {
				final ReadMessageCounter command = new ReadMessageCounter();
				command.setConnection(connection);
				command.execute(new Callback<ReadMessageCounter.CounterResponse>() {
					public void success(ReadMessageCounter.CounterResponse resInfo) {
						if(callback != null) {
							int autoIncrementNum = resInfo.counter;
							autoIncrementNum = autoIncrementNum < 0?autoIncrementNum + '\uffff' + 1:autoIncrementNum;
							cloudLock.setAutoIncreaseNum(autoIncrementNum);
							callback.onCloudLock(cloudLock);
						}

					}

					public void onError(int code, String message) {
						if(callback != null) {
							// The lock's message is replaced with the standard text for the code.
							callback.onError(code, ErrorMessages.message(code));
						}

					}

					public void timeout() {
						if(callback != null) {
							callback.onError(-1, ErrorMessages.message(-1));
						}

					}
				});
			}
		}
	}

	/**
	 * Returns the counter raw as a signed Short, and handleShortLockError does the unsigned
	 * conversion. Errors carry the standard text for their code rather than the lock's message.
	 */
	public void readAutoIncrementShort(String deviceAddr, int encryptType, String encodedKey, final ResultCallback<Short> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			ReadMessageCounter command = new ReadMessageCounter();
			command.setConnection(connection);
			command.execute(new Callback<ReadMessageCounter.CounterResponse>() {
				public void success(ReadMessageCounter.CounterResponse resInfo) {
					if(callback != null) {
						callback.onSuccess(Short.valueOf(resInfo.counter));
					}

				}

				public void onError(int code, String message) {
					if(callback != null) {
						callback.onError(code, ErrorMessages.message(code));
					}

				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}
	}

	/**
	 * Sends ReadBytes on the existing client without installing a cipher first and without code-5
	 * recovery. Errors pass through with the lock's own message.
	 */
	public void readBytes(String deviceAddr, final ResultCallback<byte[]> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			ReadBytes command = new ReadBytes();
			command.setConnection(connection);
			command.execute(new Callback<byte[]>() {
				public void success(byte[] value) {
					if(callback != null) {
						callback.onSuccess(value);
					}

				}

				public void onError(int code, String message) {
					if(callback != null) {
						callback.onError(code, message);
					}

				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}
	}

	/**
	 * Reads a record for the lock's current device number, stores its type and payload on the
	 * CloudLock through putDeviceInfo, and hands the same lock back. Errors go through
	 * handleLockError, which can re-read the counter and retry. A null lock throws instead of
	 * reaching the callback.
	 */
	public void readDeviceRecord(final CloudLock cloudLock, final InfoCallback callback) {
		if(cloudLock == null) {
			throw new NullPointerException("CloudLock对象不能为null");
		} else {
			LockClient connection = this.connections.getClient(cloudLock.getDeviceAddress());
			if(connection == null) {
				callback.onError(-2, ErrorMessages.message(-2));
			} else {
				// Here the cipher is installed only after the client is known to exist.
				this.sendEncodedKey(cloudLock.getDeviceAddress(), cloudLock.getEncryptType(), cloudLock.getEntryptKeyHex());
				final ReadRecord command = new ReadRecord(cloudLock.getCurrentDeviceNum());
				command.setConnection(connection);
				command.execute(new Callback<ReadRecord.RecordResponse>() {
					public void success(ReadRecord.RecordResponse record) {
						if(callback != null) {
							// Stored only when a callback exists; with a null callback the record
							// is read and then discarded.
							cloudLock.putDeviceInfo(record.type, record.payload);
							callback.onCloudLock(cloudLock);
						}

					}

					public void onError(int code, String message) {
						CloudLockManager.this.handleLockError(cloudLock, code, message, command, callback, this);
					}

					public void timeout() {
						if(callback != null) {
							callback.onError(-1, ErrorMessages.message(-1));
						}

					}
				});
			}
		}
	}

	/**
	 * Reads recordCount key entries and accepts counts from 1 to 40 inclusive. A count of 0 or 41,
	 * for example, yields -4 without touching the cipher or the lock.
	 */
	public void fetchRecordsLimited(String addr, int encryptType, String encodedKey, int recordCount, final ResultCallback<List<KeyEntry>> callback) {
		if(recordCount <= 40 && recordCount >= 1) {
			LockClient connection = this.connections.getClient(addr);
			this.sendEncodedKey(addr, encryptType, encodedKey);
			if(connection == null) {
				callback.onError(-2, ErrorMessages.message(-2));
			} else {
				ReadKeyEntries command = new ReadKeyEntries(recordCount);
				command.setConnection(connection);
				command.execute(new Callback<ReadKeyEntries.Result>() {
					public void success(ReadKeyEntries.Result result) {
						if(callback != null) {
							callback.onSuccess(result.entries);
						}

					}

					public void onError(int code, String message) {
						CloudLockManager.this.handleShortLockError(addr, encryptType, encodedKey, code, message, command, callback, this);
					}

					public void timeout() {
						if(callback != null) {
							callback.onError(-1, ErrorMessages.message(-1));
						}

					}
				});
			}
		} else {
			if(callback != null) {
				// The range check runs before any lookup, so the callback sees -4 even when no
				// client exists for the address.
				callback.onError(-4, ErrorMessages.message(-4));
			}

		}
	}

	/**
	 * Reads the key list from startIndex through GetKeyListCommand. callback must not be null,
	 * because success and timeout call it directly.
	 */
	public void fetchRecords(String deviceAddr, int encryptType, String encodedKey, int startIndex, final ResultCallback<List<KeyEntry>> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			final GetKeyListCommand command = new GetKeyListCommand(startIndex);
			command.setConnection(connection);
			command.execute(new Callback<GetKeyListCommand.KeyListResponse>() {
				public void success(GetKeyListCommand.KeyListResponse result) {
					callback.onSuccess(result.keys);
				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					callback.onError(-1, ErrorMessages.message(-1));
				}
			});
		}
	}

	/**
	 * Reads key infos through ReadKeyInfos; isIndex, page and pageSize are passed to the command
	 * unchanged, and result.keys goes to the caller.
	 */
	public void queryKeys(String deviceAddr, int encryptType, String encodedKey, boolean isIndex, int page, int[] pageSize, final ResultCallback<List<KeyInfo>> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			final ReadKeyInfos command = new ReadKeyInfos(isIndex, page, pageSize);
			command.setConnection(connection);
			command.execute(new Callback<ReadKeyInfos.Result>() {
				public void success(ReadKeyInfos.Result result) {
					if(callback != null) {
						callback.onSuccess(result.keys);
					}

				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}
	}

	/**
	 * Takes the same parameters as queryKeys but uses GetKeyInfoCommand, whose result is already
	 * the list of KeyInfo. callback must not be null.
	 */
	public void queryKeysAlt(String deviceAddr, int encryptType, String encodedKey, boolean isIndex, int page, int[] pageSize, final ResultCallback<List<KeyInfo>> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			final GetKeyInfoCommand command = new GetKeyInfoCommand(isIndex, page, pageSize);
			command.setConnection(connection);
			command.execute(new Callback<List<KeyInfo>>() {
				public void success(List<KeyInfo> result) {
					callback.onSuccess(result);
				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					callback.onError(-1, ErrorMessages.message(-1));
				}
			});
		}
	}

	/**
	 * Reads the lock configuration and passes on result.config; a code-5 error leads to a counter
	 * re-read and a retry.
	 */
	public void queryConfig(String deviceAddr, int encryptType, String encodedKey, final ResultCallback<LockConfig> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			final ReadLockConfig command = new ReadLockConfig();
			command.setConnection(connection);
			command.execute(new Callback<ReadLockConfig.Result>() {
				public void success(ReadLockConfig.Result value) {
					if(callback != null) {
						callback.onSuccess(value.config);
					}

				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}
	}

	/**
	 * Reads the lock clock and hands back result.seconds as a Long.
	 */
	public void queryTime(String deviceAddr, int encryptType, String encodedKey, final ResultCallback<Long> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			final ReadClock command = new ReadClock();
			command.setConnection(connection);
			command.execute(new Callback<ReadClock.Result>() {
				public void success(ReadClock.Result result) {
					if(callback != null) {
						callback.onSuccess(result.seconds);
					}

				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}
	}

	/**
	 * Sends UpdatePassword with the new password after installing the cipher. callback must not be
	 * null, because success and timeout call it directly.
	 */
	public void updatePassword(String deviceAddr, int encryptType, String encodedKey, String newPassword, final ResultCallback<Void> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			UpdatePassword command = new UpdatePassword(newPassword);
			command.setConnection(connection);
			command.execute(new Callback<Void>() {
				public void success(Void value) {
					callback.onSuccess(value);
				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					callback.onError(-1, ErrorMessages.message(-1));
				}
			});
		}
	}

	public void removeConnection(String address) {
		if(this.connections != null) {
			this.connections.remove(address);
		}

	}

	/**
	 * Writes the lock's admin password with SetAdminPassword after installing the lock's cipher.
	 * Success returns the same CloudLock, code 5 is handled by handleLockError, and a null lock
	 * throws.
	 */
	public void writeAdminPassword(final CloudLock cloudLock, final InfoCallback callback) {
		if(cloudLock == null) {
			throw new NullPointerException("CloudLock对象不能为null");
		} else {
			LockClient connection = this.connections.getClient(cloudLock.getDeviceAddress());
			if(connection == null) {
				callback.onError(-2, ErrorMessages.message(-2));
			} else {
				this.sendEncodedKey(cloudLock.getDeviceAddress(), cloudLock.getEncryptType(), cloudLock.getEntryptKeyHex());
				final SetAdminPassword request = new SetAdminPassword(cloudLock.getAdminPassword());
				request.setConnection(connection);
				request.execute(new Callback<Void>() {
					public void success(Void value) {
						if(callback != null) {
							callback.onCloudLock(cloudLock);
						}

					}

					public void onError(int code, String message) {
						CloudLockManager.this.handleLockError(cloudLock, code, message, request, callback, this);
					}

					public void timeout() {
						if(callback != null) {
							callback.onError(-1, ErrorMessages.message(-1));
						}

					}
				});
			}
		}
	}

	/**
	 * Starts a scan that keeps devices passing AddressFilter and a PacketFilter that matches
	 * idPrefix and idSuffix, with a service UUID filter of three short UUIDs. The return value is
	 * whatever BleManager.startScan returns.
	 */
	public int startScanWithFilter(DeviceScanCallback callback, int timeout, byte[] idPrefix, byte[] idSuffix, boolean longRangeScan) {
		this.scanListener = callback;
		// Clearing here lets a device found in an earlier scan be reported again in this one.
		this.foundAddresses.clear();
		BleScanner request = this.createScanRequest(longRangeScan);
		PacketFilter packetFilter = new PacketFilter();
		packetFilter.setIdPrefix(idPrefix);
		packetFilter.setIdSuffix(idSuffix);
		request.addFilter(new AddressFilter());
		request.addFilter(packetFilter);
		request.setTimeout(timeout);
		// These service UUIDs are added only here; startScan adds none.
		request.addServiceUuidFilters(new String[]{"FEE7", "0001", "B350"});
		return BleManager.getInstance().startScan(request);
	}

	/**
	 * Unfiltered scan, because the added filter accepts every device. allowLESPScan is passed to
	 * the scanner as its longRangeScan flag.
	 */
	public int startScan(DeviceScanCallback callback, int timeout, boolean allowLESPScan) {
		this.scanListener = callback;
		this.foundAddresses.clear();
		BleScanner request = this.createScanRequest(allowLESPScan);
		// The constructor argument 8 is passed to AbstractFilter as it stands; matches always
		// returns true.
		request.addFilter(new AbstractFilter(8) {
			public boolean matches(BluetoothDevice btDevice, int rssi, byte[] scanRecord) {
				return true;
			}
		});
		request.setTimeout(timeout);
		return BleManager.getInstance().startScan(request);
	}

	/**
	 * Sends SetUnlockLimitCommand with mode as its only argument. callback must not be null.
	 */
	public void setLockMode(String deviceAddr, int encryptType, String encodedKey, int mode, final ResultCallback<Void> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			SetUnlockLimitCommand command = new SetUnlockLimitCommand(mode);
			command.setConnection(connection);
			command.execute(new Callback<Void>() {
				public void success(Void value) {
					callback.onSuccess(value);
				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					callback.onError(-1, ErrorMessages.message(-1));
				}
			});
		}
	}

	/**
	 * Reads DeviceInfo through ReadStatus after installing the cipher. callback must not be null.
	 */
	public void queryInfo(String deviceAddr, int encryptType, String encodedKey, final ResultCallback<DeviceInfo> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			final ReadStatus command = new ReadStatus();
			command.setConnection(connection);
			command.execute(new Callback<DeviceInfo>() {
				public void success(DeviceInfo info) {
					callback.onSuccess(info);
				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					callback.onError(-1, ErrorMessages.message(-1));
				}
			});
		}
	}

	/**
	 * Stores the MTU in the shared BleConfig and returns true, or returns false and changes
	 * nothing when the size is above the default on a platform older than Lollipop.
	 */
	public boolean requestMtu(int mtu) {
		// MTU above 20 is only supported from API 21 on
		if(mtu > BleConfig.DEFAULT_MTU && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return false;
		}

		// Global setting, not tied to any one connection.
		BleConfig.setMtu(mtu);
		return true;
	}

	/**
	 * Writes keys with WriteKeyInfosCommand for the given mode and group. sendKeyInfos takes the
	 * same arguments but uses WriteKeyInfos and checks its callback for null.
	 */
	public void configureKeys(String deviceAddr, int encryptType, String encodedKey, List<KeyInfo> keys, int mode, int group, final ResultCallback<Void> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			WriteKeyInfosCommand command = new WriteKeyInfosCommand(keys, mode, group);
			command.setConnection(connection);
			command.execute(new Callback<Void>() {
				public void success(Void value) {
					callback.onSuccess(value);
				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					callback.onError(-1, ErrorMessages.message(-1));
				}
			});
		}
	}

	/**
	 * Takes effect only after a handler has been chosen by startConnection. Before that, the call is
	 * ignored.
	 */
	public void setDeviceCallback(LockCallback callback) {
		if(this.currentHandler != null) {
			this.currentHandler.setLockCallback(callback);
		}

	}

	/**
	 * Compatible devices ask for 240. All other devices get the default, which is also stored as
	 * the registry's default MTU. The boolean from requestMtu is not checked here, so on older
	 * platforms the 240 request leaves the earlier value in place.
	 */
	public void adjustMtu(ScanDevice device) {
		if(this.isCompatibleDevice(device)) {
			this.requestMtu(240);
		} else {
			this.requestMtu(BleConfig.DEFAULT_MTU);
			// Only the non-compatible branch updates the registry here; for compatible devices
			// that happens through the close callback from attachHandler.
			this.connections.setDefaultMtu(BleConfig.DEFAULT_MTU);
		}
	}

	public void setKeyRegistListener(KeyRegistListener listener) {
		if(this.connections != null) {
			this.connections.setKeyRegistListener(listener);
		}

	}

	/**
	 * Only a BleHandler paired with a compatible device gets a close callback. That callback
	 * stores the MTU the handler reports on close as the registry's default. Any other pairing
	 * leaves the handler as it is.
	 */
	public void attachHandler(final ScanDevice device, LockCommand handler) {
		if(handler instanceof BleHandler && this.isCompatibleDevice(device)) {
			((BleHandler)handler).setCloseCallback(new CloseCallback() {
				public void onClose(int defaultMtu) {
					CloudLockManager.this.connections.setDefaultMtu(defaultMtu);
				}
			});
		}

	}

	/**
	 * Stops the scan through the BleManager singleton.
	 */
	public void stopScan() {
		BleManager.getInstance().stopScan();
		if(this.scanListener != null) {
			BleScanner scanner = BleManager.getInstance().getScanner();
			if(scanner != null) {
				Collection bleDevices = scanner.getDeviceCollection();
				ArrayList cloudDevices = new ArrayList();
				Iterator iterator = bleDevices.iterator();

				while(iterator.hasNext()) {
					BleDevice bleDevice = (BleDevice)iterator.next();
					ScanDevice btDevice = new ScanDevice();
					btDevice.setBleDevice(bleDevice);
					btDevice.setAddress(bleDevice.getAddress());
					cloudDevices.add(btDevice);
				}
			}
		}

	}

	/**
	 * Writes the user card payloads for a group and sub-index, with delay passed to
	 * WriteUserCards. Code 5 leads to a counter re-read and a retry.
	 */
	public void sendCardList(String deviceAddr, int encryptType, String encodedKey, List<String> payloads, int group, int subIndex, int delay, final ResultCallback<Void> callback) {
		LockClient client = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(client == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			// The timeout of 10000 ms is set on the client object itself before the write, not on
			// the command.
			client.setTimeoutMs(10000);
			WriteUserCards command = new WriteUserCards(payloads, group, subIndex, delay);
			command.setConnection(client);
			command.execute(new Callback<Void>() {
				public void success(Void value) {
					callback.onSuccess(value);
				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					callback.onError(-1, ErrorMessages.message(-1));
				}
			});
		}

	}

	/**
	 * Starts a DFU update through DfuUpdater, which shares the connection registry, and relays the
	 * DFU progress events to listener. The extracted flag is passed through to the updater.
	 */
	public void startFirmwareUpdate(Context context, String deviceAddress, int encryptType, String firmwarePath, DfuUpdater.DfuCallback dfuCallback, final DfuStateListener listener, boolean extracted) {
		DfuUpdater dfuUpdater = new DfuUpdater(this.connections, deviceAddress, encryptType);
		dfuUpdater.start(context, this, firmwarePath, dfuCallback, new DfuProgressListener() {
			public void onDeviceConnected(String deviceAddress) {
				listener.onDeviceConnected(deviceAddress);
			}

			public void onDeviceConnecting(String deviceAddress) {
				listener.onDeviceConnecting(deviceAddress);
			}

			public void onDeviceDisconnected(String deviceAddress) {
				listener.onDeviceDisconnected(deviceAddress);
			}

			public void onDeviceDisconnecting(String deviceAddress) {
				listener.onDeviceDisconnecting(deviceAddress);
			}

			public void onDfuAborted(String deviceAddress) {
				listener.onDfuAborted(deviceAddress);
			}

			public void onDfuCompleted(String deviceAddress) {
				listener.onDfuCompleted(deviceAddress);
			}

			public void onDfuProcessStarted(String deviceAddress) {
				listener.onDfuProcessStarting(deviceAddress);
			}

			public void onDfuProcessStarting(String deviceAddress) {
				listener.onDfuProcessStarting(deviceAddress);
			}

			public void onEnablingDfuMode(String deviceAddress) {
				listener.onEnablingDfuMode(deviceAddress);
			}

			public void onError(String deviceAddress, int error, int errorType, String message) {
				listener.onError(deviceAddress, error, errorType, message);
			}

			public void onFirmwareValidating(String deviceAddress) {
				listener.onFirmwareValidating(deviceAddress);
			}

			public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
				listener.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
			}
		}, extracted);
	}

	/**
	 * Adds one record with key operation 1 and reports the operation's count as an Integer; the
	 * cast keeps the low 32 bits.
	 */
	public void addKey(String deviceAddr, int encryptType, String encodedKey, RecordItem record, final ResultCallback<Integer> callback) {
		ArrayList records = new ArrayList();
		records.add(record);
		this.sendKeyRequest(deviceAddr, encryptType, encodedKey, 1, false, -1, null, records, new ResultCallback<KeyOperation.Result>() {
			public void onError(int code, String message) {
				if(callback != null) {
					callback.onError(code, message);
				}

			}

			public void onSuccess(KeyOperation.Result value) {
				if(callback != null) {
					// Narrowed with an int cast before boxing.
					callback.onSuccess(Integer.valueOf((int)value.count));
				}

			}
		});
	}

	/**
	 * The callback and device stored by startConnection are passed to the updater, and then the stored
	 * callback is dropped. Because of that, a second call would get a null callback.
	 */
	public void startCpuFirmwareUpdate(String deviceAddress, String filePath, int type, final FirmwareUpdater.FirmwareCallback callback) {
		// The updater receives the stored deviceCallback and currentDevice, so startConnection
		// must have run for them to be non-null.
		FirmwareUpdater updater = new FirmwareUpdater(this, this.connections, deviceAddress, filePath, type, this.deviceCallback, this.currentDevice, callback);
		updater.startUpdate();
		this.clearDeviceCallback();
	}

	/**
	 * Alt counterpart of addKey, sent through sendKeyRequestAlt.
	 */
	public void addKeyAlt(String deviceAddr, int encryptType, String encodedKey, RecordItem record, final ResultCallback<Integer> callback) {
		ArrayList records = new ArrayList();
		records.add(record);
		this.sendKeyRequestAlt(deviceAddr, encryptType, encodedKey, 1, false, -1, null, records, new ResultCallback<KeyOperationCommand.Result>() {
			public void onError(int code, String message) {
				if(callback != null) {
					callback.onError(code, message);
				}

			}

			public void onSuccess(KeyOperationCommand.Result value) {
				if(callback != null) {
					callback.onSuccess(Integer.valueOf((int)value.count));
				}

			}
		});
	}

	/**
	 * Hands filePath to a BleUpgrader that shares this manager and the connection registry; false
	 * is passed as its fourth constructor argument.
	 */
	public void startBleUpgrade(Context context, String filePath, BluetoothDevice device, boolean supportsBinaryMode, BleUpgrader.ProgressListener listener) {
		BleUpgrader updater = new BleUpgrader(context, this, this.connections, device, false, supportsBinaryMode, listener);
		updater.startUpgrade(filePath);
	}

	/**
	 * Stores a per-address packet callback in the registry; connectDevice calls this before it
	 * connects.
	 */
	public void registerListener(String address, PacketCallback callback) {
		this.connections.setCallback(address, callback);
	}

	/**
	 * Starts an UnlockSession for the address that shares the registry and this manager, and sends
	 * filePath through it.
	 */
	public void startTransfer(String address, String filePath, int lockId, String encrypted, UnlockSession.SessionListener listener) {
		UnlockSession session = new UnlockSession(this.connections, this, address, listener);
		session.startTransfer(filePath);
	}

	/**
	 * startCpuFirmwareUpdate calls this right after handing the callback to the updater.
	 */
	public void clearDeviceCallback() {
		this.deviceCallback = null;
	}

	/**
	 * Writes keys through WriteKeyInfos and reports success as null. Code 5 leads to a counter
	 * re-read and a retry.
	 */
	public void sendKeyInfos(String deviceAddr, int encryptType, String encodedKey, List<KeyInfo> keys, int mode, int group, final ResultCallback<Void> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			WriteKeyInfos command = new WriteKeyInfos(keys, mode, group);
			command.setConnection(connection);
			command.execute(new Callback<Void>() {
				public void success(Void value) {
					if(callback != null) {
						callback.onSuccess(null);
					}

				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}

	}

	/**
	 * Passes the address to the current handler. Before any startConnection call, this does nothing.
	 */
	public void disconnect(String addr) {
		if(this.currentHandler != null) {
			this.currentHandler.closeConnection(addr);
		}

	}

	/**
	 * Sends the indices and values arrays together to WriteSettings after installing the cipher.
	 */
	public void writeSettings(String deviceAddr, int encryptType, String encodedKey, int[] indices, int[] values, final ResultCallback<Void> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			WriteSettings command = new WriteSettings(indices, values);
			command.setConnection(connection);
			command.execute(new Callback<Void>() {
				public void success(Void value) {
					if(callback != null) {
						callback.onSuccess(null);
					}

				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}

	}

	/**
	 * Verifies the admin password stored on the lock. It installs no cipher and does not retry on
	 * code 5, and a null lock throws.
	 */
	public void confirmBinding(CloudLock lock, final InfoCallback callback) {
		if(lock == null) {
			throw new NullPointerException("CloudLock对象不能为null");
		}
		final String addr = lock.getDeviceAddress();
		final LockClient dev = this.connections.getClient(addr);
		if(dev == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			final VerifyAdminPassword command = new VerifyAdminPassword(lock.getAdminPassword());
			command.setConnection(dev);
			command.execute(new Callback<Void>() {
				public void onError(int code, String message) {
					if(callback != null) {
						callback.onError(code, message);
					}

				}

				public void success(Void value) {
					if(callback != null) {
						// Marks the lock's scan device active only on a verified password, and
						// only when a callback exists.
						lock.setScanDeviceActive(true);
						callback.onCloudLock(lock);
					}

				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}

	}

	/**
	 * Passes time unchanged to SetClock; code 5 leads to a counter re-read and a retry.
	 */
	public void setTime(String deviceAddr, int encryptType, String encodedKey, long time, final ResultCallback<Void> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			SetClock request = new SetClock(time);
			request.setConnection(connection);
			request.execute(new Callback<Void>() {
				public void success(Void value) {
					if(callback != null) {
						callback.onSuccess(null);
					}

				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, request, callback, this);
				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}

	}

	/**
	 * Registers the packet callback, then installs a connect listener that reapplies the given key
	 * whenever the registry reports text, using that text as the device address. Then
	 * startConnection connects.
	 */
	public void connectDevice(ScanDevice device, final int encryptType, final String encodedKey, LockCallback callback, PacketCallback packetCallback) {
		this.registerListener(device.getAddress(), packetCallback);
		// The encryption type and key are captured here, so later notifications reapply these
		// values even if other calls used a different key in between.
		this.connections.setConnectListener(new ConnectionNotifier.TextListener() {
			public void onText(String text) {
				CloudLockManager.this.sendEncodedKey(text, encryptType, encodedKey);
			}
		});
		this.startConnection(device, callback);
	}

	/**
	 * Records the device and callback, chooses the handler by device id, then sets up the close
	 * callback and MTU before connecting.
	 */
	public void startConnection(ScanDevice info, LockCallback callback) {
		this.currentDevice = info;
		this.deviceCallback = callback;
		this.currentHandler = this.getHandler(info.getDeviceId());
		this.attachHandler(info, this.currentHandler);
		this.adjustMtu(info);
		// BleConfig's MTU has already been set by adjustMtu when this connect starts.
		this.currentHandler.connectDevice(info.getAddress(), callback);
		// The device id, not an MTU size, is passed as the second argument.
		this.connections.setDeviceMtu(info.getAddress(), info.getDeviceId());
		// Points the registry at the chosen handler after the connect call has started.
		this.connections.setListener(this.currentHandler);
	}

	/**
	 * Sends SetVolume with the given volume after installing the cipher; code 5 leads to a counter
	 * re-read and a retry.
	 */
	public void setVolume(String deviceAddr, int encryptType, String encodedKey, int volume, final ResultCallback<Void> callback) {
		LockClient connection = this.connections.getClient(deviceAddr);
		this.sendEncodedKey(deviceAddr, encryptType, encodedKey);
		if(connection == null) {
			callback.onError(-2, ErrorMessages.message(-2));
		} else {
			SetVolume command = new SetVolume(volume);
			command.setConnection(connection);
			command.execute(new Callback<Void>() {
				public void success(Void value) {
					if(callback != null) {
						callback.onSuccess(null);
					}

				}

				public void onError(int code, String message) {
					CloudLockManager.this.handleShortLockError(deviceAddr, encryptType, encodedKey, code, message, command, callback, this);
				}

				public void timeout() {
					if(callback != null) {
						callback.onError(-1, ErrorMessages.message(-1));
					}

				}
			});
		}
	}

	/**
	 * Reads basic device info and wraps it in a new CloudLock for mac. No cipher is installed and
	 * code 5 is not retried. A null mac throws instead of reaching the callback.
	 */
	public void getLockInfo(final String mac, final InfoCallback callback) {
		if(mac == null) {
			throw new NullPointerException("mac cannot be null");
		} else {
			LockClient connection = this.connections.getClient(mac);
			if(connection == null) {
				callback.onError(-2, ErrorMessages.message(-2));
			} else {
				final ReadLockInfo request = new ReadLockInfo();
				request.setConnection(connection);
				request.execute(new Callback<DeviceInfo>() {
					public void success(DeviceInfo value) {
						CloudLock lock = new CloudLock(mac);
						lock.setProductInfo(value);
						if(callback != null) {
							callback.onCloudLock(lock);
						}

					}

					public void onError(int code, String message) {
						if(callback != null) {
							callback.onError(code, message);
						}

					}

					public void timeout() {
						if(callback != null) {
							callback.onError(-1, ErrorMessages.message(-1));
						}

					}
				});
			}
		}
	}
}
