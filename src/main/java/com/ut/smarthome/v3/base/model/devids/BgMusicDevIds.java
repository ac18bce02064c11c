/*
 * Fixes the status slot ids of a background-music device and turns its values into display text:
 * play state, loop mode, audio source, and a combined play, loop and volume line.
 * getStateDescription returns fixed Chinese strings. The other methods use localized resources
 * from BaseApplication's context.
 */
package com.ut.smarthome.v3.base.model.devids;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;

public class BgMusicDevIds{
	public static int getPlayStateId() {
		return 0;
	}
	
	public static int getSettingSongId(){
		return 1;
	}
	
	public static int getSelectSongId(){
		return 2;
	}
	
	public static int getSettingVolume(){
		return 3;
	}
	
	public static int getVolumeLevelId(){
		return 4;
	}
	
	public static int getLoopModeId(){
		return 5;
	}
	
	public static int getMuteId(){
		return 6;
	}
	
	public static int getAudSourceId(){
		return 7;
	}
	
	


	public static String getStateDescription(Device device) {
		// Online is checked first: any value other than 1 counts as offline. Play states other
		// than 0, 1 and 2 give "".
		if (device.getIsOnline() != 1) {
			return "离线";
		} else {
			int state = device.getProductDevStatus(getPlayStateId());
			if (state == 0) {
				return "停止";
			} else if (state == 1) {
				return "播放";
			} else if (state == 2) {
				return "暂停";
			}
		}
		return "";
	}
	
	public static String getLoopModeDescription(Device device,int loopMode){
		// Only codes 1 to 4 have text; any other code gives "". The device argument does not
		// affect the result.
		switch(loopMode){
		case 1:
			return BaseApplication.getAppContext().getString(R.string.string_random);
		case 2:
			return BaseApplication.getAppContext().getString(R.string.string_loop);
		case 3:
			return BaseApplication.getAppContext().getString(R.string.string_singe_song);
		case 4:
			return BaseApplication.getAppContext().getString(R.string.string_singe_order);
		}
		return "";
	}
	
	public static String getSourceStr(int source){
		// Sources 1 to 3 map to Bluetooth, local and external labels; anything else gives "".
		switch(source){
		case 1:
			return BaseApplication.getAppContext().getString(R.string.ble_audio_source);
		case 2:
			return BaseApplication.getAppContext().getString(R.string.local_audio_source);
		case 3:
			return BaseApplication.getAppContext().getString(R.string.external_audio_source);
		}
		return "";
	}
	

	public static String getVolumeAndSourceDescription(Device device) {
		StringBuilder sb=new StringBuilder();
		int state=device.getProductDevStatus(getPlayStateId());
		

		// Any state other than 1 shows the pause text, including stopped (0).
		sb.append(state==1?BaseApplication.getAppContext().getString(R.string.play):BaseApplication.getAppContext().getString(R.string.pause));
		sb.append(" ");
		int loop=device.getProductDevStatus(getLoopModeId());
		// A loop value below 1, such as an unset -1, is raised to 1, so the random-mode text
		// appears instead of "".
		loop=Math.max(loop, 1);
		sb.append(getLoopModeDescription(device,loop));
		
		sb.append(" ");
		// A mute flag of 1 or a volume of 0 both show the mute text. Otherwise the output is the
		// volume label, ": " and the level, for example ": 12".
		if(device.getProductDevStatus(getMuteId()) == 1 || device.getProductDevStatus(getVolumeLevelId()) == 0){
			sb.append(BaseApplication.getAppContext().getString(R.string.string_tv_mute));
		}
		else{
			sb.append(BaseApplication.getAppContext().getString(R.string.string_volume)+": "+device.getProductDevStatus(getVolumeLevelId()));
			
		}
		
		return sb.toString();
	}

}
