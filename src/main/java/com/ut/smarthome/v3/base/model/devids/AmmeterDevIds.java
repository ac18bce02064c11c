/*
 * Turns an electricity meter's raw integer status slots into formatted strings. Energy is built
 * from two 16-bit halves. Power factor, voltage and current are scaled integers. Each raw value is
 * clamped to at least zero before scaling.
 */
package com.ut.smarthome.v3.base.model.devids;

import com.ut.smarthome.v3.base.model.Device;

public class AmmeterDevIds {
	/**
	 * 电表的电量
	 * 
	 */
	public static int getElectricityHeightId() {
		return 0;
	}

	public static int getElectricityLowId() {
		return 1;
	}

	public static int getPowerFactorId() {
		return 2;
	}

	public static int getCurrentVoltageId() {
		return 3;
	}

	public static int getCurrentCurrentId() {
		return 4;
	}

	public static String getElectricityValue(Device device) {
		int height = device.getProductDevStatus(getElectricityHeightId());
		height = Math.max(0, height);
		int low = device.getProductDevStatus(getElectricityLowId());
		low = Math.max(0, low);
		// Shifting the high part left by 16 bits and OR-ing in the low 16 bits gives hundredths.
		// For example, height 1 and low 34464 give 65536 + 34464 = 100000, formatted as "1000.00".
		return String.format("%.2f", (height << 16 | low & 0x0000FFFF) / 100.00);
	}

	/**
	 * 电表的功率因数
	 * 
	 */
	public static String getPowerFactorValue(Device device) {
		// The raw value is in thousandths; 985 becomes "0.985".
		double value = Math.max(0, device.getProductDevStatus(getPowerFactorId())) / 1000.0;
		return String.format("%.3f", value);
	}

	/**
	 * 电表的电压
	 * 
	 */
	public static String getCurrentVoltageValue(Device device) {
		// The raw value is in tenths; 2205 becomes "220.5".
		double value = Math.max(0, device.getProductDevStatus(getCurrentVoltageId())) / 10.0;
		return String.format("%.1f", value);
	}

	/**
	 * 电表的电流
	 * 
	 */
	public static String getCurrentCurrentValue(Device device) {
		double value = Math.max(0, device.getProductDevStatus(getCurrentCurrentId())) / 1000.0;
		return String.format("%.3f", value);
	}
}
