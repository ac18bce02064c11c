/*
 * Turns WifiHelper scan results into a one-value RxJava stream. Updated and not-updated scans both
 * emit the list once and complete, so a subscriber gets a list either way.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import android.net.wifi.ScanResult;

import com.ut.smarthome.v3.common.util.WifiHelper;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

class WifiScanCallback implements WifiHelper.ScanResultsListener {
	final ObservableEmitter emitter;

	WifiScanCallback(ThirdDeviceViewModel viewModel, ObservableEmitter emitter) {
		this.emitter = emitter;
	}

	@Override
	public void onScanUpdated(List<ScanResult> scanResults) {
		// A null list becomes an empty one because RxJava 2 rejects null in onNext.
		if (scanResults == null) {
			scanResults = new ArrayList<>();
		}
		this.emitter.onNext(scanResults);
		this.emitter.onComplete();
	}

	@Override
	public void onScanNotUpdated(List<ScanResult> scanResults) {
		if (scanResults == null) {
			scanResults = new ArrayList<>();
		}
		this.emitter.onNext(scanResults);
		this.emitter.onComplete();
	}
}
