/*
 * Picks a result dialog for a device from its category and type, shows it at once, and returns it.
 * An outer switch on the category either maps straight to one dialog class or, for categories 5,
 * 6, 20 and 27, also looks at the type. Any pairing the switches don't list yields null, and then
 * nothing is shown and the caller gets null.
 */
package com.ut.smarthome.v3.ui.smart;

import androidx.fragment.app.Fragment;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.smart.rule.BaseStatusModel;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.RemoteAcResultDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.AirConditionResultDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.AirSwitchResultDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.BackWaterResultDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.BgMusicResultDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.BlindDeviceDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.ContactorResultDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.DimmingLightResult;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.DoorDeviceDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.DoubleCurtainResult;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.FanResult;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.FourCurtainResult;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.FreshAirResult;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.GateMagnetResult;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.LightResult;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.RemoteTvResultDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.ResultDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.RollerCurtainResult;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.RemoteFanResultDialog;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.SensorResult;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.SingleCurtainResult;

public class DeviceDialogFactory {
    public static ResultDialog<? extends BaseStatusModel> createDeviceDialog(Fragment fragment, Device device) {
        ResultDialog<? extends BaseStatusModel> deviceDialog;
        // Both values are read up front; a null device throws here, before anything is shown.
        int category = device.getDeviceCategory();
        int type = device.getDeviceType();
        switch (category){
            case 5:{
               // Two types share each of the first three curtain dialogs, so types 9 and 53 both
               // give SingleCurtainResult; an unlisted type such as 10 falls to this inner default
               // and yields null.
               switch (type){
                   case 9:
                   case 53:
                       deviceDialog = new SingleCurtainResult(device);
                       break;
                   case 19:
                   case 54:
                       deviceDialog = new DoubleCurtainResult(device);
                       break;
                   case 32:
                   case 77:
                       deviceDialog = new RollerCurtainResult(device);
                       break;
                   case 56:
                       deviceDialog = new FourCurtainResult(device);
                       break;
                   default:
                       deviceDialog = null;
               }
                break;
            }
            // Categories mapped on a single line ignore the type entirely, so any type in category
            // 9 gets LightResult.
            case 9: deviceDialog = new LightResult(device);break;
            case 1: deviceDialog = new AirConditionResultDialog(device);break;
            case 12: deviceDialog = new BgMusicResultDialog(device);break;
            case 17: deviceDialog = new FreshAirResult(device);break;
            case 10: deviceDialog = new FanResult(device);break;
            case 6: {
               // Only type 64 is singled out; every other type in category 6, including unknown
               // ones, gets SensorResult, so this category never yields null.
               if(type == 64) deviceDialog = new GateMagnetResult(device);
               else deviceDialog = new SensorResult(device);
                break;
            }
            case 23: deviceDialog = new DoorDeviceDialog(device);break;
            case 19: deviceDialog = new ContactorResultDialog(device); break;
            case 20:{
                // Category 20 is narrow: type 36 and the two listed dimming types get dialogs, and
                // anything else, such as type 40, yields null.
                if(type == 36) deviceDialog = new BlindDeviceDialog(device);
                else if(type == 47 || type == 32537) deviceDialog = new DimmingLightResult(device);
                else deviceDialog = null;
                break;
            }
            case 24: deviceDialog = new AirSwitchResultDialog(device);break;
            case 27:{
                // Three types, 70001, 83 and 85, all open RemoteAcResultDialog; only 70003 and
                // 70004 pick the other remote dialogs.
                if(type == 70003) deviceDialog = new RemoteTvResultDialog(device);
                else if(type == 70004) deviceDialog = new RemoteFanResultDialog(device);
                else if(type == 70001) deviceDialog = new RemoteAcResultDialog(device);
                else if(type == 83) deviceDialog = new RemoteAcResultDialog(device);
                else if(type == 85) deviceDialog = new RemoteAcResultDialog(device);
                else deviceDialog = null;
                break;
            }
            case 4: deviceDialog = new BackWaterResultDialog(device);break;
            default:
                deviceDialog = null;
        }
        if(deviceDialog != null){
           // Shown through the fragment's parent fragment manager with a null tag; the returned
           // reference is the only handle this method gives the caller.
           deviceDialog.show(fragment.getParentFragmentManager(),null);
        }
        return deviceDialog;
    }
}
