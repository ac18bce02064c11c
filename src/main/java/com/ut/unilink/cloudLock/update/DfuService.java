/*
 * Configures the Nordic DFU service: its debug logging follows the library-wide debug flag, and it
 * supplies no activity as notification target.
 */
package com.ut.unilink.cloudLock.update;

import android.app.Activity;

import com.ut.unilink.DebugFlags;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
	@Override
	protected boolean isDebug() {
		return DebugFlags.debugEnabled;
	}

	@Override
	protected Class<? extends Activity> getNotificationTarget() {
		return null;
	}
}
