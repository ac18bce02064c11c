/*
 * Fixes the slot ids of a water-return pump device (water temperature, target temperature, pump
 * switch, running state) and turns raw values into localized text or label-to-value option maps.
 * getBackWaterOptions builds one of two forms based on the "select_condition" flag in
 * UserInfoPrefs. The condition form offers water temperature 5 to 75 and the running mode. The
 * control form offers the pump switch and target temperature 30 to 60. The descriptions read the
 * running-state slot and map codes 1 to 4 through RunningState.
 */
package com.ut.smarthome.v3.base.model.devids;

import android.content.Context;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;

import java.util.LinkedHashMap;

public class BackWaterDevIds {
	/**
	 * These running-state codes are constants, so the switch statements below can use them as case
	 * labels.
	 */
	public interface RunningState {
		int stopbackwater = 1;
		int backingwater = 2;
		int runempty = 3;
		int overrun = 4;
	}

	/**
	 * The ordinals 0 to 3 line up with the values returned by the four id getters below.
	 */
	public static enum DeviceNodeId {
		WaterTemp,
		TargetTemp,
		Pump,
		runState;
	}

	public static int getWaterTemperatureId() {
		return 0;
	}

	public static int getTargetTemperatureId() {
		return 1;
	}

	public static int getWaterPumpStateId() {
		return 2;
	}

	public static int getWaterPumpRunningStateId() {
		return 3;
	}

	public static String getBackWaterStateDescription(Device device) {
		int status = device.getProductDevStatus(getWaterPumpRunningStateId());
		// Any code outside 1 to 4, including -1, falls through to the stop text after the switch.
		switch (status) {
		case RunningState.stopbackwater: {
			return getAppContext().getString(R.string.stopbackwater);
		}
		case RunningState.backingwater: {
			return getAppContext().getString(R.string.backingwater);
		}
		case RunningState.runempty: {
			return getAppContext().getString(R.string.runempty);
		}
		case RunningState.overrun: {
			return getAppContext().getString(R.string.overrun);
		}
		}
		return getAppContext().getString(R.string.stopbackwater);
	}

	/**
	 * 回水泵开关选项
	 * 
	 */
	public static LinkedHashMap<String, Integer> getWaterPumpStatus() {
		LinkedHashMap<String, Integer> options = new LinkedHashMap<String, Integer>();
		// -1 is the "nothing" entry, meaning no choice. Close maps to 1 and start to 0, the same
		// values startWaterPumping and stopWaterPumping return.
		options.put(getAppContext().getString(R.string.string_nothing), -1);
		options.put(getAppContext().getString(R.string.string_close_to_back_water), 1);
		options.put(getAppContext().getString(R.string.string_start_to_back_water), 0);
		return options;
	}

	public static LinkedHashMap<String, KeyValue> getBackWaterOptionForScenes() {
		LinkedHashMap<String, KeyValue> map = new LinkedHashMap<String, KeyValue>();
		LinkedHashMap<String, Integer> temperatures = new LinkedHashMap<String, Integer>();
		// The range runs from 30 to 60 inclusive, giving 31 entries keyed like "30℃".
		for (int i = 30; i < 61; i++) {
			temperatures.put(i + "℃", i);
		}
		map.put(getAppContext().getString(R.string.string_target_temperature),new KeyValue(getTargetTemperatureId(), temperatures));
		return map;
	}

	public static LinkedHashMap<String, KeyValue> getBackWaterOptions() {
		LinkedHashMap<String, KeyValue> map = new LinkedHashMap<String, KeyValue>();
		LinkedHashMap<String, Integer> values = new LinkedHashMap<String, Integer>();
		if(UserInfoPrefs.getInstance(BaseApplication.getAppContext()).getBoolean("select_condition")){
			values.put(getAppContext().getString(R.string.string_nothing), -1);
			// The range runs from 5 to 75 inclusive: 71 temperatures after the "nothing" entry.
			for (int i = 5; i <= 75; i++) {
				values.put(i + "℃", i);
			}
			map.put(getAppContext().getString(R.string.string_water_temperature), new KeyValue(BackWaterDevIds.getWaterTemperatureId(), values));
			
			// Passes five labels directly instead of a label-to-value map. Their order, "nothing"
			// first and then codes 1 to 4 in RunningState order, is the only link to those codes
			// here.
			map.put(getAppContext().getString(R.string.string_operation_mode), new KeyValue(getWaterPumpRunningStateId(), getAppContext().getString(R.string.string_nothing),
	    			 getAppContext().getString(R.string.stopbackwater),
	    			 getAppContext().getString(R.string.backingwater),
	    			 getAppContext().getString(R.string.runempty),
	    			 getAppContext().getString(R.string.overrun)));
		}
		else{
			// The switch entry is put before the target temperature, so the insertion-ordered map
			// lists it first.
			map.put(getAppContext().getString(R.string.string_switch_state), new KeyValue(BackWaterDevIds.getWaterPumpStateId(), BackWaterDevIds.getWaterPumpStatus()));
			values.put(getAppContext().getString(R.string.string_nothing), -1);
			for (int i = 30; i < 61; i++) {
				values.put(i + "℃", i);
			}
			map.put(getAppContext().getString(R.string.string_target_temperature), new KeyValue(BackWaterDevIds.getTargetTemperatureId(), values));
		}
		
		
		return map;
	}

	/**
	 * 回水器当前的运行状态
	 * 
	 */
	public static LinkedHashMap<String, Integer> getOperationStatus() {
		LinkedHashMap<String, Integer> options = new LinkedHashMap<String, Integer>();
		options.put(getAppContext().getString(R.string.string_nothing), -1);
		// The display order is run empty, backing, stop, overrun, which differs from the numeric
		// order of the codes.
		options.put(getAppContext().getString(R.string.runempty), RunningState.runempty);
		options.put(getAppContext().getString(R.string.backingwater), RunningState.backingwater);
		options.put(getAppContext().getString(R.string.stopbackwater), RunningState.stopbackwater);
		options.put(getAppContext().getString(R.string.overrun), RunningState.overrun);
		return options;
	}

	private static Context getAppContext() {
		return BaseApplication.getAppContext();
	}

	/**
	 * 回水器的条件描述
	 * 
	 */
	public static String getConditionDescription(Device device) {
		// Any temperature of -1 or below is treated as absent and adds no text. For example,
		// temperature 45 with state 2 gives the temperature label, ":45℃", a space and the backing
		// text. With no temperature, the result starts with a space, and an unknown state adds
		// nothing, so the result can be "".
		String str = "";
		int temperature = device.getProductDevStatus(getWaterTemperatureId());
		if (temperature > -1) {
			str = getAppContext().getString(R.string.string_temperature) + ":" + temperature + "℃";
		}
		int status = device.getProductDevStatus(getWaterPumpRunningStateId());

		switch (status) {
		case RunningState.stopbackwater: {
			str += " " + getAppContext().getString(R.string.stopbackwater);
			break;
		}
		case RunningState.backingwater: {
			str += " " + getAppContext().getString(R.string.backingwater);
			break;
		}
		case RunningState.runempty: {
			str += " " + getAppContext().getString(R.string.runempty);
			break;
		}
		case RunningState.overrun: {
			str += " " + getAppContext().getString(R.string.overrun);
			break;
		}
		}
		return str;
	}

	/** 起动抽水 */
	public static int startWaterPumping() {
		return 0;
	}

	/** 停止抽水 */
	public static int stopWaterPumping() {
		return 1;
	}
}
