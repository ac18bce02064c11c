/*
 * Fixes the status slot ids of an air-switch device and builds localized label-to-value tables for
 * choosing its state and describing it. getAirSwitchOptions chooses between the full eight-entry
 * state list and a two-entry list, based on the "select_condition" boolean in UserInfoPrefs.
 * getStateString reads the state slot and looks its value up in the full list. Every label comes
 * from BaseApplication's context, so that context must exist before these run.
 */
package com.ut.smarthome.v3.base.model.devids;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;

import java.util.LinkedHashMap;
import java.util.Map;

public class AirSwitchDevIds {
	public static int getSwitchId() {
		return 0;
	}

	public static int getStateId() {
		return 1;
	}

	public static LinkedHashMap<String, KeyValue> getAirSwitchOptions() {
		LinkedHashMap<String, KeyValue> map = new LinkedHashMap<String, KeyValue>();
		// When the flag is true, the state option uses all eight entries from getStates.
		if(UserInfoPrefs.getInstance(BaseApplication.getAppContext()).getBoolean("select_condition")){
			map.put(BaseApplication.getAppContext().getString(R.string.string_air_switch_state), new KeyValue(getStateId(), getStates()));
		}
		else{
			// Otherwise it offers only the values 0 and 2, under their own labels.
			LinkedHashMap<String, Integer> states = new LinkedHashMap<String, Integer>();
			states.put(BaseApplication.getAppContext().getString(R.string.string_air_switch_break), 0);
			states.put(BaseApplication.getAppContext().getString(R.string.string_air_switch_close), 2);
			map.put(BaseApplication.getAppContext().getString(R.string.string_air_switch_state), new KeyValue(getStateId(), states));
		}
		return map;
	}

	public static boolean isSwitchOn(Device device) {
		// The switch counts as on only when slot 0 holds exactly 1; any other value, including
		// negative ones, means off.
		return device.getProductDevStatus(getSwitchId()) == 1;
	}

	public static LinkedHashMap<String, Integer> getStates() {
		// A LinkedHashMap keeps the codes in insertion order, 0 to 7. If two resource strings were
		// equal, the later put would overwrite the earlier entry.
		LinkedHashMap<String, Integer> states = new LinkedHashMap<String, Integer>();
		states.put(getString(R.string.string_remote_closing), 0);
		states.put(getString(R.string.string_manual_closing), 1);

		states.put(getString(R.string.string_remote_brake), 2);
		states.put(getString(R.string.string_maual_brake), 3);
		states.put(getString(R.string.string_over_voltage_brake), 4);
		states.put(getString(R.string.string_under_voltag_brake), 5);
		states.put(getString(R.string.string_overload_brake), 6);
		states.put(getString(R.string.string_fast_current_brake), 7);
		return states;
	}

	private static String getString(int res) {
		return BaseApplication.getAppContext().getString(res);
	}

	/** 开关的转态描述 */
	public static String getStateString(Device device) {
		LinkedHashMap<String, Integer> states = getStates();
		int stateId = device.getProductDevStatus(getStateId());
		// Scans for the first label whose value equals the device's state. For example, a state of
		// 4 returns the over-voltage label, while any value outside 0 to 7 returns null.
		for (Map.Entry<String, Integer> entry : states.entrySet()) {
			if (entry.getValue() == stateId)
				return entry.getKey();
		}
		return null;
	}

}
