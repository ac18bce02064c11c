/*
 * Declares callbacks for each stage of a firmware update on one device, from connecting through
 * progress and validation to completion, abort or error. Each callback is keyed by the device's
 * address.
 */
package com.ut.unilink.cloudLock.update;

public interface DfuStateListener {
	void onDeviceConnecting(String deviceAddress);
	void onDeviceConnected(String deviceAddress);
	void onDfuProcessStarting(String deviceAddress);
	void onEnablingDfuMode(String deviceAddress);
	void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal);
	void onFirmwareValidating(String deviceAddress);
	void onDeviceDisconnecting(String deviceAddress);
	void onDeviceDisconnected(String deviceAddress);
	void onDfuCompleted(String deviceAddress);
	void onDfuAborted(String deviceAddress);
	void onError(String deviceAddress, int error, int errorType, String message);
}
