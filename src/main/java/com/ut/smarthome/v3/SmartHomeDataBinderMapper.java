/*
 * Turns a layout id and an inflated root view into the binding object for that layout, for the
 * androidx data binding runtime. A static table maps each registered layout id to a dense index
 * from 1 to 294. The index picks one of six switch methods, and the chosen case builds the binding
 * only after the root view's tag matches the layout's tag string. A second, lazily filled table
 * maps tag strings back to layout ids, and a one-entry table maps ids to names. The index
 * constants, both tables and the switch cases name the same 294 layouts and must stay in step.
 */
package com.ut.smarthome.v3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.binding.DialogUnbindLockerBindingImpl;
import com.ut.smarthome.v3.binding.CameraBinding;
import com.ut.smarthome.v3.binding.CityItemBindingImpl;
import com.ut.smarthome.v3.binding.ActivitySecondBindingImpl;
import com.ut.smarthome.v3.binding.DialogThirdportDetectorCameraModifyBindingImpl;
import com.ut.smarthome.v3.binding.QrcodeTelAddBinding;
import com.ut.smarthome.v3.binding.BsHomeListBindingImpl;
import com.ut.smarthome.v3.binding.ViewIncreaseRegionBindingImpl;
import com.ut.smarthome.v3.binding.DialogThirdportInfraredModifyBindingImpl;
import com.ut.smarthome.v3.binding.TimeRedPointBinding;
import com.ut.smarthome.v3.binding.DeviceAirControllerBinding;
import com.ut.smarthome.v3.binding.DeviceAirControllerResultBinding;
import com.ut.smarthome.v3.binding.DeviceAirSwitchBinding;
import com.ut.smarthome.v3.binding.AirSwitchBinding;
import com.ut.smarthome.v3.binding.AmmeterDeviceBinding;
import com.ut.smarthome.v3.binding.BackWaterDeviceBinding;
import com.ut.smarthome.v3.binding.DeviceBackwaterResultBindingImpl;
import com.ut.smarthome.v3.binding.BgMusicControlBinding;
import com.ut.smarthome.v3.binding.MusicPlayerBinding;
import com.ut.smarthome.v3.binding.DeviceContactorBindingImpl;
import com.ut.smarthome.v3.binding.DeviceContactorResultBindingImpl;
import com.ut.smarthome.v3.binding.CurtainDeviceBinding;
import com.ut.smarthome.v3.binding.DeviceCurtainDoubleResultBindingImpl;
import com.ut.smarthome.v3.binding.DeviceCurtainFourBindingImpl;
import com.ut.smarthome.v3.binding.DeviceCurtainFourResultBindingImpl;
import com.ut.smarthome.v3.binding.DeviceCurtainRollerBindingImpl;
import com.ut.smarthome.v3.binding.CurtainBinding;
import com.ut.smarthome.v3.binding.DeviceCurtainSingleBindingImpl;
import com.ut.smarthome.v3.binding.CurtainLrPinchBinding;
import com.ut.smarthome.v3.binding.DeviceDimmingLightBindingImpl;
import com.ut.smarthome.v3.binding.DeviceDimmingLightResultBindingImpl;
import com.ut.smarthome.v3.binding.FanDeviceBinding;
import com.ut.smarthome.v3.binding.FanControlBinding;
import com.ut.smarthome.v3.binding.DeviceFreshAirBindingImpl;
import com.ut.smarthome.v3.binding.VentilationDeviceBinding;
import com.ut.smarthome.v3.binding.SensorPanelBinding;
import com.ut.smarthome.v3.binding.SensorSwitchBinding;
import com.ut.smarthome.v3.binding.DeviceInfraredControllerInfoBindingImpl;
import com.ut.smarthome.v3.binding.DeviceLightBinding;
import com.ut.smarthome.v3.binding.DeviceLightResultBindingImpl;
import com.ut.smarthome.v3.binding.DeviceLockBindingImpl;
import com.ut.smarthome.v3.binding.DateGraphBinding;
import com.ut.smarthome.v3.binding.TemperatureStatBinding;
import com.ut.smarthome.v3.binding.DeviceRemoteAcBindingImpl;
import com.ut.smarthome.v3.binding.DeviceRemoteAcResultBinding;
import com.ut.smarthome.v3.binding.DeviceRemoteCustomBindingImpl;
import com.ut.smarthome.v3.binding.DeviceRemoteCustomResultBindingImpl;
import com.ut.smarthome.v3.binding.DeviceRemoteFanBindingImpl;
import com.ut.smarthome.v3.binding.FanSwitchBinding;
import com.ut.smarthome.v3.binding.DeviceRemoteInfraredBindingImpl;
import com.ut.smarthome.v3.binding.DeviceRemoteInfraredResultBindingImpl;
import com.ut.smarthome.v3.binding.DeviceRemoteTvBindingImpl;
import com.ut.smarthome.v3.binding.DeviceRemoteTvBoxBindingImpl;
import com.ut.smarthome.v3.binding.DeviceRemoteTvResultBindingImpl;
import com.ut.smarthome.v3.binding.DeviceRemoteTvStudyBindingImpl;
import com.ut.smarthome.v3.binding.DeviceSensorBinding;
import com.ut.smarthome.v3.binding.DeviceSensorResultBindingImpl;
import com.ut.smarthome.v3.binding.SoundLightAlarmBindingImpl;
import com.ut.smarthome.v3.binding.DeviceSoundLightAlarmResultBindingImpl;
import com.ut.smarthome.v3.binding.DeviceToningLightBindingImpl;
import com.ut.smarthome.v3.binding.DeviceToningLightResultBindingImpl;
import com.ut.smarthome.v3.binding.DialogAutoSceneConditionBindingImpl;
import com.ut.smarthome.v3.binding.DialogBaseDeviceBindingImpl;
import com.ut.smarthome.v3.binding.DialogCondition1BindingImpl;
import com.ut.smarthome.v3.binding.DialogCondition2BindingImpl;
import com.ut.smarthome.v3.binding.DialogConditionBackwaterBindingImpl;
import com.ut.smarthome.v3.binding.SceneCreateBinding;
import com.ut.smarthome.v3.binding.DialogEventBindingImpl;
import com.ut.smarthome.v3.binding.DialogEventBackwaterBindingImpl;
import com.ut.smarthome.v3.binding.DialogEventKey36Binding;
import com.ut.smarthome.v3.binding.EventLightSensorDialogBindingImpl;
import com.ut.smarthome.v3.binding.DialogEventMelekBindingImpl;
import com.ut.smarthome.v3.binding.DialogGateLockEventBindingImpl;
import com.ut.smarthome.v3.binding.ResetStudyBinding;
import com.ut.smarthome.v3.binding.RemoteAcHostMatchBindingImpl;
import com.ut.smarthome.v3.binding.DialogSelectIllustrationBindingImpl;
import com.ut.smarthome.v3.binding.FragmentInfraredcontrollerAddedNormalDetailBindingImpl;
import com.ut.smarthome.v3.binding.SwipeListBinding;
import com.ut.smarthome.v3.binding.WifiSetupBinding;
import com.ut.smarthome.v3.binding.EventSwitchPadBindingImpl;
import com.ut.smarthome.v3.binding.DialogUniionEventSwitchFiveBindingImpl;
import com.ut.smarthome.v3.binding.EventSwitchBinding;
import com.ut.smarthome.v3.binding.ItemDeviceThirdPartBindingImpl;
import com.ut.smarthome.v3.binding.UnionControlResultBinding;
import com.ut.smarthome.v3.binding.VoiceInputBinding;
import com.ut.smarthome.v3.binding.FloorRoomPickerBinding;
import com.ut.smarthome.v3.binding.AppVersionBinding;
import com.ut.smarthome.v3.binding.AddDeviceFragmentBinding;
import com.ut.smarthome.v3.binding.PhoneInputBinding;
import com.ut.smarthome.v3.binding.FragmentAddSceneBindingImpl;
import com.ut.smarthome.v3.binding.FragmentAddTempKeyBinding;
import com.ut.smarthome.v3.binding.FragmentAddTriggerDeviceBindingImpl;
import com.ut.smarthome.v3.binding.AmmeterEditBindingImpl;
import com.ut.smarthome.v3.binding.FragmentAntiHijackingBinding;
import com.ut.smarthome.v3.binding.AssignDeviceToRoomFragmentBindingImpl;
import com.ut.smarthome.v3.binding.FragmentAuthorAssginForThridPartBindingImpl;
import com.ut.smarthome.v3.binding.FragmentAuthorTransformBindingImpl;
import com.ut.smarthome.v3.binding.FragmentBindCameraBindingImpl;
import com.ut.smarthome.v3.binding.FragmentBindDetectorBindingImpl;
import com.ut.smarthome.v3.binding.FragmentBindHostBindingImpl;
import com.ut.smarthome.v3.binding.FragmentBindInfraredRemoteBindingImpl;
import com.ut.smarthome.v3.binding.FragmentBindLockerBindingImpl;
import com.ut.smarthome.v3.binding.FragmentCameraBindingImpl;
import com.ut.smarthome.v3.binding.ConsoleFragmentBinding;
import com.ut.smarthome.v3.binding.FragmentCreateFloorBindingImpl;
import com.ut.smarthome.v3.binding.FragmentCreateHomeSplashBindingImpl;
import com.ut.smarthome.v3.binding.FragmentCreateSmartHomeBindingImpl;
import com.ut.smarthome.v3.binding.DeviceAssignBinding;
import com.ut.smarthome.v3.binding.DeviceConsoleBinding;
import com.ut.smarthome.v3.binding.FragmentDeviceManageBindingImpl;
import com.ut.smarthome.v3.binding.FeedbackBinding;
import com.ut.smarthome.v3.binding.FragmentForgetPwdBindingImpl;
import com.ut.smarthome.v3.binding.FragmentForgetPwd2BindingImpl;
import com.ut.smarthome.v3.binding.FragmentForgetPwd3BindingImpl;
import com.ut.smarthome.v3.binding.HomePageBindingImpl;
import com.ut.smarthome.v3.binding.FragmentHomeManagerBindingImpl;
import com.ut.smarthome.v3.binding.FragmentHomeScanCodeBindingImpl;
import com.ut.smarthome.v3.binding.FragmentHostManageBindingImpl;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomer2BindingImpl;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomer3BindingImpl;
import com.ut.smarthome.v3.binding.KeyNameEditBinding;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomerKeyListBindingImpl;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomerKeyListEditBindingImpl;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerCustomerNameEditBindingImpl;
import com.ut.smarthome.v3.binding.FragmentInfraredControllerDebugBindingImpl;
import com.ut.smarthome.v3.binding.InfraredControllerBinding;
import com.ut.smarthome.v3.binding.WeekRepeatBindingImpl;
import com.ut.smarthome.v3.binding.FragmentInfraredcontrollerDebugAcBindingImpl;
import com.ut.smarthome.v3.binding.InfraredDebugFanBinding;
import com.ut.smarthome.v3.binding.InfraredDebugTvBoxBinding;
import com.ut.smarthome.v3.binding.BrandSearchBinding;
import com.ut.smarthome.v3.binding.FragmentInfraredcontrollerTypeBindingImpl;
import com.ut.smarthome.v3.binding.FragmentLightSensorConditionSettingBindingImpl;
import com.ut.smarthome.v3.binding.FragmentLightSensorHrBindingImpl;
import com.ut.smarthome.v3.binding.FragmentLockConditionBindingImpl;
import com.ut.smarthome.v3.binding.MainDrawerBindingImpl;
import com.ut.smarthome.v3.binding.ManualConnectWifiBindingImpl;
import com.ut.smarthome.v3.binding.SceneEditBinding;
import com.ut.smarthome.v3.binding.SmartHomeMemberBindingImpl;
import com.ut.smarthome.v3.binding.FragmentMemberManageBindingImpl;
import com.ut.smarthome.v3.binding.MessageTabsBinding;
import com.ut.smarthome.v3.binding.FragmentMessageListBindingImpl;
import com.ut.smarthome.v3.binding.MineFragmentBinding;
import com.ut.smarthome.v3.binding.HostDetailBinding;
import com.ut.smarthome.v3.binding.FragmentModifyHostPasswordBindingImpl;
import com.ut.smarthome.v3.binding.FragmentModifyLockerBindingImpl;
import com.ut.smarthome.v3.binding.NickNameEditBinding;
import com.ut.smarthome.v3.binding.PhoneVerifyBinding;
import com.ut.smarthome.v3.binding.ChangePasswordBinding;
import com.ut.smarthome.v3.binding.FragmentMonitorConditionBindingImpl;
import com.ut.smarthome.v3.binding.FragmentMonitorConditionSettingBindingImpl;
import com.ut.smarthome.v3.binding.UserQrCodeBinding;
import com.ut.smarthome.v3.binding.FragmentOneTimeKeyBindingImpl;
import com.ut.smarthome.v3.binding.PasswordLoginBinding;
import com.ut.smarthome.v3.binding.PayBinding;
import com.ut.smarthome.v3.binding.ScheduleEditBinding;
import com.ut.smarthome.v3.binding.FragmentPolicyProtocalBindingImpl;
import com.ut.smarthome.v3.binding.KeyValidityBinding;
import com.ut.smarthome.v3.binding.FragmentRegisterBindingImpl;
import com.ut.smarthome.v3.binding.FragmentRoomAssignForThirdPartBinding;
import com.ut.smarthome.v3.binding.FloorListBinding;
import com.ut.smarthome.v3.binding.ScanCaptureBindingImpl;
import com.ut.smarthome.v3.binding.FragmentScanHomeSplashBindingImpl;
import com.ut.smarthome.v3.binding.FragmentScanQrCodeBindingImpl;
import com.ut.smarthome.v3.binding.FragmentSceneBindingImpl;
import com.ut.smarthome.v3.binding.SceneAssignBinding;
import com.ut.smarthome.v3.binding.FragmentScenesConsoleBindingImpl;
import com.ut.smarthome.v3.binding.HostListBinding;
import com.ut.smarthome.v3.binding.ModelSearchBinding;
import com.ut.smarthome.v3.binding.RemoteMatchTipsBinding;
import com.ut.smarthome.v3.binding.FragmentSelectLocalCityBindingImpl;
import com.ut.smarthome.v3.binding.SearchBrandBinding;
import com.ut.smarthome.v3.binding.FragmentSelecteHomeListBinding;
import com.ut.smarthome.v3.binding.FragmentSetPasswordBindingImpl;
import com.ut.smarthome.v3.binding.SettingsBinding;
import com.ut.smarthome.v3.binding.KeyListBinding;
import com.ut.smarthome.v3.binding.FragmentSmartBindingImpl;
import com.ut.smarthome.v3.binding.HomeInfoBinding;
import com.ut.smarthome.v3.binding.FloorCategoryBinding;
import com.ut.smarthome.v3.binding.OtherWayLoginBinding;
import com.ut.smarthome.v3.binding.FragmentSplashBindingImpl;
import com.ut.smarthome.v3.binding.FragmentTempKeyInfoBindingImpl;
import com.ut.smarthome.v3.binding.FragmentTempPasswordRecordBindingImpl;
import com.ut.smarthome.v3.binding.FragmentTestTempBindingImpl;
import com.ut.smarthome.v3.binding.FragmentThirdPartDeviceManageBindingImpl;
import com.ut.smarthome.v3.binding.FragmentTimeSettingBinding;
import com.ut.smarthome.v3.binding.FragmentUnionControlSettingBindingImpl;
import com.ut.smarthome.v3.binding.UnitInfoBinding;
import com.ut.smarthome.v3.binding.UserInfoBinding;
import com.ut.smarthome.v3.binding.AcControlBinding;
import com.ut.smarthome.v3.binding.FragmentUtRemoteTvBoxDebugBindingImpl;
import com.ut.smarthome.v3.binding.WebViewBinding;
import com.ut.smarthome.v3.binding.IncludeCameraControlBindingImpl;
import com.ut.smarthome.v3.binding.ControlPanelBinding;
import com.ut.smarthome.v3.binding.IncludeCameraControlRecordBindingImpl;
import com.ut.smarthome.v3.binding.IncludeCameraControlbarFullscreenBindingImpl;
import com.ut.smarthome.v3.binding.IncludeCameraControlbarFullscreenPlaybackBindingImpl;
import com.ut.smarthome.v3.binding.CameraLoadingBindingImpl;
import com.ut.smarthome.v3.binding.IncludeCameraSdBinding;
import com.ut.smarthome.v3.binding.VolumeControlBindingImpl;
import com.ut.smarthome.v3.binding.IncludeCurtainBindingImpl;
import com.ut.smarthome.v3.binding.CurtainProgressBinding;
import com.ut.smarthome.v3.binding.IncludeDeviceTitleBinding;
import com.ut.smarthome.v3.binding.EventDialogItemBinding;
import com.ut.smarthome.v3.binding.ItemEventSectionBinding;
import com.ut.smarthome.v3.binding.PowerIncludeBindingImpl;
import com.ut.smarthome.v3.binding.IncludeRemoteHostMatchBindingImpl;
import com.ut.smarthome.v3.binding.IncludeTitileBarBinding;
import com.ut.smarthome.v3.binding.IncludeWeek2BindingImpl;
import com.ut.smarthome.v3.binding.ItemAccountRecordBindingImpl;
import com.ut.smarthome.v3.binding.ItemAddDeviceBinding;
import com.ut.smarthome.v3.binding.AddSceneBindingImpl;
import com.ut.smarthome.v3.binding.AddToIndexPageBinding;
import com.ut.smarthome.v3.binding.TriggerDeviceBinding4;
import com.ut.smarthome.v3.binding.BrandItemBinding;
import com.ut.smarthome.v3.binding.ChildAirControllerViewBinding;
import com.ut.smarthome.v3.binding.ChildAirSwitchBinding;
import com.ut.smarthome.v3.binding.ChildBackWaterBinding;
import com.ut.smarthome.v3.binding.ItemChildCurtainBindingImpl;
import com.ut.smarthome.v3.binding.ChildDimmingLightBinding;
import com.ut.smarthome.v3.binding.ChildLightViewBinding;
import com.ut.smarthome.v3.binding.ChildNatherBinding;
import com.ut.smarthome.v3.binding.DeviceCategoryItemBinding;
import com.ut.smarthome.v3.binding.ItemConsoleEnvirInfoBindingImpl;
import com.ut.smarthome.v3.binding.CustomerControllerKeyBinding;
import com.ut.smarthome.v3.binding.ItemDeviceBindingImpl;
import com.ut.smarthome.v3.binding.DeviceCheckBindingImpl;
import com.ut.smarthome.v3.binding.ItemDeviceUniionListBindingImpl;
import com.ut.smarthome.v3.binding.UnionSceneListBinding;
import com.ut.smarthome.v3.binding.DeviceTimeItemBinding;
import com.ut.smarthome.v3.binding.UnionTriggerListBinding;
import com.ut.smarthome.v3.binding.WarningCardBinding;
import com.ut.smarthome.v3.binding.ItemExecuteDeviceOperationBindingImpl;
import com.ut.smarthome.v3.binding.ExecuteDeviceOperationBinding2;
import com.ut.smarthome.v3.binding.ExecuteDeviceOperationBinding3;
import com.ut.smarthome.v3.binding.ItemFloorInfoBindingImpl;
import com.ut.smarthome.v3.binding.ItemFloorInfoIncreaseBindingImpl;
import com.ut.smarthome.v3.binding.FloorBindingImpl;
import com.ut.smarthome.v3.binding.RegionIndicatorBinding;
import com.ut.smarthome.v3.binding.HostCardItemBinding;
import com.ut.smarthome.v3.binding.ItemIllustrationBindingImpl;
import com.ut.smarthome.v3.binding.ItemIndexScenesBindingImpl;
import com.ut.smarthome.v3.binding.ItemIndexScenes2BindingImpl;
import com.ut.smarthome.v3.binding.ItemIndexSmartHomeBindingImpl;
import com.ut.smarthome.v3.binding.RemoteDeviceItemBinding;
import com.ut.smarthome.v3.binding.RemoteKeyNameBinding;
import com.ut.smarthome.v3.binding.ItemInfraredcontrollerBrandBindingImpl;
import com.ut.smarthome.v3.binding.ItemInfraredcontrollerBrandKeyBindingImpl;
import com.ut.smarthome.v3.binding.ItemInfraredcontrollerBrandLetterBindingImpl;
import com.ut.smarthome.v3.binding.InfraredTypeBinding;
import com.ut.smarthome.v3.binding.LightSensorConditionItemBinding;
import com.ut.smarthome.v3.binding.LightSensorDataBinding;
import com.ut.smarthome.v3.binding.ItemLockBindingImpl;
import com.ut.smarthome.v3.binding.ItemLockBindBindingImpl;
import com.ut.smarthome.v3.binding.ItemMemberAuthorAfterAddingThirdPartDeviceBindingImpl;
import com.ut.smarthome.v3.binding.ItemMemberAuthorTransformBindingImpl;
import com.ut.smarthome.v3.binding.ItemMemberManageBindingImpl;
import com.ut.smarthome.v3.binding.MessageItemBinding;
import com.ut.smarthome.v3.binding.PushMessageItemBindingImpl;
import com.ut.smarthome.v3.binding.ItemMessageHeadBindingImpl;
import com.ut.smarthome.v3.binding.MonitorConditionItemBinding;
import com.ut.smarthome.v3.binding.ItemRemoteCustomBindingImpl;
import com.ut.smarthome.v3.binding.RemoteInfraredItemBinding;
import com.ut.smarthome.v3.binding.ItemRemoteNumberKeyBindingImpl;
import com.ut.smarthome.v3.binding.RegionSwipeItemBinding;
import com.ut.smarthome.v3.binding.ItemSceneExecuteBindingImpl;
import com.ut.smarthome.v3.binding.ScenesItemBindingImpl;
import com.ut.smarthome.v3.binding.SceneSwitchBindingImpl;
import com.ut.smarthome.v3.binding.SceneSwitchItemBinding;
import com.ut.smarthome.v3.binding.SceneCheckBindingImpl;
import com.ut.smarthome.v3.binding.RecordFileItemBinding;
import com.ut.smarthome.v3.binding.ItemSearchHostBinding;
import com.ut.smarthome.v3.binding.SelectHomeItemBinding;
import com.ut.smarthome.v3.binding.SmartHomeInfoItemBinding;
import com.ut.smarthome.v3.binding.ConditionTimeBinding2;
import com.ut.smarthome.v3.binding.ItemStatisfyCondition2BindingImpl;
import com.ut.smarthome.v3.binding.DeviceCategoryTabBindingImpl;
import com.ut.smarthome.v3.binding.TempKeyItemBinding;
import com.ut.smarthome.v3.binding.TempRecordBinding;
import com.ut.smarthome.v3.binding.ItemTempRecord2BindingImpl;
import com.ut.smarthome.v3.binding.TriggerDeviceBindingImpl;
import com.ut.smarthome.v3.binding.UnionControlBinding;
import com.ut.smarthome.v3.binding.ItemUnitBindingImpl;
import com.ut.smarthome.v3.binding.CalendarMonthBinding;
import com.ut.smarthome.v3.binding.LayoutLoadingBinding;
import com.ut.smarthome.v3.binding.LayoutSceneEditIconBindingImpl;
import com.ut.smarthome.v3.binding.LayoutSceneEditNameBindingImpl;
import com.ut.smarthome.v3.binding.LayoutSdCardCalendarPickerBindingImpl;
import com.ut.smarthome.v3.binding.PopupItemBindingImpl;
import com.ut.smarthome.v3.binding.PopupItem2BindingImpl;
import com.ut.smarthome.v3.binding.PopupItem3BindingImpl;
import com.ut.smarthome.v3.binding.SectionMessageBindingImpl;
import com.ut.smarthome.v3.binding.SectionMessage2BindingImpl;
import com.ut.smarthome.v3.binding.UnionListBinding;
import com.ut.smarthome.v3.binding.RoomCountBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table here is static and filled once, so any number of instances
 * give the same answers, and lookups only read the tables. The LAYOUT_ constants below are the
 * dense indices that layoutIdToIndex stores and the switch cases test. They run from 1 to 294 with
 * no gaps, in the character order of the layout names. Inserting a layout in the middle therefore
 * shifts every later value by one and can move layouts across the 50-wide blocks that
 * getDataBinder uses to pick a switch method.
 */
public class SmartHomeDataBinderMapper extends DataBinderMapper {
  /**
   * Indices start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder treats any index that is not above 0 as "not one of these layouts". A real
   * layout given index 0 would look exactly like an unknown id and would never reach a switch
   * case. It would get null back instead of a binding, with no exception to show why.
   */
  private static final int LAYOUT_ACTIVITYCAMERALANDASCOPE = 1;

  private static final int LAYOUT_ACTIVITYSECOND = 2;

  private static final int LAYOUT_BSADDMEMBER = 3;

  private static final int LAYOUT_BSHOMELIST = 4;

  private static final int LAYOUT_CAMERARECORDTIMER = 5;

  private static final int LAYOUT_DEVICEAIRCONTROLLER = 6;

  private static final int LAYOUT_DEVICEAIRCONTROLLERRESULT = 7;

  private static final int LAYOUT_DEVICEAIRSWITCH = 8;

  private static final int LAYOUT_DEVICEAIRSWITCHRESULT = 9;

  private static final int LAYOUT_DEVICEAMMETERDIALOG = 10;

  private static final int LAYOUT_DEVICEBACKWATER = 11;

  private static final int LAYOUT_DEVICEBACKWATERRESULT = 12;

  private static final int LAYOUT_DEVICEBGMUSIC = 13;

  private static final int LAYOUT_DEVICEBGMUSICRESULT = 14;

  private static final int LAYOUT_DEVICECONTACTOR = 15;

  private static final int LAYOUT_DEVICECONTACTORRESULT = 16;

  private static final int LAYOUT_DEVICECURTAINDOUBLE = 17;

  private static final int LAYOUT_DEVICECURTAINDOUBLERESULT = 18;

  private static final int LAYOUT_DEVICECURTAINFOUR = 19;

  private static final int LAYOUT_DEVICECURTAINFOURRESULT = 20;

  private static final int LAYOUT_DEVICECURTAINROLLER = 21;

  private static final int LAYOUT_DEVICECURTAINROLLERRESULT = 22;

  private static final int LAYOUT_DEVICECURTAINSINGLE = 23;

  private static final int LAYOUT_DEVICECURTAINSINGLERESULT = 24;

  private static final int LAYOUT_DEVICEDIMMINGLIGHT = 25;

  private static final int LAYOUT_DEVICEDIMMINGLIGHTRESULT = 26;

  private static final int LAYOUT_DEVICEFAN = 27;

  private static final int LAYOUT_DEVICEFANRESULT = 28;

  private static final int LAYOUT_DEVICEFRESHAIR = 29;

  private static final int LAYOUT_DEVICEFRESHAIRRESULT = 30;

  private static final int LAYOUT_DEVICEGATEMAGNETDETECTOR = 31;

  private static final int LAYOUT_DEVICEGATEMAGNETDETECTORRESULT = 32;

  private static final int LAYOUT_DEVICEINFRAREDCONTROLLERINFO = 33;

  private static final int LAYOUT_DEVICELIGHT = 34;

  private static final int LAYOUT_DEVICELIGHTRESULT = 35;

  private static final int LAYOUT_DEVICELOCK = 36;

  private static final int LAYOUT_DEVICEMELEK = 37;

  private static final int LAYOUT_DEVICEMELEKRESULT = 38;

  private static final int LAYOUT_DEVICEREMOTEAC = 39;

  private static final int LAYOUT_DEVICEREMOTEACRESULT = 40;

  private static final int LAYOUT_DEVICEREMOTECUSTOM = 41;

  private static final int LAYOUT_DEVICEREMOTECUSTOMRESULT = 42;

  private static final int LAYOUT_DEVICEREMOTEFAN = 43;

  private static final int LAYOUT_DEVICEREMOTEFANRESULT = 44;

  private static final int LAYOUT_DEVICEREMOTEINFRARED = 45;

  private static final int LAYOUT_DEVICEREMOTEINFRAREDRESULT = 46;

  private static final int LAYOUT_DEVICEREMOTETV = 47;

  private static final int LAYOUT_DEVICEREMOTETVBOX = 48;

  private static final int LAYOUT_DEVICEREMOTETVRESULT = 49;

  /**
   * Value 50 is the last index of the first block: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * internalGetViewDataBinding0, whose last case tests this constant. If renumbering pushed it to
   * 51, the same case would still sit in internalGetViewDataBinding0. Dispatch, however, would go
   * to internalGetViewDataBinding1, which has no case for it, and the view would get null without
   * any exception.
   */
  private static final int LAYOUT_DEVICEREMOTETVSTUDY = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1 selects internalGetViewDataBinding1, and that
   * method's first case tests this constant. Every constant from here to 100 must have its case in
   * that method and nowhere else.
   */
  private static final int LAYOUT_DEVICESENSOR = 51;

  private static final int LAYOUT_DEVICESENSORRESULT = 52;

  private static final int LAYOUT_DEVICESOUNDLIGHTALARM = 53;

  private static final int LAYOUT_DEVICESOUNDLIGHTALARMRESULT = 54;

  private static final int LAYOUT_DEVICETONINGLIGHT = 55;

  private static final int LAYOUT_DEVICETONINGLIGHTRESULT = 56;

  private static final int LAYOUT_DIALOGAUTOSCENECONDITION = 57;

  private static final int LAYOUT_DIALOGBASEDEVICE = 58;

  private static final int LAYOUT_DIALOGCONDITION1 = 59;

  private static final int LAYOUT_DIALOGCONDITION2 = 60;

  private static final int LAYOUT_DIALOGCONDITIONBACKWATER = 61;

  private static final int LAYOUT_DIALOGCREATESCENE = 62;

  private static final int LAYOUT_DIALOGEVENT = 63;

  private static final int LAYOUT_DIALOGEVENTBACKWATER = 64;

  private static final int LAYOUT_DIALOGEVENTKEY36 = 65;

  private static final int LAYOUT_DIALOGEVENTLIGHTSENSOR = 66;

  private static final int LAYOUT_DIALOGEVENTMELEK = 67;

  private static final int LAYOUT_DIALOGGATELOCKEVENT = 68;

  private static final int LAYOUT_DIALOGREMOTEACHOSTMATCH = 69;

  private static final int LAYOUT_DIALOGSELECTILLUSTRATION = 70;

  private static final int LAYOUT_DIALOGTHIRDPORTDETECTORCAMERAMODIFY = 71;

  private static final int LAYOUT_DIALOGTHIRDPORTINFRAREDMODIFY = 72;

  private static final int LAYOUT_DIALOGUNBINDLOCKER = 73;

  private static final int LAYOUT_DIALOGUNIIONEVENTSWITCH = 74;

  private static final int LAYOUT_DIALOGUNIIONEVENTSWITCHFIVE = 75;

  private static final int LAYOUT_DIALOGUNIIONEVENTSWITCHMOVE = 76;

  private static final int LAYOUT_DIALOGUNIONCONTROLCONDITION = 77;

  private static final int LAYOUT_DIALOGUNIONCONTROLRESULT = 78;

  private static final int LAYOUT_DIALOGVOICE = 79;

  private static final int LAYOUT_DRAWERRIGHTROOMFILTER = 80;

  private static final int LAYOUT_FRAGMENTABOUTUS = 81;

  private static final int LAYOUT_FRAGMENTADDDEVICE = 82;

  private static final int LAYOUT_FRAGMENTADDMEMBER = 83;

  private static final int LAYOUT_FRAGMENTADDSCENE = 84;

  private static final int LAYOUT_FRAGMENTADDTEMPKEY = 85;

  private static final int LAYOUT_FRAGMENTADDTRIGGERDEVICE = 86;

  private static final int LAYOUT_FRAGMENTAMMETERSETTING = 87;

  private static final int LAYOUT_FRAGMENTANTIHIJACKING = 88;

  private static final int LAYOUT_FRAGMENTASSIGNDEVICETOROOM = 89;

  private static final int LAYOUT_FRAGMENTAUTHORASSGINFORTHRIDPART = 90;

  private static final int LAYOUT_FRAGMENTAUTHORTRANSFORM = 91;

  private static final int LAYOUT_FRAGMENTBINDCAMERA = 92;

  private static final int LAYOUT_FRAGMENTBINDDETECTOR = 93;

  private static final int LAYOUT_FRAGMENTBINDHOST = 94;

  private static final int LAYOUT_FRAGMENTBINDINFRAREDREMOTE = 95;

  private static final int LAYOUT_FRAGMENTBINDLOCKER = 96;

  private static final int LAYOUT_FRAGMENTCAMERA = 97;

  private static final int LAYOUT_FRAGMENTCONSOLE = 98;

  private static final int LAYOUT_FRAGMENTCREATEFLOOR = 99;

  /**
   * 100 closes the second block, since (100 - 1) / 50 = 1 still selects
   * internalGetViewDataBinding1. The next constant, 101, is the first one whose quotient is 2.
   */
  private static final int LAYOUT_FRAGMENTCREATEHOMESPLASH = 100;

  /**
   * 101 gives (101 - 1) / 50 = 2, so fragment_create_smart_home is the first layout served by
   * internalGetViewDataBinding2. That method covers 101 through 150.
   */
  private static final int LAYOUT_FRAGMENTCREATESMARTHOME = 101;

  private static final int LAYOUT_FRAGMENTDEVICEAUTHORASSIGN = 102;

  private static final int LAYOUT_FRAGMENTDEVICECONSOLE = 103;

  private static final int LAYOUT_FRAGMENTDEVICEMANAGE = 104;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 105;

  private static final int LAYOUT_FRAGMENTFORGETPWD = 106;

  private static final int LAYOUT_FRAGMENTFORGETPWD2 = 107;

  private static final int LAYOUT_FRAGMENTFORGETPWD3 = 108;

  private static final int LAYOUT_FRAGMENTHOME = 109;

  private static final int LAYOUT_FRAGMENTHOMEMANAGER = 110;

  private static final int LAYOUT_FRAGMENTHOMESCANCODE = 111;

  private static final int LAYOUT_FRAGMENTHOSTMANAGE = 112;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMER2 = 113;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMER3 = 114;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMERKEYEDIT = 115;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMERKEYLIST = 116;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMERKEYLISTEDIT = 117;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMERNAMEEDIT = 118;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERDEBUG = 119;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERADDED = 120;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERADDEDNORMALDETAIL = 121;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERDEBUGAC = 122;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERDEBUGFAN = 123;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERDEBUGTVBOX = 124;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERSELECTBRAND = 125;

  private static final int LAYOUT_FRAGMENTINFRAREDCONTROLLERTYPE = 126;

  private static final int LAYOUT_FRAGMENTLIGHTSENSORCONDITIONSETTING = 127;

  private static final int LAYOUT_FRAGMENTLIGHTSENSORHR = 128;

  private static final int LAYOUT_FRAGMENTLOCKCONDITION = 129;

  private static final int LAYOUT_FRAGMENTMAIN = 130;

  private static final int LAYOUT_FRAGMENTMANUALCONNECTWIFI = 131;

  private static final int LAYOUT_FRAGMENTMANUALSCENESETTING1 = 132;

  private static final int LAYOUT_FRAGMENTMEMBERINFO = 133;

  private static final int LAYOUT_FRAGMENTMEMBERMANAGE = 134;

  private static final int LAYOUT_FRAGMENTMESSAGECENTER = 135;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 136;

  private static final int LAYOUT_FRAGMENTMINE = 137;

  private static final int LAYOUT_FRAGMENTMODIFYHOST = 138;

  private static final int LAYOUT_FRAGMENTMODIFYHOSTPASSWORD = 139;

  private static final int LAYOUT_FRAGMENTMODIFYLOCKER = 140;

  private static final int LAYOUT_FRAGMENTMODIFYNICKNAME = 141;

  private static final int LAYOUT_FRAGMENTMODIFYPHONE = 142;

  private static final int LAYOUT_FRAGMENTMODIFYPWD = 143;

  private static final int LAYOUT_FRAGMENTMONITORCONDITION = 144;

  private static final int LAYOUT_FRAGMENTMONITORCONDITIONSETTING = 145;

  private static final int LAYOUT_FRAGMENTMYQRCODE = 146;

  private static final int LAYOUT_FRAGMENTNETWORKCONFIG = 147;

  private static final int LAYOUT_FRAGMENTONETIMEKEY = 148;

  private static final int LAYOUT_FRAGMENTPASSWORDLOGIN = 149;

  /**
   * 150, the last index with quotient 2, since 149 / 50 = 2; its case is the final one in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTPAY = 150;

  /**
   * 151 gives 150 / 50 = 3, the first index for internalGetViewDataBinding3. That block runs to
   * 200 and contains both the last fragment_ layouts and the first include_ layouts.
   */
  private static final int LAYOUT_FRAGMENTPERIODKEY = 151;

  private static final int LAYOUT_FRAGMENTPOLICYPROTOCAL = 152;

  private static final int LAYOUT_FRAGMENTQUIZKEY = 153;

  private static final int LAYOUT_FRAGMENTREGISTER = 154;

  private static final int LAYOUT_FRAGMENTROOMASSIGNFORTHIRDPART = 155;

  private static final int LAYOUT_FRAGMENTROOMMANAGER = 156;

  private static final int LAYOUT_FRAGMENTSCANCODETOADDMEMBER = 157;

  private static final int LAYOUT_FRAGMENTSCANHOMESPLASH = 158;

  private static final int LAYOUT_FRAGMENTSCANQRCODE = 159;

  private static final int LAYOUT_FRAGMENTSCENE = 160;

  private static final int LAYOUT_FRAGMENTSCENESAUTHORASSIGN = 161;

  private static final int LAYOUT_FRAGMENTSCENESCONSOLE = 162;

  private static final int LAYOUT_FRAGMENTSEARCHANDBINDHOST = 163;

  private static final int LAYOUT_FRAGMENTSELECTBRANDMODEL = 164;

  private static final int LAYOUT_FRAGMENTSELECTCUSTOMMODEL = 165;

  private static final int LAYOUT_FRAGMENTSELECTLOCALCITY = 166;

  private static final int LAYOUT_FRAGMENTSELECTUTREMOTEBRAND = 167;

  private static final int LAYOUT_FRAGMENTSELECTEHOMELIST = 168;

  private static final int LAYOUT_FRAGMENTSETPASSWORD = 169;

  private static final int LAYOUT_FRAGMENTSETTING = 170;

  private static final int LAYOUT_FRAGMENTSETTINGTEMPPASSWORD = 171;

  private static final int LAYOUT_FRAGMENTSMART = 172;

  private static final int LAYOUT_FRAGMENTSMARTHOMEINFO = 173;

  private static final int LAYOUT_FRAGMENTSMARTTAB = 174;

  private static final int LAYOUT_FRAGMENTSMSLOGIN = 175;

  private static final int LAYOUT_FRAGMENTSPLASH = 176;

  private static final int LAYOUT_FRAGMENTTEMPKEYINFO = 177;

  private static final int LAYOUT_FRAGMENTTEMPPASSWORDRECORD = 178;

  private static final int LAYOUT_FRAGMENTTESTTEMP = 179;

  private static final int LAYOUT_FRAGMENTTHIRDPARTDEVICEMANAGE = 180;

  private static final int LAYOUT_FRAGMENTTIMESETTING = 181;

  private static final int LAYOUT_FRAGMENTUNIONCONTROLSETTING = 182;

  private static final int LAYOUT_FRAGMENTUNITINFO = 183;

  private static final int LAYOUT_FRAGMENTUSERINFO = 184;

  private static final int LAYOUT_FRAGMENTUTREMOTEACDEBUG = 185;

  private static final int LAYOUT_FRAGMENTUTREMOTETVBOXDEBUG = 186;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 187;

  private static final int LAYOUT_INCLUDECAMERACONTROL = 188;

  private static final int LAYOUT_INCLUDECAMERACONTROL2 = 189;

  private static final int LAYOUT_INCLUDECAMERACONTROLRECORD = 190;

  private static final int LAYOUT_INCLUDECAMERACONTROLBARFULLSCREEN = 191;

  private static final int LAYOUT_INCLUDECAMERACONTROLBARFULLSCREENPLAYBACK = 192;

  private static final int LAYOUT_INCLUDECAMERALOADING = 193;

  private static final int LAYOUT_INCLUDECAMERASD = 194;

  private static final int LAYOUT_INCLUDECAMERAVOICE = 195;

  private static final int LAYOUT_INCLUDECURTAIN = 196;

  private static final int LAYOUT_INCLUDECURTAINRESULT = 197;

  private static final int LAYOUT_INCLUDEDEVICETITLE = 198;

  private static final int LAYOUT_INCLUDEITEMEVENT = 199;

  /**
   * 200, the last index with quotient 3 (199 / 50 = 3). Its case closes
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_INCLUDEITEMEVENTSECTION = 200;

  /**
   * 201 gives 200 / 50 = 4, the first index handled by internalGetViewDataBinding4. That block
   * runs to 250.
   */
  private static final int LAYOUT_INCLUDEPOWER = 201;

  private static final int LAYOUT_INCLUDEREMOTEHOSTMATCH = 202;

  private static final int LAYOUT_INCLUDETITILEBAR = 203;

  private static final int LAYOUT_INCLUDEWEEK = 204;

  /**
   * Constant names are the layout names upper-cased with their underscores dropped, so
   * include_week2 becomes INCLUDEWEEK2. A second layout that differed only by underscores, such as
   * one named include_week_2, would produce the same field name. Java rejects a duplicate field,
   * so such a layout would need a different constant name even though its tag string stays
   * distinct.
   */
  private static final int LAYOUT_INCLUDEWEEK2 = 205;

  private static final int LAYOUT_ITEMACCOUNTRECORD = 206;

  private static final int LAYOUT_ITEMADDDEVICE = 207;

  private static final int LAYOUT_ITEMADDSCENE = 208;

  private static final int LAYOUT_ITEMADDTOINDEXPAGE = 209;

  private static final int LAYOUT_ITEMADDTRIGGERDEVICE = 210;

  private static final int LAYOUT_ITEMBRANDMODEL = 211;

  private static final int LAYOUT_ITEMCHILDAIRCONTROLLERVIEW = 212;

  private static final int LAYOUT_ITEMCHILDAIRSWITCH = 213;

  private static final int LAYOUT_ITEMCHILDBACKWATER = 214;

  private static final int LAYOUT_ITEMCHILDCURTAIN = 215;

  private static final int LAYOUT_ITEMCHILDDIMMINGLIGHT = 216;

  private static final int LAYOUT_ITEMCHILDLIGHTVIEW = 217;

  private static final int LAYOUT_ITEMCHILDNATHER = 218;

  private static final int LAYOUT_ITEMCITYDATA = 219;

  private static final int LAYOUT_ITEMCONSOLEDEVICECATEGORY = 220;

  private static final int LAYOUT_ITEMCONSOLEENVIRINFO = 221;

  private static final int LAYOUT_ITEMCUSTOMERCONTROLLERKEY = 222;

  private static final int LAYOUT_ITEMDEVICE = 223;

  private static final int LAYOUT_ITEMDEVICEAUTHORASSGIN = 224;

  private static final int LAYOUT_ITEMDEVICETHIRDPART = 225;

  private static final int LAYOUT_ITEMDEVICEUNIIONLIST = 226;

  private static final int LAYOUT_ITEMDEVICEUNIIONSCENELIST = 227;

  private static final int LAYOUT_ITEMDEVICEUNIIONTIMELIST = 228;

  private static final int LAYOUT_ITEMDEVICEUNIIONTRIGGERLIST = 229;

  private static final int LAYOUT_ITEMERRORCONSOLEDEVICE = 230;

  private static final int LAYOUT_ITEMEXECUTEDEVICEOPERATION = 231;

  private static final int LAYOUT_ITEMEXECUTEDEVICEOPERATION2 = 232;

  private static final int LAYOUT_ITEMEXECUTEDEVICEOPERATION3 = 233;

  private static final int LAYOUT_ITEMFLOORINFO = 234;

  private static final int LAYOUT_ITEMFLOORINFOINCREASE = 235;

  private static final int LAYOUT_ITEMFLOORMANAGE = 236;

  private static final int LAYOUT_ITEMGROUPREGION = 237;

  private static final int LAYOUT_ITEMHOSTMANAGE = 238;

  private static final int LAYOUT_ITEMILLUSTRATION = 239;

  private static final int LAYOUT_ITEMINDEXSCENES = 240;

  private static final int LAYOUT_ITEMINDEXSCENES2 = 241;

  private static final int LAYOUT_ITEMINDEXSMARTHOME = 242;

  private static final int LAYOUT_ITEMINFRAEDCONTROLLERADDED = 243;

  private static final int LAYOUT_ITEMINFRAEDCONTROLLERKEYLIST = 244;

  private static final int LAYOUT_ITEMINFRAREDCONTROLLERBRAND = 245;

  private static final int LAYOUT_ITEMINFRAREDCONTROLLERBRANDKEY = 246;

  private static final int LAYOUT_ITEMINFRAREDCONTROLLERBRANDLETTER = 247;

  private static final int LAYOUT_ITEMINFRAREDCONTROLLERTYPE = 248;

  private static final int LAYOUT_ITEMLIGHTSENSOR = 249;

  /**
   * 250, the last index with quotient 4 (249 / 50 = 4), and the final case of
   * internalGetViewDataBinding4.
   */
  private static final int LAYOUT_ITEMLIGHTSENSORHRDATA = 250;

  /**
   * 251 gives 250 / 50 = 5, the first index for internalGetViewDataBinding5, which serves the rest
   * of the list.
   */
  private static final int LAYOUT_ITEMLOCK = 251;

  private static final int LAYOUT_ITEMLOCKBIND = 252;

  private static final int LAYOUT_ITEMMEMBERAUTHORAFTERADDINGTHIRDPARTDEVICE = 253;

  private static final int LAYOUT_ITEMMEMBERAUTHORTRANSFORM = 254;

  private static final int LAYOUT_ITEMMEMBERMANAGE = 255;

  private static final int LAYOUT_ITEMMESSAGE = 256;

  private static final int LAYOUT_ITEMMESSAGEBODY = 257;

  private static final int LAYOUT_ITEMMESSAGEHEAD = 258;

  private static final int LAYOUT_ITEMMONITOR = 259;

  private static final int LAYOUT_ITEMREMOTECUSTOM = 260;

  private static final int LAYOUT_ITEMREMOTEINFRARED = 261;

  private static final int LAYOUT_ITEMREMOTENUMBERKEY = 262;

  private static final int LAYOUT_ITEMROOMMANAGE = 263;

  private static final int LAYOUT_ITEMSCENEEXECUTE = 264;

  private static final int LAYOUT_ITEMSCENEGRID = 265;

  private static final int LAYOUT_ITEMSCENELINEAR = 266;

  private static final int LAYOUT_ITEMSCENELINEARYELLOW = 267;

  private static final int LAYOUT_ITEMSCENESAUTHORASSGIN = 268;

  private static final int LAYOUT_ITEMSDVIDEO = 269;

  private static final int LAYOUT_ITEMSEARCHHOST = 270;

  private static final int LAYOUT_ITEMSELECTHOME = 271;

  private static final int LAYOUT_ITEMSMARTHOME = 272;

  private static final int LAYOUT_ITEMSTATISFYCONDITION = 273;

  private static final int LAYOUT_ITEMSTATISFYCONDITION2 = 274;

  private static final int LAYOUT_ITEMTABDEVICEMANAGE = 275;

  private static final int LAYOUT_ITEMTEMPKEY = 276;

  private static final int LAYOUT_ITEMTEMPRECORD = 277;

  private static final int LAYOUT_ITEMTEMPRECORD2 = 278;

  private static final int LAYOUT_ITEMTRIGGERDEVICE = 279;

  private static final int LAYOUT_ITEMUNIONCONTROL = 280;

  private static final int LAYOUT_ITEMUNIT = 281;

  private static final int LAYOUT_ITEMVIDEOCANLENDER = 282;

  private static final int LAYOUT_LAYOUTLOADING = 283;

  private static final int LAYOUT_LAYOUTSCENEEDITICON = 284;

  private static final int LAYOUT_LAYOUTSCENEEDITNAME = 285;

  private static final int LAYOUT_LAYOUTSDCARDCALENDARPICKER = 286;

  private static final int LAYOUT_POPUPITEM = 287;

  private static final int LAYOUT_POPUPITEM2 = 288;

  private static final int LAYOUT_POPUPITEM3 = 289;

  private static final int LAYOUT_SECTIONMESSAGE = 290;

  private static final int LAYOUT_SECTIONMESSAGE2 = 291;

  private static final int LAYOUT_UNIIONFRAGMENT = 292;

  private static final int LAYOUT_VIEWINCREASEREGION = 293;

  /**
   * 294 is the highest index and matches the capacity 294 given to both lookup tables. The last
   * block holds 251 to 294, only 44 of its 50 values. Indices 295 to 300 would still route to
   * internalGetViewDataBinding5, but 301 would give quotient 6. getDataBinder has no case 6, so
   * that layout would return null until a seventh method and a matching switch case exist.
   */
  private static final int LAYOUT_VIEWROOMCOUNT = 294;

  /**
   * Sized for exactly the 294 puts below, so the backing arrays do not grow while the static block
   * fills them. SparseIntArray keeps its keys sorted and finds them by binary search. A lookup
   * among 294 keys therefore takes at most nine comparisons, since 2^9 = 512 > 294. An id that was
   * never put reads back as 0, which is the value getDataBinder treats as "not mine".
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(294);

  static {
    // Runs once, during class initialisation, before any getDataBinder call can read the table.
    // Each put pairs a layout id with the LAYOUT_ constant spelled from the same layout name, and
    // that pairing is the only link between an id and its switch case. A put naming the wrong
    // constant would send views of this layout to another layout's case, whose tag test would then
    // throw IllegalArgumentException.
    layoutIdToIndex.put(R.layout.activity_camera_landascope, LAYOUT_ACTIVITYCAMERALANDASCOPE);
    layoutIdToIndex.put(R.layout.activity_second, LAYOUT_ACTIVITYSECOND);
    layoutIdToIndex.put(R.layout.bs_add_member, LAYOUT_BSADDMEMBER);
    layoutIdToIndex.put(R.layout.bs_home_list, LAYOUT_BSHOMELIST);
    layoutIdToIndex.put(R.layout.camera_record_timer, LAYOUT_CAMERARECORDTIMER);
    layoutIdToIndex.put(R.layout.device_air_controller, LAYOUT_DEVICEAIRCONTROLLER);
    layoutIdToIndex.put(R.layout.device_air_controller_result, LAYOUT_DEVICEAIRCONTROLLERRESULT);
    layoutIdToIndex.put(R.layout.device_air_switch, LAYOUT_DEVICEAIRSWITCH);
    layoutIdToIndex.put(R.layout.device_air_switch_result, LAYOUT_DEVICEAIRSWITCHRESULT);
    layoutIdToIndex.put(R.layout.device_ammeter_dialog, LAYOUT_DEVICEAMMETERDIALOG);
    layoutIdToIndex.put(R.layout.device_backwater, LAYOUT_DEVICEBACKWATER);
    layoutIdToIndex.put(R.layout.device_backwater_result, LAYOUT_DEVICEBACKWATERRESULT);
    layoutIdToIndex.put(R.layout.device_bgmusic, LAYOUT_DEVICEBGMUSIC);
    layoutIdToIndex.put(R.layout.device_bgmusic_result, LAYOUT_DEVICEBGMUSICRESULT);
    layoutIdToIndex.put(R.layout.device_contactor, LAYOUT_DEVICECONTACTOR);
    layoutIdToIndex.put(R.layout.device_contactor_result, LAYOUT_DEVICECONTACTORRESULT);
    layoutIdToIndex.put(R.layout.device_curtain_double, LAYOUT_DEVICECURTAINDOUBLE);
    layoutIdToIndex.put(R.layout.device_curtain_double_result, LAYOUT_DEVICECURTAINDOUBLERESULT);
    layoutIdToIndex.put(R.layout.device_curtain_four, LAYOUT_DEVICECURTAINFOUR);
    layoutIdToIndex.put(R.layout.device_curtain_four_result, LAYOUT_DEVICECURTAINFOURRESULT);
    layoutIdToIndex.put(R.layout.device_curtain_roller, LAYOUT_DEVICECURTAINROLLER);
    layoutIdToIndex.put(R.layout.device_curtain_roller_result, LAYOUT_DEVICECURTAINROLLERRESULT);
    layoutIdToIndex.put(R.layout.device_curtain_single, LAYOUT_DEVICECURTAINSINGLE);
    layoutIdToIndex.put(R.layout.device_curtain_single_result, LAYOUT_DEVICECURTAINSINGLERESULT);
    layoutIdToIndex.put(R.layout.device_dimming_light, LAYOUT_DEVICEDIMMINGLIGHT);
    layoutIdToIndex.put(R.layout.device_dimming_light_result, LAYOUT_DEVICEDIMMINGLIGHTRESULT);
    layoutIdToIndex.put(R.layout.device_fan, LAYOUT_DEVICEFAN);
    layoutIdToIndex.put(R.layout.device_fan_result, LAYOUT_DEVICEFANRESULT);
    layoutIdToIndex.put(R.layout.device_fresh_air, LAYOUT_DEVICEFRESHAIR);
    layoutIdToIndex.put(R.layout.device_fresh_air_result, LAYOUT_DEVICEFRESHAIRRESULT);
    layoutIdToIndex.put(R.layout.device_gate_magnet_detector, LAYOUT_DEVICEGATEMAGNETDETECTOR);
    layoutIdToIndex.put(R.layout.device_gate_magnet_detector_result, LAYOUT_DEVICEGATEMAGNETDETECTORRESULT);
    layoutIdToIndex.put(R.layout.device_infrared_controller_info, LAYOUT_DEVICEINFRAREDCONTROLLERINFO);
    layoutIdToIndex.put(R.layout.device_light, LAYOUT_DEVICELIGHT);
    layoutIdToIndex.put(R.layout.device_light_result, LAYOUT_DEVICELIGHTRESULT);
    layoutIdToIndex.put(R.layout.device_lock, LAYOUT_DEVICELOCK);
    layoutIdToIndex.put(R.layout.device_melek, LAYOUT_DEVICEMELEK);
    layoutIdToIndex.put(R.layout.device_melek_result, LAYOUT_DEVICEMELEKRESULT);
    layoutIdToIndex.put(R.layout.device_remote_ac, LAYOUT_DEVICEREMOTEAC);
    layoutIdToIndex.put(R.layout.device_remote_ac_result, LAYOUT_DEVICEREMOTEACRESULT);
    layoutIdToIndex.put(R.layout.device_remote_custom, LAYOUT_DEVICEREMOTECUSTOM);
    layoutIdToIndex.put(R.layout.device_remote_custom_result, LAYOUT_DEVICEREMOTECUSTOMRESULT);
    layoutIdToIndex.put(R.layout.device_remote_fan, LAYOUT_DEVICEREMOTEFAN);
    layoutIdToIndex.put(R.layout.device_remote_fan_result, LAYOUT_DEVICEREMOTEFANRESULT);
    layoutIdToIndex.put(R.layout.device_remote_infrared, LAYOUT_DEVICEREMOTEINFRARED);
    layoutIdToIndex.put(R.layout.device_remote_infrared_result, LAYOUT_DEVICEREMOTEINFRAREDRESULT);
    layoutIdToIndex.put(R.layout.device_remote_tv, LAYOUT_DEVICEREMOTETV);
    layoutIdToIndex.put(R.layout.device_remote_tv_box, LAYOUT_DEVICEREMOTETVBOX);
    layoutIdToIndex.put(R.layout.device_remote_tv_result, LAYOUT_DEVICEREMOTETVRESULT);
    layoutIdToIndex.put(R.layout.device_remote_tv_study, LAYOUT_DEVICEREMOTETVSTUDY);
    // The puts run in index order, not in order of the keys. SparseIntArray.put inserts each key
    // at its sorted position, so this order affects only the cost of filling the table, never the
    // result of a lookup. Reordering these lines is harmless; changing which constant a line names
    // is not.
    layoutIdToIndex.put(R.layout.device_sensor, LAYOUT_DEVICESENSOR);
    layoutIdToIndex.put(R.layout.device_sensor_result, LAYOUT_DEVICESENSORRESULT);
    layoutIdToIndex.put(R.layout.device_sound_light_alarm, LAYOUT_DEVICESOUNDLIGHTALARM);
    layoutIdToIndex.put(R.layout.device_sound_light_alarm_result, LAYOUT_DEVICESOUNDLIGHTALARMRESULT);
    layoutIdToIndex.put(R.layout.device_toning_light, LAYOUT_DEVICETONINGLIGHT);
    layoutIdToIndex.put(R.layout.device_toning_light_result, LAYOUT_DEVICETONINGLIGHTRESULT);
    layoutIdToIndex.put(R.layout.dialog_auto_scene_condition, LAYOUT_DIALOGAUTOSCENECONDITION);
    layoutIdToIndex.put(R.layout.dialog_base_device, LAYOUT_DIALOGBASEDEVICE);
    layoutIdToIndex.put(R.layout.dialog_condition1, LAYOUT_DIALOGCONDITION1);
    layoutIdToIndex.put(R.layout.dialog_condition2, LAYOUT_DIALOGCONDITION2);
    layoutIdToIndex.put(R.layout.dialog_condition_backwater, LAYOUT_DIALOGCONDITIONBACKWATER);
    layoutIdToIndex.put(R.layout.dialog_create_scene, LAYOUT_DIALOGCREATESCENE);
    layoutIdToIndex.put(R.layout.dialog_event, LAYOUT_DIALOGEVENT);
    layoutIdToIndex.put(R.layout.dialog_event_backwater, LAYOUT_DIALOGEVENTBACKWATER);
    // The layout dialog_event_key_3_6 is stored under LAYOUT_DIALOGEVENTKEY36, index 65. The
    // underscores around the digits disappear from the constant name but stay in the tag string
    // "layout/dialog_event_key_3_6_0" that the case for 65 compares against. A text search for the
    // constant name therefore will not find the tag, and the two must be matched by hand.
    layoutIdToIndex.put(R.layout.dialog_event_key_3_6, LAYOUT_DIALOGEVENTKEY36);
    layoutIdToIndex.put(R.layout.dialog_event_light_sensor, LAYOUT_DIALOGEVENTLIGHTSENSOR);
    layoutIdToIndex.put(R.layout.dialog_event_melek, LAYOUT_DIALOGEVENTMELEK);
    layoutIdToIndex.put(R.layout.dialog_gate_lock_event, LAYOUT_DIALOGGATELOCKEVENT);
    layoutIdToIndex.put(R.layout.dialog_remote_ac_host_match, LAYOUT_DIALOGREMOTEACHOSTMATCH);
    layoutIdToIndex.put(R.layout.dialog_select_illustration, LAYOUT_DIALOGSELECTILLUSTRATION);
    layoutIdToIndex.put(R.layout.dialog_thirdport_detector_camera_modify, LAYOUT_DIALOGTHIRDPORTDETECTORCAMERAMODIFY);
    layoutIdToIndex.put(R.layout.dialog_thirdport_infrared_modify, LAYOUT_DIALOGTHIRDPORTINFRAREDMODIFY);
    layoutIdToIndex.put(R.layout.dialog_unbind_locker, LAYOUT_DIALOGUNBINDLOCKER);
    layoutIdToIndex.put(R.layout.dialog_uniion_event_switch, LAYOUT_DIALOGUNIIONEVENTSWITCH);
    layoutIdToIndex.put(R.layout.dialog_uniion_event_switch_five, LAYOUT_DIALOGUNIIONEVENTSWITCHFIVE);
    layoutIdToIndex.put(R.layout.dialog_uniion_event_switch_move, LAYOUT_DIALOGUNIIONEVENTSWITCHMOVE);
    layoutIdToIndex.put(R.layout.dialog_union_control_condition, LAYOUT_DIALOGUNIONCONTROLCONDITION);
    layoutIdToIndex.put(R.layout.dialog_union_control_result, LAYOUT_DIALOGUNIONCONTROLRESULT);
    layoutIdToIndex.put(R.layout.dialog_voice, LAYOUT_DIALOGVOICE);
    layoutIdToIndex.put(R.layout.drawer_right_room_filter, LAYOUT_DRAWERRIGHTROOMFILTER);
    layoutIdToIndex.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    layoutIdToIndex.put(R.layout.fragment_add_device, LAYOUT_FRAGMENTADDDEVICE);
    layoutIdToIndex.put(R.layout.fragment_add_member, LAYOUT_FRAGMENTADDMEMBER);
    layoutIdToIndex.put(R.layout.fragment_add_scene, LAYOUT_FRAGMENTADDSCENE);
    layoutIdToIndex.put(R.layout.fragment_add_temp_key, LAYOUT_FRAGMENTADDTEMPKEY);
    layoutIdToIndex.put(R.layout.fragment_add_trigger_device, LAYOUT_FRAGMENTADDTRIGGERDEVICE);
    layoutIdToIndex.put(R.layout.fragment_ammeter_setting, LAYOUT_FRAGMENTAMMETERSETTING);
    layoutIdToIndex.put(R.layout.fragment_anti_hijacking, LAYOUT_FRAGMENTANTIHIJACKING);
    layoutIdToIndex.put(R.layout.fragment_assign_device_to_room, LAYOUT_FRAGMENTASSIGNDEVICETOROOM);
    layoutIdToIndex.put(R.layout.fragment_author_assgin_for_thrid_part, LAYOUT_FRAGMENTAUTHORASSGINFORTHRIDPART);
    layoutIdToIndex.put(R.layout.fragment_author_transform, LAYOUT_FRAGMENTAUTHORTRANSFORM);
    layoutIdToIndex.put(R.layout.fragment_bind_camera, LAYOUT_FRAGMENTBINDCAMERA);
    layoutIdToIndex.put(R.layout.fragment_bind_detector, LAYOUT_FRAGMENTBINDDETECTOR);
    layoutIdToIndex.put(R.layout.fragment_bind_host, LAYOUT_FRAGMENTBINDHOST);
    layoutIdToIndex.put(R.layout.fragment_bind_infrared_remote, LAYOUT_FRAGMENTBINDINFRAREDREMOTE);
    layoutIdToIndex.put(R.layout.fragment_bind_locker, LAYOUT_FRAGMENTBINDLOCKER);
    layoutIdToIndex.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    layoutIdToIndex.put(R.layout.fragment_console, LAYOUT_FRAGMENTCONSOLE);
    layoutIdToIndex.put(R.layout.fragment_create_floor, LAYOUT_FRAGMENTCREATEFLOOR);
    layoutIdToIndex.put(R.layout.fragment_create_home_splash, LAYOUT_FRAGMENTCREATEHOMESPLASH);
    // From this put onward the indices belong to internalGetViewDataBinding2:
    // fragment_create_smart_home is 101, and (101 - 1) / 50 = 2. A layout whose put sits here but
    // whose case was left in internalGetViewDataBinding1 would get null.
    layoutIdToIndex.put(R.layout.fragment_create_smart_home, LAYOUT_FRAGMENTCREATESMARTHOME);
    layoutIdToIndex.put(R.layout.fragment_device_author_assign, LAYOUT_FRAGMENTDEVICEAUTHORASSIGN);
    layoutIdToIndex.put(R.layout.fragment_device_console, LAYOUT_FRAGMENTDEVICECONSOLE);
    layoutIdToIndex.put(R.layout.fragment_device_manage, LAYOUT_FRAGMENTDEVICEMANAGE);
    layoutIdToIndex.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    layoutIdToIndex.put(R.layout.fragment_forget_pwd, LAYOUT_FRAGMENTFORGETPWD);
    layoutIdToIndex.put(R.layout.fragment_forget_pwd_2, LAYOUT_FRAGMENTFORGETPWD2);
    layoutIdToIndex.put(R.layout.fragment_forget_pwd_3, LAYOUT_FRAGMENTFORGETPWD3);
    layoutIdToIndex.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdToIndex.put(R.layout.fragment_home_manager, LAYOUT_FRAGMENTHOMEMANAGER);
    layoutIdToIndex.put(R.layout.fragment_home_scan_code, LAYOUT_FRAGMENTHOMESCANCODE);
    layoutIdToIndex.put(R.layout.fragment_host_manage, LAYOUT_FRAGMENTHOSTMANAGE);
    layoutIdToIndex.put(R.layout.fragment_infrared_controller_customer2, LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMER2);
    layoutIdToIndex.put(R.layout.fragment_infrared_controller_customer3, LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMER3);
    layoutIdToIndex.put(R.layout.fragment_infrared_controller_customer_key_edit, LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMERKEYEDIT);
    layoutIdToIndex.put(R.layout.fragment_infrared_controller_customer_key_list, LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMERKEYLIST);
    layoutIdToIndex.put(R.layout.fragment_infrared_controller_customer_key_list_edit, LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMERKEYLISTEDIT);
    layoutIdToIndex.put(R.layout.fragment_infrared_controller_customer_name_edit, LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMERNAMEEDIT);
    layoutIdToIndex.put(R.layout.fragment_infrared_controller_debug, LAYOUT_FRAGMENTINFRAREDCONTROLLERDEBUG);
    layoutIdToIndex.put(R.layout.fragment_infraredcontroller_added, LAYOUT_FRAGMENTINFRAREDCONTROLLERADDED);
    layoutIdToIndex.put(R.layout.fragment_infraredcontroller_added_normal_detail, LAYOUT_FRAGMENTINFRAREDCONTROLLERADDEDNORMALDETAIL);
    layoutIdToIndex.put(R.layout.fragment_infraredcontroller_debug_ac, LAYOUT_FRAGMENTINFRAREDCONTROLLERDEBUGAC);
    layoutIdToIndex.put(R.layout.fragment_infraredcontroller_debug_fan, LAYOUT_FRAGMENTINFRAREDCONTROLLERDEBUGFAN);
    layoutIdToIndex.put(R.layout.fragment_infraredcontroller_debug_tvbox, LAYOUT_FRAGMENTINFRAREDCONTROLLERDEBUGTVBOX);
    layoutIdToIndex.put(R.layout.fragment_infraredcontroller_select_brand, LAYOUT_FRAGMENTINFRAREDCONTROLLERSELECTBRAND);
    layoutIdToIndex.put(R.layout.fragment_infraredcontroller_type, LAYOUT_FRAGMENTINFRAREDCONTROLLERTYPE);
    layoutIdToIndex.put(R.layout.fragment_light_sensor_condition_setting, LAYOUT_FRAGMENTLIGHTSENSORCONDITIONSETTING);
    layoutIdToIndex.put(R.layout.fragment_light_sensor_hr, LAYOUT_FRAGMENTLIGHTSENSORHR);
    layoutIdToIndex.put(R.layout.fragment_lock_condition, LAYOUT_FRAGMENTLOCKCONDITION);
    layoutIdToIndex.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    layoutIdToIndex.put(R.layout.fragment_manual_connect_wifi, LAYOUT_FRAGMENTMANUALCONNECTWIFI);
    layoutIdToIndex.put(R.layout.fragment_manual_scene_setting1, LAYOUT_FRAGMENTMANUALSCENESETTING1);
    layoutIdToIndex.put(R.layout.fragment_member_info, LAYOUT_FRAGMENTMEMBERINFO);
    layoutIdToIndex.put(R.layout.fragment_member_manage, LAYOUT_FRAGMENTMEMBERMANAGE);
    layoutIdToIndex.put(R.layout.fragment_message_center, LAYOUT_FRAGMENTMESSAGECENTER);
    layoutIdToIndex.put(R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
    layoutIdToIndex.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutIdToIndex.put(R.layout.fragment_modify_host, LAYOUT_FRAGMENTMODIFYHOST);
    layoutIdToIndex.put(R.layout.fragment_modify_host_password, LAYOUT_FRAGMENTMODIFYHOSTPASSWORD);
    layoutIdToIndex.put(R.layout.fragment_modify_locker, LAYOUT_FRAGMENTMODIFYLOCKER);
    layoutIdToIndex.put(R.layout.fragment_modify_nick_name, LAYOUT_FRAGMENTMODIFYNICKNAME);
    layoutIdToIndex.put(R.layout.fragment_modify_phone, LAYOUT_FRAGMENTMODIFYPHONE);
    layoutIdToIndex.put(R.layout.fragment_modify_pwd, LAYOUT_FRAGMENTMODIFYPWD);
    layoutIdToIndex.put(R.layout.fragment_monitor_condition, LAYOUT_FRAGMENTMONITORCONDITION);
    layoutIdToIndex.put(R.layout.fragment_monitor_condition_setting, LAYOUT_FRAGMENTMONITORCONDITIONSETTING);
    layoutIdToIndex.put(R.layout.fragment_my_qr_code, LAYOUT_FRAGMENTMYQRCODE);
    layoutIdToIndex.put(R.layout.fragment_network_config, LAYOUT_FRAGMENTNETWORKCONFIG);
    layoutIdToIndex.put(R.layout.fragment_one_time_key, LAYOUT_FRAGMENTONETIMEKEY);
    layoutIdToIndex.put(R.layout.fragment_password_login, LAYOUT_FRAGMENTPASSWORDLOGIN);
    layoutIdToIndex.put(R.layout.fragment_pay, LAYOUT_FRAGMENTPAY);
    layoutIdToIndex.put(R.layout.fragment_period_key, LAYOUT_FRAGMENTPERIODKEY);
    layoutIdToIndex.put(R.layout.fragment_policy_protocal, LAYOUT_FRAGMENTPOLICYPROTOCAL);
    layoutIdToIndex.put(R.layout.fragment_quiz_key, LAYOUT_FRAGMENTQUIZKEY);
    layoutIdToIndex.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    layoutIdToIndex.put(R.layout.fragment_room_assign_for_third_part, LAYOUT_FRAGMENTROOMASSIGNFORTHIRDPART);
    layoutIdToIndex.put(R.layout.fragment_room_manager, LAYOUT_FRAGMENTROOMMANAGER);
    layoutIdToIndex.put(R.layout.fragment_scan_code_to_add_member, LAYOUT_FRAGMENTSCANCODETOADDMEMBER);
    layoutIdToIndex.put(R.layout.fragment_scan_home_splash, LAYOUT_FRAGMENTSCANHOMESPLASH);
    layoutIdToIndex.put(R.layout.fragment_scan_qr_code, LAYOUT_FRAGMENTSCANQRCODE);
    layoutIdToIndex.put(R.layout.fragment_scene, LAYOUT_FRAGMENTSCENE);
    layoutIdToIndex.put(R.layout.fragment_scenes_author_assign, LAYOUT_FRAGMENTSCENESAUTHORASSIGN);
    layoutIdToIndex.put(R.layout.fragment_scenes_console, LAYOUT_FRAGMENTSCENESCONSOLE);
    layoutIdToIndex.put(R.layout.fragment_search_and_bind_host, LAYOUT_FRAGMENTSEARCHANDBINDHOST);
    layoutIdToIndex.put(R.layout.fragment_select_brand_model, LAYOUT_FRAGMENTSELECTBRANDMODEL);
    layoutIdToIndex.put(R.layout.fragment_select_custom_model, LAYOUT_FRAGMENTSELECTCUSTOMMODEL);
    layoutIdToIndex.put(R.layout.fragment_select_local_city, LAYOUT_FRAGMENTSELECTLOCALCITY);
    layoutIdToIndex.put(R.layout.fragment_select_ut_remote_brand, LAYOUT_FRAGMENTSELECTUTREMOTEBRAND);
    layoutIdToIndex.put(R.layout.fragment_selecte_home_list, LAYOUT_FRAGMENTSELECTEHOMELIST);
    layoutIdToIndex.put(R.layout.fragment_set_password, LAYOUT_FRAGMENTSETPASSWORD);
    layoutIdToIndex.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    layoutIdToIndex.put(R.layout.fragment_setting_temp_password, LAYOUT_FRAGMENTSETTINGTEMPPASSWORD);
    layoutIdToIndex.put(R.layout.fragment_smart, LAYOUT_FRAGMENTSMART);
    layoutIdToIndex.put(R.layout.fragment_smart_home_info, LAYOUT_FRAGMENTSMARTHOMEINFO);
    layoutIdToIndex.put(R.layout.fragment_smart_tab, LAYOUT_FRAGMENTSMARTTAB);
    layoutIdToIndex.put(R.layout.fragment_sms_login, LAYOUT_FRAGMENTSMSLOGIN);
    layoutIdToIndex.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    layoutIdToIndex.put(R.layout.fragment_temp_key_info, LAYOUT_FRAGMENTTEMPKEYINFO);
    layoutIdToIndex.put(R.layout.fragment_temp_password_record, LAYOUT_FRAGMENTTEMPPASSWORDRECORD);
    layoutIdToIndex.put(R.layout.fragment_test_temp, LAYOUT_FRAGMENTTESTTEMP);
    layoutIdToIndex.put(R.layout.fragment_third_part_device_manage, LAYOUT_FRAGMENTTHIRDPARTDEVICEMANAGE);
    layoutIdToIndex.put(R.layout.fragment_time_setting, LAYOUT_FRAGMENTTIMESETTING);
    layoutIdToIndex.put(R.layout.fragment_union_control_setting, LAYOUT_FRAGMENTUNIONCONTROLSETTING);
    layoutIdToIndex.put(R.layout.fragment_unit_info, LAYOUT_FRAGMENTUNITINFO);
    layoutIdToIndex.put(R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
    layoutIdToIndex.put(R.layout.fragment_ut_remote_ac_debug, LAYOUT_FRAGMENTUTREMOTEACDEBUG);
    layoutIdToIndex.put(R.layout.fragment_ut_remote_tv_box_debug, LAYOUT_FRAGMENTUTREMOTETVBOXDEBUG);
    layoutIdToIndex.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    layoutIdToIndex.put(R.layout.include_camera_control, LAYOUT_INCLUDECAMERACONTROL);
    // include_camera_control2 sits between include_camera_control and
    // include_camera_control_record because the digit '2' sorts before '_' in character order. A
    // new name falling between control2 and control_record would take index 190 and push every
    // later index up by one, including the ones that decide block membership.
    layoutIdToIndex.put(R.layout.include_camera_control2, LAYOUT_INCLUDECAMERACONTROL2);
    layoutIdToIndex.put(R.layout.include_camera_control_record, LAYOUT_INCLUDECAMERACONTROLRECORD);
    layoutIdToIndex.put(R.layout.include_camera_controlbar_fullscreen, LAYOUT_INCLUDECAMERACONTROLBARFULLSCREEN);
    layoutIdToIndex.put(R.layout.include_camera_controlbar_fullscreen_playback, LAYOUT_INCLUDECAMERACONTROLBARFULLSCREENPLAYBACK);
    layoutIdToIndex.put(R.layout.include_camera_loading, LAYOUT_INCLUDECAMERALOADING);
    layoutIdToIndex.put(R.layout.include_camera_sd, LAYOUT_INCLUDECAMERASD);
    layoutIdToIndex.put(R.layout.include_camera_voice, LAYOUT_INCLUDECAMERAVOICE);
    layoutIdToIndex.put(R.layout.include_curtain, LAYOUT_INCLUDECURTAIN);
    layoutIdToIndex.put(R.layout.include_curtain_result, LAYOUT_INCLUDECURTAINRESULT);
    layoutIdToIndex.put(R.layout.include_device_title, LAYOUT_INCLUDEDEVICETITLE);
    layoutIdToIndex.put(R.layout.include_item_event, LAYOUT_INCLUDEITEMEVENT);
    layoutIdToIndex.put(R.layout.include_item_event_section, LAYOUT_INCLUDEITEMEVENTSECTION);
    layoutIdToIndex.put(R.layout.include_power, LAYOUT_INCLUDEPOWER);
    layoutIdToIndex.put(R.layout.include_remote_host_match, LAYOUT_INCLUDEREMOTEHOSTMATCH);
    layoutIdToIndex.put(R.layout.include_titile_bar, LAYOUT_INCLUDETITILEBAR);
    layoutIdToIndex.put(R.layout.include_week, LAYOUT_INCLUDEWEEK);
    layoutIdToIndex.put(R.layout.include_week2, LAYOUT_INCLUDEWEEK2);
    layoutIdToIndex.put(R.layout.item_account_record, LAYOUT_ITEMACCOUNTRECORD);
    layoutIdToIndex.put(R.layout.item_add_device, LAYOUT_ITEMADDDEVICE);
    layoutIdToIndex.put(R.layout.item_add_scene, LAYOUT_ITEMADDSCENE);
    layoutIdToIndex.put(R.layout.item_add_to_index_page, LAYOUT_ITEMADDTOINDEXPAGE);
    layoutIdToIndex.put(R.layout.item_add_trigger_device, LAYOUT_ITEMADDTRIGGERDEVICE);
    layoutIdToIndex.put(R.layout.item_brand_model, LAYOUT_ITEMBRANDMODEL);
    layoutIdToIndex.put(R.layout.item_child_air_controller_view, LAYOUT_ITEMCHILDAIRCONTROLLERVIEW);
    layoutIdToIndex.put(R.layout.item_child_air_switch, LAYOUT_ITEMCHILDAIRSWITCH);
    layoutIdToIndex.put(R.layout.item_child_back_water, LAYOUT_ITEMCHILDBACKWATER);
    layoutIdToIndex.put(R.layout.item_child_curtain, LAYOUT_ITEMCHILDCURTAIN);
    layoutIdToIndex.put(R.layout.item_child_dimming_light, LAYOUT_ITEMCHILDDIMMINGLIGHT);
    layoutIdToIndex.put(R.layout.item_child_light_view, LAYOUT_ITEMCHILDLIGHTVIEW);
    layoutIdToIndex.put(R.layout.item_child_nather, LAYOUT_ITEMCHILDNATHER);
    layoutIdToIndex.put(R.layout.item_city_data, LAYOUT_ITEMCITYDATA);
    layoutIdToIndex.put(R.layout.item_console_device_category, LAYOUT_ITEMCONSOLEDEVICECATEGORY);
    layoutIdToIndex.put(R.layout.item_console_envir_info, LAYOUT_ITEMCONSOLEENVIRINFO);
    layoutIdToIndex.put(R.layout.item_customer_controller_key, LAYOUT_ITEMCUSTOMERCONTROLLERKEY);
    layoutIdToIndex.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    layoutIdToIndex.put(R.layout.item_device_author_assgin, LAYOUT_ITEMDEVICEAUTHORASSGIN);
    layoutIdToIndex.put(R.layout.item_device_third_part, LAYOUT_ITEMDEVICETHIRDPART);
    layoutIdToIndex.put(R.layout.item_device_uniion_list, LAYOUT_ITEMDEVICEUNIIONLIST);
    layoutIdToIndex.put(R.layout.item_device_uniion_scene_list, LAYOUT_ITEMDEVICEUNIIONSCENELIST);
    layoutIdToIndex.put(R.layout.item_device_uniion_time_list, LAYOUT_ITEMDEVICEUNIIONTIMELIST);
    layoutIdToIndex.put(R.layout.item_device_uniion_trigger_list, LAYOUT_ITEMDEVICEUNIIONTRIGGERLIST);
    layoutIdToIndex.put(R.layout.item_error_console_device, LAYOUT_ITEMERRORCONSOLEDEVICE);
    layoutIdToIndex.put(R.layout.item_execute_device_operation, LAYOUT_ITEMEXECUTEDEVICEOPERATION);
    layoutIdToIndex.put(R.layout.item_execute_device_operation2, LAYOUT_ITEMEXECUTEDEVICEOPERATION2);
    layoutIdToIndex.put(R.layout.item_execute_device_operation3, LAYOUT_ITEMEXECUTEDEVICEOPERATION3);
    layoutIdToIndex.put(R.layout.item_floor_info, LAYOUT_ITEMFLOORINFO);
    layoutIdToIndex.put(R.layout.item_floor_info_increase, LAYOUT_ITEMFLOORINFOINCREASE);
    layoutIdToIndex.put(R.layout.item_floor_manage, LAYOUT_ITEMFLOORMANAGE);
    layoutIdToIndex.put(R.layout.item_group_region, LAYOUT_ITEMGROUPREGION);
    layoutIdToIndex.put(R.layout.item_host_manage, LAYOUT_ITEMHOSTMANAGE);
    layoutIdToIndex.put(R.layout.item_illustration, LAYOUT_ITEMILLUSTRATION);
    layoutIdToIndex.put(R.layout.item_index_scenes, LAYOUT_ITEMINDEXSCENES);
    layoutIdToIndex.put(R.layout.item_index_scenes_2, LAYOUT_ITEMINDEXSCENES2);
    layoutIdToIndex.put(R.layout.item_index_smart_home, LAYOUT_ITEMINDEXSMARTHOME);
    layoutIdToIndex.put(R.layout.item_infraedcontroller_added, LAYOUT_ITEMINFRAEDCONTROLLERADDED);
    layoutIdToIndex.put(R.layout.item_infraedcontroller_key_list, LAYOUT_ITEMINFRAEDCONTROLLERKEYLIST);
    layoutIdToIndex.put(R.layout.item_infraredcontroller_brand, LAYOUT_ITEMINFRAREDCONTROLLERBRAND);
    layoutIdToIndex.put(R.layout.item_infraredcontroller_brand_key, LAYOUT_ITEMINFRAREDCONTROLLERBRANDKEY);
    layoutIdToIndex.put(R.layout.item_infraredcontroller_brand_letter, LAYOUT_ITEMINFRAREDCONTROLLERBRANDLETTER);
    layoutIdToIndex.put(R.layout.item_infraredcontroller_type, LAYOUT_ITEMINFRAREDCONTROLLERTYPE);
    layoutIdToIndex.put(R.layout.item_light_sensor, LAYOUT_ITEMLIGHTSENSOR);
    layoutIdToIndex.put(R.layout.item_light_sensor_hrdata, LAYOUT_ITEMLIGHTSENSORHRDATA);
    layoutIdToIndex.put(R.layout.item_lock, LAYOUT_ITEMLOCK);
    layoutIdToIndex.put(R.layout.item_lock_bind, LAYOUT_ITEMLOCKBIND);
    layoutIdToIndex.put(R.layout.item_member_author_after_adding_third_part_device, LAYOUT_ITEMMEMBERAUTHORAFTERADDINGTHIRDPARTDEVICE);
    layoutIdToIndex.put(R.layout.item_member_author_transform, LAYOUT_ITEMMEMBERAUTHORTRANSFORM);
    layoutIdToIndex.put(R.layout.item_member_manage, LAYOUT_ITEMMEMBERMANAGE);
    layoutIdToIndex.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    layoutIdToIndex.put(R.layout.item_message_body, LAYOUT_ITEMMESSAGEBODY);
    layoutIdToIndex.put(R.layout.item_message_head, LAYOUT_ITEMMESSAGEHEAD);
    layoutIdToIndex.put(R.layout.item_monitor, LAYOUT_ITEMMONITOR);
    layoutIdToIndex.put(R.layout.item_remote_custom, LAYOUT_ITEMREMOTECUSTOM);
    layoutIdToIndex.put(R.layout.item_remote_infrared, LAYOUT_ITEMREMOTEINFRARED);
    layoutIdToIndex.put(R.layout.item_remote_number_key, LAYOUT_ITEMREMOTENUMBERKEY);
    layoutIdToIndex.put(R.layout.item_room_manage, LAYOUT_ITEMROOMMANAGE);
    layoutIdToIndex.put(R.layout.item_scene_execute, LAYOUT_ITEMSCENEEXECUTE);
    layoutIdToIndex.put(R.layout.item_scene_grid, LAYOUT_ITEMSCENEGRID);
    layoutIdToIndex.put(R.layout.item_scene_linear, LAYOUT_ITEMSCENELINEAR);
    layoutIdToIndex.put(R.layout.item_scene_linear_yellow, LAYOUT_ITEMSCENELINEARYELLOW);
    layoutIdToIndex.put(R.layout.item_scenes_author_assgin, LAYOUT_ITEMSCENESAUTHORASSGIN);
    layoutIdToIndex.put(R.layout.item_sd_video, LAYOUT_ITEMSDVIDEO);
    layoutIdToIndex.put(R.layout.item_search_host, LAYOUT_ITEMSEARCHHOST);
    layoutIdToIndex.put(R.layout.item_select_home, LAYOUT_ITEMSELECTHOME);
    layoutIdToIndex.put(R.layout.item_smart_home, LAYOUT_ITEMSMARTHOME);
    layoutIdToIndex.put(R.layout.item_statisfy_condition, LAYOUT_ITEMSTATISFYCONDITION);
    layoutIdToIndex.put(R.layout.item_statisfy_condition2, LAYOUT_ITEMSTATISFYCONDITION2);
    layoutIdToIndex.put(R.layout.item_tab_device_manage, LAYOUT_ITEMTABDEVICEMANAGE);
    layoutIdToIndex.put(R.layout.item_temp_key, LAYOUT_ITEMTEMPKEY);
    layoutIdToIndex.put(R.layout.item_temp_record, LAYOUT_ITEMTEMPRECORD);
    layoutIdToIndex.put(R.layout.item_temp_record_2, LAYOUT_ITEMTEMPRECORD2);
    layoutIdToIndex.put(R.layout.item_trigger_device, LAYOUT_ITEMTRIGGERDEVICE);
    layoutIdToIndex.put(R.layout.item_union_control, LAYOUT_ITEMUNIONCONTROL);
    layoutIdToIndex.put(R.layout.item_unit, LAYOUT_ITEMUNIT);
    layoutIdToIndex.put(R.layout.item_video_canlender, LAYOUT_ITEMVIDEOCANLENDER);
    layoutIdToIndex.put(R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
    layoutIdToIndex.put(R.layout.layout_scene_edit_icon, LAYOUT_LAYOUTSCENEEDITICON);
    layoutIdToIndex.put(R.layout.layout_scene_edit_name, LAYOUT_LAYOUTSCENEEDITNAME);
    layoutIdToIndex.put(R.layout.layout_sd_card_calendar_picker, LAYOUT_LAYOUTSDCARDCALENDARPICKER);
    layoutIdToIndex.put(R.layout.popup_item, LAYOUT_POPUPITEM);
    layoutIdToIndex.put(R.layout.popup_item2, LAYOUT_POPUPITEM2);
    layoutIdToIndex.put(R.layout.popup_item3, LAYOUT_POPUPITEM3);
    layoutIdToIndex.put(R.layout.section_message, LAYOUT_SECTIONMESSAGE);
    layoutIdToIndex.put(R.layout.section_message_2, LAYOUT_SECTIONMESSAGE2);
    layoutIdToIndex.put(R.layout.uniion_fragment, LAYOUT_UNIIONFRAGMENT);
    layoutIdToIndex.put(R.layout.view_increase_region, LAYOUT_VIEWINCREASEREGION);
    // The last put uses index 294, the count both capacities were chosen for. After this line the
    // table is complete; no code in this class adds or removes entries later, so every lookup sees
    // the same 294 keys.
    layoutIdToIndex.put(R.layout.view_room_count, LAYOUT_VIEWROOMCOUNT);
  }

  /**
   * Builds the binding for indices 1 to 50. Each case compares the root view's tag with the one
   * string its layout is registered under. On a match it constructs the binding from component and
   * view; otherwise it throws IllegalArgumentException naming the layout and echoing the received
   * tag. An index outside 1 to 50 matches no case and falls through to the null return, which
   * getDataBinder hands straight to its caller.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the dense index from layoutIdToIndex, not the raw layout id, because the case
    // labels are the LAYOUT_ constants. Passing an unconverted layout id here would match a case
    // only if it happened to equal one of these small numbers.
    switch(internalId) {
      // Index 1, the lowest that reaches this method, since (1 - 1) / 50 = 0. The cases below
      // follow index order up to 50.
      case  LAYOUT_ACTIVITYCAMERALANDASCOPE: {
        // The literal is written on the left, so the comparison is String.equals on a known
        // non-null string. That call returns false for any argument that is not an equal String,
        // whatever its type, and execution moves to the throw below instead of a cast failure. A
        // null tag never reaches this point, because getDataBinder rejects it first.
        if ("layout/activity_camera_landascope_0".equals(tag)) {
          // The class built for activity_camera_landascope is CameraBinding, a name not spelled
          // from the layout. This line is the only place that records the pairing. Code that
          // inflates this layout and casts the result must cast to CameraBinding, and renaming the
          // binding class means changing this constructor call.
          return new CameraBinding(component, view);
        }
        // The message appends the received tag by string concatenation. A tag belonging to another
        // layout, for example "layout/activity_second_0", is therefore shown in full next to the
        // expected layout name. The throw also ends the case, so no case in this switch falls
        // through into the next one.
        throw new IllegalArgumentException("The tag for activity_camera_landascope is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECOND: {
        if ("layout/activity_second_0".equals(tag)) {
          return new ActivitySecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_second is invalid. Received: " + tag);
      }
      case  LAYOUT_BSADDMEMBER: {
        if ("layout/bs_add_member_0".equals(tag)) {
          return new QrcodeTelAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bs_add_member is invalid. Received: " + tag);
      }
      case  LAYOUT_BSHOMELIST: {
        if ("layout/bs_home_list_0".equals(tag)) {
          return new BsHomeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bs_home_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERARECORDTIMER: {
        if ("layout/camera_record_timer_0".equals(tag)) {
          return new TimeRedPointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_record_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEAIRCONTROLLER: {
        if ("layout/device_air_controller_0".equals(tag)) {
          return new DeviceAirControllerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_air_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEAIRCONTROLLERRESULT: {
        if ("layout/device_air_controller_result_0".equals(tag)) {
          return new DeviceAirControllerResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_air_controller_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEAIRSWITCH: {
        if ("layout/device_air_switch_0".equals(tag)) {
          return new DeviceAirSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_air_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEAIRSWITCHRESULT: {
        if ("layout/device_air_switch_result_0".equals(tag)) {
          // device_air_switch (index 8) builds DeviceAirSwitchBinding, while its result layout,
          // index 9, builds AirSwitchBinding. These are two distinct classes. A caller inflating
          // device_air_switch_result must cast to AirSwitchBinding, and a cast to
          // DeviceAirSwitchBinding would fail at run time.
          return new AirSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_air_switch_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEAMMETERDIALOG: {
        if ("layout/device_ammeter_dialog_0".equals(tag)) {
          return new AmmeterDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_ammeter_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEBACKWATER: {
        if ("layout/device_backwater_0".equals(tag)) {
          return new BackWaterDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_backwater is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEBACKWATERRESULT: {
        if ("layout/device_backwater_result_0".equals(tag)) {
          return new DeviceBackwaterResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_backwater_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEBGMUSIC: {
        if ("layout/device_bgmusic_0".equals(tag)) {
          return new BgMusicControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_bgmusic is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEBGMUSICRESULT: {
        if ("layout/device_bgmusic_result_0".equals(tag)) {
          return new MusicPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_bgmusic_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICECONTACTOR: {
        if ("layout/device_contactor_0".equals(tag)) {
          return new DeviceContactorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_contactor is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICECONTACTORRESULT: {
        if ("layout/device_contactor_result_0".equals(tag)) {
          return new DeviceContactorResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_contactor_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICECURTAINDOUBLE: {
        if ("layout/device_curtain_double_0".equals(tag)) {
          // device_curtain_double builds CurtainDeviceBinding, while device_curtain_roller_result
          // builds CurtainBinding and device_curtain_single_result builds CurtainLrPinchBinding.
          // Similar class names are attached to different layouts, so the tag string, not the
          // class name, decides which class a view gets.
          return new CurtainDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_curtain_double is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICECURTAINDOUBLERESULT: {
        if ("layout/device_curtain_double_result_0".equals(tag)) {
          return new DeviceCurtainDoubleResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_curtain_double_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICECURTAINFOUR: {
        if ("layout/device_curtain_four_0".equals(tag)) {
          return new DeviceCurtainFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_curtain_four is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICECURTAINFOURRESULT: {
        if ("layout/device_curtain_four_result_0".equals(tag)) {
          return new DeviceCurtainFourResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_curtain_four_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICECURTAINROLLER: {
        if ("layout/device_curtain_roller_0".equals(tag)) {
          return new DeviceCurtainRollerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_curtain_roller is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICECURTAINROLLERRESULT: {
        if ("layout/device_curtain_roller_result_0".equals(tag)) {
          // Index 22, device_curtain_roller_result. Its neighbour at index 21 builds
          // DeviceCurtainRollerBindingImpl, so the roller pair, like several pairs in this switch,
          // does not share one naming pattern.
          return new CurtainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_curtain_roller_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICECURTAINSINGLE: {
        if ("layout/device_curtain_single_0".equals(tag)) {
          return new DeviceCurtainSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_curtain_single is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICECURTAINSINGLERESULT: {
        if ("layout/device_curtain_single_result_0".equals(tag)) {
          return new CurtainLrPinchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_curtain_single_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEDIMMINGLIGHT: {
        if ("layout/device_dimming_light_0".equals(tag)) {
          return new DeviceDimmingLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_dimming_light is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEDIMMINGLIGHTRESULT: {
        if ("layout/device_dimming_light_result_0".equals(tag)) {
          return new DeviceDimmingLightResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_dimming_light_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEFAN: {
        if ("layout/device_fan_0".equals(tag)) {
          return new FanDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_fan is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEFANRESULT: {
        if ("layout/device_fan_result_0".equals(tag)) {
          return new FanControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_fan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEFRESHAIR: {
        if ("layout/device_fresh_air_0".equals(tag)) {
          return new DeviceFreshAirBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_fresh_air is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEFRESHAIRRESULT: {
        if ("layout/device_fresh_air_result_0".equals(tag)) {
          return new VentilationDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_fresh_air_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEGATEMAGNETDETECTOR: {
        if ("layout/device_gate_magnet_detector_0".equals(tag)) {
          return new SensorPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_gate_magnet_detector is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEGATEMAGNETDETECTORRESULT: {
        if ("layout/device_gate_magnet_detector_result_0".equals(tag)) {
          return new SensorSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_gate_magnet_detector_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEINFRAREDCONTROLLERINFO: {
        if ("layout/device_infrared_controller_info_0".equals(tag)) {
          return new DeviceInfraredControllerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_infrared_controller_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICELIGHT: {
        if ("layout/device_light_0".equals(tag)) {
          return new DeviceLightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_light is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICELIGHTRESULT: {
        if ("layout/device_light_result_0".equals(tag)) {
          return new DeviceLightResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_light_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICELOCK: {
        if ("layout/device_lock_0".equals(tag)) {
          return new DeviceLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEMELEK: {
        if ("layout/device_melek_0".equals(tag)) {
          // device_melek (index 37) builds DateGraphBinding, and its result layout (index 38)
          // builds TemperatureStatBinding. As elsewhere, neither class name repeats the layout
          // name. Only the tag "layout/device_melek_0" selects this branch, and the two classes of
          // the pair cannot be used in place of each other.
          return new DateGraphBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_melek is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEMELEKRESULT: {
        if ("layout/device_melek_result_0".equals(tag)) {
          return new TemperatureStatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_melek_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEREMOTEAC: {
        if ("layout/device_remote_ac_0".equals(tag)) {
          return new DeviceRemoteAcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_remote_ac is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEREMOTEACRESULT: {
        if ("layout/device_remote_ac_result_0".equals(tag)) {
          return new DeviceRemoteAcResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_remote_ac_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEREMOTECUSTOM: {
        if ("layout/device_remote_custom_0".equals(tag)) {
          return new DeviceRemoteCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_remote_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEREMOTECUSTOMRESULT: {
        if ("layout/device_remote_custom_result_0".equals(tag)) {
          return new DeviceRemoteCustomResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_remote_custom_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEREMOTEFAN: {
        if ("layout/device_remote_fan_0".equals(tag)) {
          return new DeviceRemoteFanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_remote_fan is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEREMOTEFANRESULT: {
        if ("layout/device_remote_fan_result_0".equals(tag)) {
          return new FanSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_remote_fan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEREMOTEINFRARED: {
        if ("layout/device_remote_infrared_0".equals(tag)) {
          return new DeviceRemoteInfraredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_remote_infrared is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEREMOTEINFRAREDRESULT: {
        if ("layout/device_remote_infrared_result_0".equals(tag)) {
          return new DeviceRemoteInfraredResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_remote_infrared_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEREMOTETV: {
        if ("layout/device_remote_tv_0".equals(tag)) {
          return new DeviceRemoteTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_remote_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEREMOTETVBOX: {
        if ("layout/device_remote_tv_box_0".equals(tag)) {
          return new DeviceRemoteTvBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_remote_tv_box is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEREMOTETVRESULT: {
        if ("layout/device_remote_tv_result_0".equals(tag)) {
          return new DeviceRemoteTvResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_remote_tv_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEREMOTETVSTUDY: {
        if ("layout/device_remote_tv_study_0".equals(tag)) {
          // Index 50, the highest whose quotient (50 - 1) / 50 is 0. Together with the cases
          // above, this gives one case for every index from 1 to 50, so a registered index in this
          // range always reaches either a constructor or a throw.
          return new DeviceRemoteTvStudyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_remote_tv_study is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case here. Since getDataBinder sends only indices 1 to 50
    // to this method, that happens just when a constant's value and the method holding its case
    // disagree. The null then reaches the caller with no exception.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for indices 51 to 100: device_sensor through
   * fragment_create_home_splash. Index 75, dialog_uniion_event_switch_five, arrives here because
   * (75 - 1) / 50 = 1. With tag "layout/dialog_uniion_event_switch_five_0" it comes back as
   * DialogUniionEventSwitchFiveBindingImpl.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each of the 50 cases ends in a return or a throw. Control leaves the switch only when
    // internalId matches none of them, which leads to the null at the end of the method.
    switch(internalId) {
      case  LAYOUT_DEVICESENSOR: {
        if ("layout/device_sensor_0".equals(tag)) {
          return new DeviceSensorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for device_sensor is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESENSORRESULT: {
        if ("layout/device_sensor_result_0".equals(tag)) {
          return new DeviceSensorResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_sensor_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESOUNDLIGHTALARM: {
        if ("layout/device_sound_light_alarm_0".equals(tag)) {
          // device_sound_light_alarm builds SoundLightAlarmBindingImpl, while its result layout,
          // index 54, builds DeviceSoundLightAlarmResultBindingImpl. The pair does not share a
          // prefix, so a binding class cannot be guessed from the layout name by one rule.
          return new SoundLightAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_sound_light_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESOUNDLIGHTALARMRESULT: {
        if ("layout/device_sound_light_alarm_result_0".equals(tag)) {
          return new DeviceSoundLightAlarmResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_sound_light_alarm_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICETONINGLIGHT: {
        if ("layout/device_toning_light_0".equals(tag)) {
          return new DeviceToningLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_toning_light is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICETONINGLIGHTRESULT: {
        if ("layout/device_toning_light_result_0".equals(tag)) {
          return new DeviceToningLightResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_toning_light_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUTOSCENECONDITION: {
        if ("layout/dialog_auto_scene_condition_0".equals(tag)) {
          return new DialogAutoSceneConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auto_scene_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBASEDEVICE: {
        if ("layout/dialog_base_device_0".equals(tag)) {
          return new DialogBaseDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base_device is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONDITION1: {
        if ("layout/dialog_condition1_0".equals(tag)) {
          return new DialogCondition1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_condition1 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONDITION2: {
        if ("layout/dialog_condition2_0".equals(tag)) {
          return new DialogCondition2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_condition2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONDITIONBACKWATER: {
        if ("layout/dialog_condition_backwater_0".equals(tag)) {
          return new DialogConditionBackwaterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_condition_backwater is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREATESCENE: {
        if ("layout/dialog_create_scene_0".equals(tag)) {
          return new SceneCreateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEVENT: {
        if ("layout/dialog_event_0".equals(tag)) {
          return new DialogEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_event is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEVENTBACKWATER: {
        if ("layout/dialog_event_backwater_0".equals(tag)) {
          return new DialogEventBackwaterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_event_backwater is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEVENTKEY36: {
        if ("layout/dialog_event_key_3_6_0".equals(tag)) {
          // The tag compared here keeps the underscores: "layout/dialog_event_key_3_6_0". It must
          // equal the key used in LayoutTagLookup character for character. A view tagged with any
          // other spelling of this layout reaches the throw below.
          return new DialogEventKey36Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_event_key_3_6 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEVENTLIGHTSENSOR: {
        if ("layout/dialog_event_light_sensor_0".equals(tag)) {
          return new EventLightSensorDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_event_light_sensor is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEVENTMELEK: {
        if ("layout/dialog_event_melek_0".equals(tag)) {
          return new DialogEventMelekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_event_melek is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGATELOCKEVENT: {
        if ("layout/dialog_gate_lock_event_0".equals(tag)) {
          return new DialogGateLockEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gate_lock_event is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREMOTEACHOSTMATCH: {
        if ("layout/dialog_remote_ac_host_match_0".equals(tag)) {
          return new RemoteAcHostMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_remote_ac_host_match is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTILLUSTRATION: {
        if ("layout/dialog_select_illustration_0".equals(tag)) {
          return new DialogSelectIllustrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_illustration is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTHIRDPORTDETECTORCAMERAMODIFY: {
        if ("layout/dialog_thirdport_detector_camera_modify_0".equals(tag)) {
          return new DialogThirdportDetectorCameraModifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_thirdport_detector_camera_modify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTHIRDPORTINFRAREDMODIFY: {
        if ("layout/dialog_thirdport_infrared_modify_0".equals(tag)) {
          return new DialogThirdportInfraredModifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_thirdport_infrared_modify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNBINDLOCKER: {
        if ("layout/dialog_unbind_locker_0".equals(tag)) {
          return new DialogUnbindLockerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unbind_locker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNIIONEVENTSWITCH: {
        if ("layout/dialog_uniion_event_switch_0".equals(tag)) {
          // dialog_uniion_event_switch (74) builds EventSwitchPadBindingImpl. Its neighbours _five
          // (75) and _move (76) build DialogUniionEventSwitchFiveBindingImpl and
          // EventSwitchBinding. Three adjacent layouts therefore yield three unrelated classes,
          // and each cast must follow this switch.
          return new EventSwitchPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_uniion_event_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNIIONEVENTSWITCHFIVE: {
        if ("layout/dialog_uniion_event_switch_five_0".equals(tag)) {
          return new DialogUniionEventSwitchFiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_uniion_event_switch_five is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNIIONEVENTSWITCHMOVE: {
        if ("layout/dialog_uniion_event_switch_move_0".equals(tag)) {
          return new EventSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_uniion_event_switch_move is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNIONCONTROLCONDITION: {
        if ("layout/dialog_union_control_condition_0".equals(tag)) {
          // The binding class is written with its full package name because the import list does
          // not include it. The object built is the same as it would be with an import.
          // dialog_union_control_condition (77) and the dialog_uniion_ layouts (74 to 76) are
          // separate layouts with separate tags and must not be merged.
          return new com.ut.smarthome.v3.binding.DialogUnionControlConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_union_control_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNIONCONTROLRESULT: {
        if ("layout/dialog_union_control_result_0".equals(tag)) {
          // Index 78, also named in full. It is the other layout spelled dialog_union_control_,
          // and its tag "layout/dialog_union_control_result_0" is distinct from the condition
          // layout's tag one case above.
          return new com.ut.smarthome.v3.binding.DialogUnionControlResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_union_control_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVOICE: {
        if ("layout/dialog_voice_0".equals(tag)) {
          return new VoiceInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERRIGHTROOMFILTER: {
        if ("layout/drawer_right_room_filter_0".equals(tag)) {
          // drawer_right_room_filter builds FloorRoomPickerBinding. As with most classes in this
          // switch that lack the Impl suffix, the class name is not built from the layout name, so
          // this line is where the pairing is fixed.
          return new FloorRoomPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_right_room_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUTUS: {
        if ("layout/fragment_about_us_0".equals(tag)) {
          return new AppVersionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDDEVICE: {
        if ("layout/fragment_add_device_0".equals(tag)) {
          return new AddDeviceFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDMEMBER: {
        if ("layout/fragment_add_member_0".equals(tag)) {
          return new PhoneInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_member is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDSCENE: {
        if ("layout/fragment_add_scene_0".equals(tag)) {
          return new FragmentAddSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDTEMPKEY: {
        if ("layout/fragment_add_temp_key_0".equals(tag)) {
          return new FragmentAddTempKeyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_temp_key is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDTRIGGERDEVICE: {
        if ("layout/fragment_add_trigger_device_0".equals(tag)) {
          return new FragmentAddTriggerDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_trigger_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAMMETERSETTING: {
        if ("layout/fragment_ammeter_setting_0".equals(tag)) {
          // fragment_ammeter_setting builds AmmeterEditBindingImpl, while device_ammeter_dialog at
          // index 10 builds AmmeterDeviceBinding. The two ammeter layouts live in different switch
          // methods because their indices fall in different blocks: (10 - 1) / 50 = 0 and (87 - 1)
          // / 50 = 1.
          return new AmmeterEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ammeter_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANTIHIJACKING: {
        if ("layout/fragment_anti_hijacking_0".equals(tag)) {
          return new FragmentAntiHijackingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anti_hijacking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSIGNDEVICETOROOM: {
        if ("layout/fragment_assign_device_to_room_0".equals(tag)) {
          return new AssignDeviceToRoomFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assign_device_to_room is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHORASSGINFORTHRIDPART: {
        if ("layout/fragment_author_assgin_for_thrid_part_0".equals(tag)) {
          return new FragmentAuthorAssginForThridPartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_author_assgin_for_thrid_part is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHORTRANSFORM: {
        if ("layout/fragment_author_transform_0".equals(tag)) {
          return new FragmentAuthorTransformBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_author_transform is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDCAMERA: {
        if ("layout/fragment_bind_camera_0".equals(tag)) {
          return new FragmentBindCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDDETECTOR: {
        if ("layout/fragment_bind_detector_0".equals(tag)) {
          return new FragmentBindDetectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_detector is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDHOST: {
        if ("layout/fragment_bind_host_0".equals(tag)) {
          return new FragmentBindHostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_host is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDINFRAREDREMOTE: {
        if ("layout/fragment_bind_infrared_remote_0".equals(tag)) {
          return new FragmentBindInfraredRemoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_infrared_remote is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDLOCKER: {
        if ("layout/fragment_bind_locker_0".equals(tag)) {
          return new FragmentBindLockerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_locker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERA: {
        if ("layout/fragment_camera_0".equals(tag)) {
          return new FragmentCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONSOLE: {
        if ("layout/fragment_console_0".equals(tag)) {
          return new ConsoleFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_console is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEFLOOR: {
        if ("layout/fragment_create_floor_0".equals(tag)) {
          return new FragmentCreateFloorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_floor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEHOMESPLASH: {
        if ("layout/fragment_create_home_splash_0".equals(tag)) {
          // Index 100, the last served here: (100 - 1) / 50 = 1. The next layout,
          // fragment_create_smart_home at 101, belongs to internalGetViewDataBinding2, so its case
          // must not be added to this switch.
          return new FragmentCreateHomeSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_home_splash is invalid. Received: " + tag);
      }
    }
    // Hit only when a dispatched index has no case in this method. The caller receives null, not
    // an exception, so a misplaced case shows up as a missing binding rather than a crash here.
    return null;
  }

  /**
   * Indices 101 to 150, fragment_create_smart_home through fragment_pay. Index 137, fragment_mine,
   * is routed here by (137 - 1) / 50 = 2. It comes back as MineFragmentBinding when the root
   * view's tag is "layout/fragment_mine_0", and a different tag throws IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // A switch on constant int labels selects by value, so the order of the cases has no effect on
    // which one runs. They appear in index order, which makes a gap or a misplaced constant easier
    // to see against the constant list.
    switch(internalId) {
      case  LAYOUT_FRAGMENTCREATESMARTHOME: {
        if ("layout/fragment_create_smart_home_0".equals(tag)) {
          return new FragmentCreateSmartHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_smart_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEAUTHORASSIGN: {
        if ("layout/fragment_device_author_assign_0".equals(tag)) {
          return new DeviceAssignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_author_assign is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICECONSOLE: {
        if ("layout/fragment_device_console_0".equals(tag)) {
          return new DeviceConsoleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_console is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEMANAGE: {
        if ("layout/fragment_device_manage_0".equals(tag)) {
          return new FragmentDeviceManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPWD: {
        if ("layout/fragment_forget_pwd_0".equals(tag)) {
          return new FragmentForgetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPWD2: {
        if ("layout/fragment_forget_pwd_2_0".equals(tag)) {
          // The tag "layout/fragment_forget_pwd_2_0" has two numeric parts. The _2 belongs to the
          // layout name, and the trailing _0 is the suffix that every tag in this class ends with.
          // Only the exact string passes: "layout/fragment_forget_pwd_2" without the suffix
          // reaches the throw.
          return new FragmentForgetPwd2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_pwd_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPWD3: {
        if ("layout/fragment_forget_pwd_3_0".equals(tag)) {
          return new FragmentForgetPwd3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_pwd_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          // fragment_home builds HomePageBindingImpl. fragment_home_manager, the next case, builds
          // FragmentHomeManagerBindingImpl, so the two layouts whose names share a prefix do not
          // share a naming pattern for their bindings.
          return new HomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEMANAGER: {
        if ("layout/fragment_home_manager_0".equals(tag)) {
          return new FragmentHomeManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMESCANCODE: {
        if ("layout/fragment_home_scan_code_0".equals(tag)) {
          return new FragmentHomeScanCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_scan_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOSTMANAGE: {
        if ("layout/fragment_host_manage_0".equals(tag)) {
          return new FragmentHostManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_host_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMER2: {
        if ("layout/fragment_infrared_controller_customer2_0".equals(tag)) {
          return new FragmentInfraredControllerCustomer2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infrared_controller_customer2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMER3: {
        if ("layout/fragment_infrared_controller_customer3_0".equals(tag)) {
          return new FragmentInfraredControllerCustomer3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infrared_controller_customer3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMERKEYEDIT: {
        if ("layout/fragment_infrared_controller_customer_key_edit_0".equals(tag)) {
          // Of the four fragment_infrared_controller_customer_ key and name layouts, only key_edit
          // builds a class without the layout-derived name (KeyNameEditBinding). Its neighbours
          // key_list, key_list_edit and name_edit build
          // FragmentInfraredControllerCustomer...BindingImpl classes.
          return new KeyNameEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infrared_controller_customer_key_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMERKEYLIST: {
        if ("layout/fragment_infrared_controller_customer_key_list_0".equals(tag)) {
          return new FragmentInfraredControllerCustomerKeyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infrared_controller_customer_key_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMERKEYLISTEDIT: {
        if ("layout/fragment_infrared_controller_customer_key_list_edit_0".equals(tag)) {
          return new FragmentInfraredControllerCustomerKeyListEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infrared_controller_customer_key_list_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERCUSTOMERNAMEEDIT: {
        if ("layout/fragment_infrared_controller_customer_name_edit_0".equals(tag)) {
          return new FragmentInfraredControllerCustomerNameEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infrared_controller_customer_name_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERDEBUG: {
        if ("layout/fragment_infrared_controller_debug_0".equals(tag)) {
          return new FragmentInfraredControllerDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infrared_controller_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERADDED: {
        if ("layout/fragment_infraredcontroller_added_0".equals(tag)) {
          // fragment_infraredcontroller_added (120) builds InfraredControllerBinding.
          // item_infraedcontroller_added (243), whose name is spelled differently, builds
          // RemoteDeviceItemBinding in internalGetViewDataBinding4. The spellings are part of the
          // tag strings and must stay exactly as written for the tags to match.
          return new InfraredControllerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infraredcontroller_added is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERADDEDNORMALDETAIL: {
        if ("layout/fragment_infraredcontroller_added_normal_detail_0".equals(tag)) {
          return new FragmentInfraredcontrollerAddedNormalDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infraredcontroller_added_normal_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERDEBUGAC: {
        if ("layout/fragment_infraredcontroller_debug_ac_0".equals(tag)) {
          return new FragmentInfraredcontrollerDebugAcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infraredcontroller_debug_ac is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERDEBUGFAN: {
        if ("layout/fragment_infraredcontroller_debug_fan_0".equals(tag)) {
          return new InfraredDebugFanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infraredcontroller_debug_fan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERDEBUGTVBOX: {
        if ("layout/fragment_infraredcontroller_debug_tvbox_0".equals(tag)) {
          return new InfraredDebugTvBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infraredcontroller_debug_tvbox is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERSELECTBRAND: {
        if ("layout/fragment_infraredcontroller_select_brand_0".equals(tag)) {
          return new BrandSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infraredcontroller_select_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFRAREDCONTROLLERTYPE: {
        if ("layout/fragment_infraredcontroller_type_0".equals(tag)) {
          return new FragmentInfraredcontrollerTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infraredcontroller_type is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIGHTSENSORCONDITIONSETTING: {
        if ("layout/fragment_light_sensor_condition_setting_0".equals(tag)) {
          return new FragmentLightSensorConditionSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_light_sensor_condition_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIGHTSENSORHR: {
        if ("layout/fragment_light_sensor_hr_0".equals(tag)) {
          return new FragmentLightSensorHrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_light_sensor_hr is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCKCONDITION: {
        if ("layout/fragment_lock_condition_0".equals(tag)) {
          return new FragmentLockConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lock_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          // fragment_main builds MainDrawerBindingImpl, at index 130. Its round trip is checked by
          // the tag "layout/fragment_main_0" here and by the same key in LayoutTagLookup.
          return new MainDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANUALCONNECTWIFI: {
        if ("layout/fragment_manual_connect_wifi_0".equals(tag)) {
          return new ManualConnectWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manual_connect_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANUALSCENESETTING1: {
        if ("layout/fragment_manual_scene_setting1_0".equals(tag)) {
          return new SceneEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manual_scene_setting1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERINFO: {
        if ("layout/fragment_member_info_0".equals(tag)) {
          return new SmartHomeMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERMANAGE: {
        if ("layout/fragment_member_manage_0".equals(tag)) {
          return new FragmentMemberManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGECENTER: {
        if ("layout/fragment_message_center_0".equals(tag)) {
          return new MessageTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGELIST: {
        if ("layout/fragment_message_list_0".equals(tag)) {
          return new FragmentMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new MineFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODIFYHOST: {
        if ("layout/fragment_modify_host_0".equals(tag)) {
          return new HostDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_host is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODIFYHOSTPASSWORD: {
        if ("layout/fragment_modify_host_password_0".equals(tag)) {
          return new FragmentModifyHostPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_host_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODIFYLOCKER: {
        if ("layout/fragment_modify_locker_0".equals(tag)) {
          return new FragmentModifyLockerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_locker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODIFYNICKNAME: {
        if ("layout/fragment_modify_nick_name_0".equals(tag)) {
          return new NickNameEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_nick_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODIFYPHONE: {
        if ("layout/fragment_modify_phone_0".equals(tag)) {
          return new PhoneVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODIFYPWD: {
        if ("layout/fragment_modify_pwd_0".equals(tag)) {
          return new ChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONITORCONDITION: {
        if ("layout/fragment_monitor_condition_0".equals(tag)) {
          return new FragmentMonitorConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monitor_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONITORCONDITIONSETTING: {
        if ("layout/fragment_monitor_condition_setting_0".equals(tag)) {
          return new FragmentMonitorConditionSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monitor_condition_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYQRCODE: {
        if ("layout/fragment_my_qr_code_0".equals(tag)) {
          return new UserQrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNETWORKCONFIG: {
        if ("layout/fragment_network_config_0".equals(tag)) {
          return new WifiSetupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network_config is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONETIMEKEY: {
        if ("layout/fragment_one_time_key_0".equals(tag)) {
          return new FragmentOneTimeKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_time_key is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPASSWORDLOGIN: {
        if ("layout/fragment_password_login_0".equals(tag)) {
          return new PasswordLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAY: {
        if ("layout/fragment_pay_0".equals(tag)) {
          // Index 150, fragment_pay, the last case of this block, since (150 - 1) / 50 = 2.
          // fragment_period_key at 151 moves to internalGetViewDataBinding3.
          return new PayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
      }
    }
    // Reached only when the index matches no case here. With correct numbering that cannot happen
    // for indices 101 to 150, which is why null, not an exception, is the fallback.
    return null;
  }

  /**
   * Indices 151 to 200, fragment_period_key through include_item_event_section, including the
   * include_ layouts from index 188. Index 200 lands here because (200 - 1) / 50 = 3, while 201,
   * include_power, moves on to internalGetViewDataBinding4.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // component is passed unchanged to every constructor in this method, as in the other five. The
    // mapper neither reads nor checks it, so whatever the caller supplied, null included, reaches
    // the binding as given.
    switch(internalId) {
      // fragment_period_key builds ScheduleEditBinding, index 151, the first of this block: (151 -
      // 1) / 50 = 3.
      case  LAYOUT_FRAGMENTPERIODKEY: {
        if ("layout/fragment_period_key_0".equals(tag)) {
          return new ScheduleEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_period_key is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOLICYPROTOCAL: {
        if ("layout/fragment_policy_protocal_0".equals(tag)) {
          return new FragmentPolicyProtocalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_policy_protocal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUIZKEY: {
        if ("layout/fragment_quiz_key_0".equals(tag)) {
          // fragment_quiz_key builds KeyValidityBinding. Near it, fragment_setting_temp_password
          // builds KeyListBinding and fragment_one_time_key builds FragmentOneTimeKeyBindingImpl,
          // so neighbouring key layouts use different naming patterns.
          return new KeyValidityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_key is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new FragmentRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMASSIGNFORTHIRDPART: {
        if ("layout/fragment_room_assign_for_third_part_0".equals(tag)) {
          return new FragmentRoomAssignForThirdPartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_assign_for_third_part is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMMANAGER: {
        if ("layout/fragment_room_manager_0".equals(tag)) {
          return new FloorListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANCODETOADDMEMBER: {
        if ("layout/fragment_scan_code_to_add_member_0".equals(tag)) {
          return new ScanCaptureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_code_to_add_member is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANHOMESPLASH: {
        if ("layout/fragment_scan_home_splash_0".equals(tag)) {
          return new FragmentScanHomeSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_home_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANQRCODE: {
        if ("layout/fragment_scan_qr_code_0".equals(tag)) {
          return new FragmentScanQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCENE: {
        if ("layout/fragment_scene_0".equals(tag)) {
          return new FragmentSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCENESAUTHORASSIGN: {
        if ("layout/fragment_scenes_author_assign_0".equals(tag)) {
          return new SceneAssignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scenes_author_assign is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCENESCONSOLE: {
        if ("layout/fragment_scenes_console_0".equals(tag)) {
          return new FragmentScenesConsoleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scenes_console is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHANDBINDHOST: {
        if ("layout/fragment_search_and_bind_host_0".equals(tag)) {
          return new HostListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_and_bind_host is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTBRANDMODEL: {
        if ("layout/fragment_select_brand_model_0".equals(tag)) {
          return new ModelSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_brand_model is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTCUSTOMMODEL: {
        if ("layout/fragment_select_custom_model_0".equals(tag)) {
          return new RemoteMatchTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_custom_model is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTLOCALCITY: {
        if ("layout/fragment_select_local_city_0".equals(tag)) {
          return new FragmentSelectLocalCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_local_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTUTREMOTEBRAND: {
        if ("layout/fragment_select_ut_remote_brand_0".equals(tag)) {
          return new SearchBrandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_ut_remote_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTEHOMELIST: {
        if ("layout/fragment_selecte_home_list_0".equals(tag)) {
          // fragment_selecte_home_list builds FragmentSelecteHomeListBinding, a class without the
          // Impl suffix even though its name follows the layout. Whether a given layout's class
          // ends in Impl cannot be inferred; it has to be read from the case.
          return new FragmentSelecteHomeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_selecte_home_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPASSWORD: {
        if ("layout/fragment_set_password_0".equals(tag)) {
          return new FragmentSetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGTEMPPASSWORD: {
        if ("layout/fragment_setting_temp_password_0".equals(tag)) {
          return new KeyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_temp_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMART: {
        if ("layout/fragment_smart_0".equals(tag)) {
          return new FragmentSmartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMARTHOMEINFO: {
        if ("layout/fragment_smart_home_info_0".equals(tag)) {
          return new HomeInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_home_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMARTTAB: {
        if ("layout/fragment_smart_tab_0".equals(tag)) {
          return new FloorCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMSLOGIN: {
        if ("layout/fragment_sms_login_0".equals(tag)) {
          return new OtherWayLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sms_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPKEYINFO: {
        if ("layout/fragment_temp_key_info_0".equals(tag)) {
          return new FragmentTempKeyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_temp_key_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPPASSWORDRECORD: {
        if ("layout/fragment_temp_password_record_0".equals(tag)) {
          return new FragmentTempPasswordRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_temp_password_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTTEMP: {
        if ("layout/fragment_test_temp_0".equals(tag)) {
          return new FragmentTestTempBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_temp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDPARTDEVICEMANAGE: {
        if ("layout/fragment_third_part_device_manage_0".equals(tag)) {
          return new FragmentThirdPartDeviceManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_part_device_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMESETTING: {
        if ("layout/fragment_time_setting_0".equals(tag)) {
          return new FragmentTimeSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_time_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNIONCONTROLSETTING: {
        if ("layout/fragment_union_control_setting_0".equals(tag)) {
          return new FragmentUnionControlSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_union_control_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNITINFO: {
        if ("layout/fragment_unit_info_0".equals(tag)) {
          return new UnitInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unit_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERINFO: {
        if ("layout/fragment_user_info_0".equals(tag)) {
          return new UserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUTREMOTEACDEBUG: {
        if ("layout/fragment_ut_remote_ac_debug_0".equals(tag)) {
          return new AcControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ut_remote_ac_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUTREMOTETVBOXDEBUG: {
        if ("layout/fragment_ut_remote_tv_box_debug_0".equals(tag)) {
          return new FragmentUtRemoteTvBoxDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ut_remote_tv_box_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECAMERACONTROL: {
        if ("layout/include_camera_control_0".equals(tag)) {
          // include_camera_control (188) builds IncludeCameraControlBindingImpl.
          // include_camera_control2 (189) builds ControlPanelBinding. Because '2' sorts before
          // '_', control2 sits between control and control_record in both the constants and these
          // cases.
          return new IncludeCameraControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_camera_control is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECAMERACONTROL2: {
        if ("layout/include_camera_control2_0".equals(tag)) {
          // Index 189. The tag ends "control2_0", and the digit belongs to the layout name, so
          // "layout/include_camera_control_0" and "layout/include_camera_control2_0" select
          // different cases.
          return new ControlPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_camera_control2 is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECAMERACONTROLRECORD: {
        if ("layout/include_camera_control_record_0".equals(tag)) {
          return new IncludeCameraControlRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_camera_control_record is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECAMERACONTROLBARFULLSCREEN: {
        if ("layout/include_camera_controlbar_fullscreen_0".equals(tag)) {
          return new IncludeCameraControlbarFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_camera_controlbar_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECAMERACONTROLBARFULLSCREENPLAYBACK: {
        if ("layout/include_camera_controlbar_fullscreen_playback_0".equals(tag)) {
          return new IncludeCameraControlbarFullscreenPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_camera_controlbar_fullscreen_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECAMERALOADING: {
        if ("layout/include_camera_loading_0".equals(tag)) {
          return new CameraLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_camera_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECAMERASD: {
        if ("layout/include_camera_sd_0".equals(tag)) {
          return new IncludeCameraSdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_camera_sd is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECAMERAVOICE: {
        if ("layout/include_camera_voice_0".equals(tag)) {
          // include_camera_voice builds VolumeControlBindingImpl, another class whose name is not
          // taken from the layout. The camera include_ layouts from 188 to 195 all sit in this
          // block because their indices divide to 3.
          return new VolumeControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_camera_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECURTAIN: {
        if ("layout/include_curtain_0".equals(tag)) {
          return new IncludeCurtainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_curtain is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECURTAINRESULT: {
        if ("layout/include_curtain_result_0".equals(tag)) {
          return new CurtainProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_curtain_result is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDEVICETITLE: {
        if ("layout/include_device_title_0".equals(tag)) {
          return new IncludeDeviceTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_device_title is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEITEMEVENT: {
        if ("layout/include_item_event_0".equals(tag)) {
          return new EventDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_item_event is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEITEMEVENTSECTION: {
        if ("layout/include_item_event_section_0".equals(tag)) {
          // Index 200, include_item_event_section, closing this block. include_item_event at 199
          // builds EventDialogItemBinding, so the two event include layouts build classes with
          // different names.
          return new ItemEventSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_item_event_section is invalid. Received: " + tag);
      }
    }
    // Falls through to null for an unmatched index. Since indices 151 to 200 each have a case
    // above, this is reached only if a constant and its case end up in different blocks.
    return null;
  }

  /**
   * Indices 201 to 250, include_power through item_light_sensor_hrdata. Index 223, item_device,
   * comes here because (223 - 1) / 50 = 4. With tag "layout/item_device_0" it yields
   * ItemDeviceBindingImpl.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // view is the root view whose tag getDataBinder read. It goes to the constructor unchanged, so
    // the binding is built over the same view that passed the tag test.
    switch(internalId) {
      case  LAYOUT_INCLUDEPOWER: {
        if ("layout/include_power_0".equals(tag)) {
          return new PowerIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_power is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEREMOTEHOSTMATCH: {
        if ("layout/include_remote_host_match_0".equals(tag)) {
          return new IncludeRemoteHostMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_remote_host_match is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETITILEBAR: {
        if ("layout/include_titile_bar_0".equals(tag)) {
          return new IncludeTitileBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_titile_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEWEEK: {
        if ("layout/include_week_0".equals(tag)) {
          // include_week builds WeekRepeatBindingImpl, while include_week2, index 205, builds
          // IncludeWeek2BindingImpl. The two tags differ only by the digit before "_0".
          return new WeekRepeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_week is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEWEEK2: {
        if ("layout/include_week2_0".equals(tag)) {
          return new IncludeWeek2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_week2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACCOUNTRECORD: {
        if ("layout/item_account_record_0".equals(tag)) {
          return new ItemAccountRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDDEVICE: {
        if ("layout/item_add_device_0".equals(tag)) {
          return new ItemAddDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDSCENE: {
        if ("layout/item_add_scene_0".equals(tag)) {
          // item_add_scene builds ItemAddSceneBindingImpl, written with its full package name
          // because the import list does not include it. item_add_trigger_device,
          // item_device_uniion_scene_list, item_device_uniion_trigger_list and
          // item_execute_device_operation3 in this method are named in full for the same reason.
          return new com.ut.smarthome.v3.binding.ItemAddSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDTOINDEXPAGE: {
        if ("layout/item_add_to_index_page_0".equals(tag)) {
          return new AddToIndexPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_to_index_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDTRIGGERDEVICE: {
        if ("layout/item_add_trigger_device_0".equals(tag)) {
          return new com.ut.smarthome.v3.binding.ItemAddTriggerDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_trigger_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDMODEL: {
        if ("layout/item_brand_model_0".equals(tag)) {
          return new BrandItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDAIRCONTROLLERVIEW: {
        if ("layout/item_child_air_controller_view_0".equals(tag)) {
          return new ChildAirControllerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_air_controller_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDAIRSWITCH: {
        if ("layout/item_child_air_switch_0".equals(tag)) {
          return new ChildAirSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_air_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDBACKWATER: {
        if ("layout/item_child_back_water_0".equals(tag)) {
          return new ChildBackWaterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_back_water is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDCURTAIN: {
        if ("layout/item_child_curtain_0".equals(tag)) {
          return new ItemChildCurtainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_curtain is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDDIMMINGLIGHT: {
        if ("layout/item_child_dimming_light_0".equals(tag)) {
          return new ChildDimmingLightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_dimming_light is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDLIGHTVIEW: {
        if ("layout/item_child_light_view_0".equals(tag)) {
          return new ChildLightViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_light_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDNATHER: {
        if ("layout/item_child_nather_0".equals(tag)) {
          return new ChildNatherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_nather is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCITYDATA: {
        if ("layout/item_city_data_0".equals(tag)) {
          return new CityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_city_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONSOLEDEVICECATEGORY: {
        if ("layout/item_console_device_category_0".equals(tag)) {
          return new DeviceCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_console_device_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONSOLEENVIRINFO: {
        if ("layout/item_console_envir_info_0".equals(tag)) {
          return new ItemConsoleEnvirInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_console_envir_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMERCONTROLLERKEY: {
        if ("layout/item_customer_controller_key_0".equals(tag)) {
          return new CustomerControllerKeyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_controller_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICE: {
        if ("layout/item_device_0".equals(tag)) {
          return new ItemDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEAUTHORASSGIN: {
        if ("layout/item_device_author_assgin_0".equals(tag)) {
          // item_device_author_assgin builds DeviceCheckBindingImpl.
          // fragment_device_author_assign, index 102 in internalGetViewDataBinding2, builds
          // DeviceAssignBinding. The two layout names end in different spellings, and each tag
          // must keep its own spelling.
          return new DeviceCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_author_assgin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICETHIRDPART: {
        if ("layout/item_device_third_part_0".equals(tag)) {
          return new ItemDeviceThirdPartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_third_part is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEUNIIONLIST: {
        if ("layout/item_device_uniion_list_0".equals(tag)) {
          return new ItemDeviceUniionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_uniion_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEUNIIONSCENELIST: {
        if ("layout/item_device_uniion_scene_list_0".equals(tag)) {
          return new com.ut.smarthome.v3.binding.ItemDeviceUniionSceneListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_uniion_scene_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEUNIIONTIMELIST: {
        if ("layout/item_device_uniion_time_list_0".equals(tag)) {
          return new DeviceTimeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_uniion_time_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEUNIIONTRIGGERLIST: {
        if ("layout/item_device_uniion_trigger_list_0".equals(tag)) {
          return new com.ut.smarthome.v3.binding.ItemDeviceUniionTriggerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_uniion_trigger_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMERRORCONSOLEDEVICE: {
        if ("layout/item_error_console_device_0".equals(tag)) {
          // item_error_console_device builds WarningCardBinding, index 230. The console item
          // layouts 220 and 221 build DeviceCategoryItemBinding and
          // ItemConsoleEnvirInfoBindingImpl, so the related console items again use unrelated
          // class names.
          return new WarningCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_error_console_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXECUTEDEVICEOPERATION: {
        if ("layout/item_execute_device_operation_0".equals(tag)) {
          return new ItemExecuteDeviceOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_execute_device_operation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXECUTEDEVICEOPERATION2: {
        if ("layout/item_execute_device_operation2_0".equals(tag)) {
          // item_execute_device_operation2 builds ExecuteDeviceOperationBinding2, with the digit
          // at the end of the class name. Operation3, the next case, builds
          // ItemExecuteDeviceOperation3BindingImpl, with the digit inside it. Each variant's class
          // must be taken from its own case.
          return new ExecuteDeviceOperationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_execute_device_operation2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXECUTEDEVICEOPERATION3: {
        if ("layout/item_execute_device_operation3_0".equals(tag)) {
          return new com.ut.smarthome.v3.binding.ItemExecuteDeviceOperation3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_execute_device_operation3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFLOORINFO: {
        if ("layout/item_floor_info_0".equals(tag)) {
          return new ItemFloorInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_floor_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFLOORINFOINCREASE: {
        if ("layout/item_floor_info_increase_0".equals(tag)) {
          return new ItemFloorInfoIncreaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_floor_info_increase is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFLOORMANAGE: {
        if ("layout/item_floor_manage_0".equals(tag)) {
          return new FloorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_floor_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPREGION: {
        if ("layout/item_group_region_0".equals(tag)) {
          return new RegionIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_region is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOSTMANAGE: {
        if ("layout/item_host_manage_0".equals(tag)) {
          return new HostCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_host_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMILLUSTRATION: {
        if ("layout/item_illustration_0".equals(tag)) {
          return new ItemIllustrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_illustration is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINDEXSCENES: {
        if ("layout/item_index_scenes_0".equals(tag)) {
          return new ItemIndexScenesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_index_scenes is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINDEXSCENES2: {
        if ("layout/item_index_scenes_2_0".equals(tag)) {
          return new ItemIndexScenes2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_index_scenes_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINDEXSMARTHOME: {
        if ("layout/item_index_smart_home_0".equals(tag)) {
          return new ItemIndexSmartHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_index_smart_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFRAEDCONTROLLERADDED: {
        if ("layout/item_infraedcontroller_added_0".equals(tag)) {
          return new RemoteDeviceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_infraedcontroller_added is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFRAEDCONTROLLERKEYLIST: {
        if ("layout/item_infraedcontroller_key_list_0".equals(tag)) {
          return new RemoteKeyNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_infraedcontroller_key_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFRAREDCONTROLLERBRAND: {
        if ("layout/item_infraredcontroller_brand_0".equals(tag)) {
          return new ItemInfraredcontrollerBrandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_infraredcontroller_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFRAREDCONTROLLERBRANDKEY: {
        if ("layout/item_infraredcontroller_brand_key_0".equals(tag)) {
          return new ItemInfraredcontrollerBrandKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_infraredcontroller_brand_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFRAREDCONTROLLERBRANDLETTER: {
        if ("layout/item_infraredcontroller_brand_letter_0".equals(tag)) {
          return new ItemInfraredcontrollerBrandLetterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_infraredcontroller_brand_letter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFRAREDCONTROLLERTYPE: {
        if ("layout/item_infraredcontroller_type_0".equals(tag)) {
          return new InfraredTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_infraredcontroller_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIGHTSENSOR: {
        if ("layout/item_light_sensor_0".equals(tag)) {
          return new LightSensorConditionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_light_sensor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIGHTSENSORHRDATA: {
        if ("layout/item_light_sensor_hrdata_0".equals(tag)) {
          // Index 250, item_light_sensor_hrdata, building LightSensorDataBinding. It is the last
          // case here because (250 - 1) / 50 = 4, and item_lock at 251 belongs to the final
          // method.
          return new LightSensorDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_light_sensor_hrdata is invalid. Received: " + tag);
      }
    }
    // Null for an index with no case. For 201 to 250 every index has one, so this path indicates
    // numbering that has drifted from the cases.
    return null;
  }

  /**
   * Indices 251 to 294, item_lock through view_room_count: 44 cases, so this block is not full.
   * The six unused values 295 to 300 would also route here, since (index - 1) / 50 = 5 for all of
   * them, and a new layout taking one of them would need its case in this method.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId values below 251 can never arrive here from getDataBinder. The switch therefore
    // needs cases only for this method's own range, and any other value reaches the final null.
    switch(internalId) {
      case  LAYOUT_ITEMLOCK: {
        if ("layout/item_lock_0".equals(tag)) {
          return new ItemLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCKBIND: {
        if ("layout/item_lock_bind_0".equals(tag)) {
          return new ItemLockBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lock_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERAUTHORAFTERADDINGTHIRDPARTDEVICE: {
        if ("layout/item_member_author_after_adding_third_part_device_0".equals(tag)) {
          return new ItemMemberAuthorAfterAddingThirdPartDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_author_after_adding_third_part_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERAUTHORTRANSFORM: {
        if ("layout/item_member_author_transform_0".equals(tag)) {
          return new ItemMemberAuthorTransformBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_author_transform is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERMANAGE: {
        if ("layout/item_member_manage_0".equals(tag)) {
          return new ItemMemberManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new MessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEBODY: {
        if ("layout/item_message_body_0".equals(tag)) {
          // item_message_body builds PushMessageItemBindingImpl, while item_message builds
          // MessageItemBinding and item_message_head builds ItemMessageHeadBindingImpl. The three
          // message item layouts at 256 to 258 build three unrelated classes.
          return new PushMessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_body is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEHEAD: {
        if ("layout/item_message_head_0".equals(tag)) {
          return new ItemMessageHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMONITOR: {
        if ("layout/item_monitor_0".equals(tag)) {
          return new MonitorConditionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_monitor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREMOTECUSTOM: {
        if ("layout/item_remote_custom_0".equals(tag)) {
          return new ItemRemoteCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_remote_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREMOTEINFRARED: {
        if ("layout/item_remote_infrared_0".equals(tag)) {
          return new RemoteInfraredItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_remote_infrared is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREMOTENUMBERKEY: {
        if ("layout/item_remote_number_key_0".equals(tag)) {
          return new ItemRemoteNumberKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_remote_number_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROOMMANAGE: {
        if ("layout/item_room_manage_0".equals(tag)) {
          return new RegionSwipeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCENEEXECUTE: {
        if ("layout/item_scene_execute_0".equals(tag)) {
          return new ItemSceneExecuteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scene_execute is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCENEGRID: {
        if ("layout/item_scene_grid_0".equals(tag)) {
          return new ScenesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scene_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCENELINEAR: {
        if ("layout/item_scene_linear_0".equals(tag)) {
          // item_scene_grid (265) builds ScenesItemBindingImpl, item_scene_linear (266) builds
          // SceneSwitchBindingImpl, and item_scene_linear_yellow (267) builds
          // SceneSwitchItemBinding. The two linear variants build classes with nearly identical
          // names, so the tag decides which one a view gets.
          return new SceneSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scene_linear is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCENELINEARYELLOW: {
        if ("layout/item_scene_linear_yellow_0".equals(tag)) {
          return new SceneSwitchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scene_linear_yellow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCENESAUTHORASSGIN: {
        if ("layout/item_scenes_author_assgin_0".equals(tag)) {
          return new SceneCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scenes_author_assgin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSDVIDEO: {
        if ("layout/item_sd_video_0".equals(tag)) {
          return new RecordFileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sd_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHOST: {
        if ("layout/item_search_host_0".equals(tag)) {
          return new ItemSearchHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_host is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTHOME: {
        if ("layout/item_select_home_0".equals(tag)) {
          return new SelectHomeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTHOME: {
        if ("layout/item_smart_home_0".equals(tag)) {
          return new SmartHomeInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTATISFYCONDITION: {
        if ("layout/item_statisfy_condition_0".equals(tag)) {
          return new com.ut.smarthome.v3.binding.ItemStatisfyConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_statisfy_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTATISFYCONDITION2: {
        if ("layout/item_statisfy_condition2_0".equals(tag)) {
          return new ItemStatisfyCondition2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_statisfy_condition2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTABDEVICEMANAGE: {
        if ("layout/item_tab_device_manage_0".equals(tag)) {
          return new DeviceCategoryTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tab_device_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPKEY: {
        if ("layout/item_temp_key_0".equals(tag)) {
          return new TempKeyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_temp_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPRECORD: {
        if ("layout/item_temp_record_0".equals(tag)) {
          return new TempRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_temp_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPRECORD2: {
        if ("layout/item_temp_record_2_0".equals(tag)) {
          return new ItemTempRecord2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_temp_record_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRIGGERDEVICE: {
        if ("layout/item_trigger_device_0".equals(tag)) {
          return new com.ut.smarthome.v3.binding.ItemTriggerDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trigger_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUNIONCONTROL: {
        if ("layout/item_union_control_0".equals(tag)) {
          // item_union_control builds LinkageItemBinding, named in full with its package because
          // the import list does not include it. Its index, 280, gives (280 - 1) / 50 = 5.
          return new com.ut.smarthome.v3.binding.LinkageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_union_control is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUNIT: {
        if ("layout/item_unit_0".equals(tag)) {
          return new ItemUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOCANLENDER: {
        if ("layout/item_video_canlender_0".equals(tag)) {
          // item_video_canlender builds CalendarMonthBinding. The tag keeps the layout's own
          // spelling, "layout/item_video_canlender_0", and must match it exactly.
          return new CalendarMonthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_canlender is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOADING: {
        if ("layout/layout_loading_0".equals(tag)) {
          return new LayoutLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCENEEDITICON: {
        if ("layout/layout_scene_edit_icon_0".equals(tag)) {
          return new LayoutSceneEditIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scene_edit_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCENEEDITNAME: {
        if ("layout/layout_scene_edit_name_0".equals(tag)) {
          return new LayoutSceneEditNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scene_edit_name is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSDCARDCALENDARPICKER: {
        if ("layout/layout_sd_card_calendar_picker_0".equals(tag)) {
          return new LayoutSdCardCalendarPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sd_card_calendar_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPITEM: {
        if ("layout/popup_item_0".equals(tag)) {
          return new PopupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPITEM2: {
        if ("layout/popup_item2_0".equals(tag)) {
          return new PopupItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_item2 is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPITEM3: {
        if ("layout/popup_item3_0".equals(tag)) {
          return new PopupItem3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_item3 is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONMESSAGE: {
        if ("layout/section_message_0".equals(tag)) {
          return new SectionMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_message is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONMESSAGE2: {
        if ("layout/section_message_2_0".equals(tag)) {
          return new SectionMessage2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_message_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_UNIIONFRAGMENT: {
        if ("layout/uniion_fragment_0".equals(tag)) {
          // uniion_fragment builds UnionListBinding, index 292. The tag "layout/uniion_fragment_0"
          // uses the same spelling as the layout, not the spelling in the class name.
          return new UnionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uniion_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINCREASEREGION: {
        if ("layout/view_increase_region_0".equals(tag)) {
          return new ViewIncreaseRegionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_increase_region is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWROOMCOUNT: {
        if ("layout/view_room_count_0".equals(tag)) {
          // Index 294, view_room_count, the highest index and the last case in the whole mapper.
          // (294 - 1) / 50 = 5, so it is reached through case 5 of getDataBinder.
          return new RoomCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_room_count is invalid. Received: " + tag);
      }
    }
    // As in the other five methods, null is returned only for an index with no case here, and it
    // reaches the caller unchanged.
    return null;
  }

  /**
   * Single-root entry point. It converts layoutId to an index, returns null for an unregistered
   * id, demands a non-null tag on the root view, and then picks the switch method by (index - 1) /
   * 50. The chosen method either builds the binding, throws on a wrong tag, or returns null.
   * Worked case: an id registered with index 137 and a root tagged "layout/fragment_mine_0" gives
   * 136 / 50 = 2, then internalGetViewDataBinding2, then MineFragmentBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the layout id into the dense index used by the case labels. An id that none of the
    // 294 puts registered reads back as 0, because SparseIntArray.get returns 0 when the key is
    // absent.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Only positive indices continue. An index of 0 skips both the tag check and the dispatch, so
    // an unregistered layout never throws here and simply gets null back.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. Children are not inspected, and this one value is what
      // the chosen case compares against the layout's tag string.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag is a hard failure rather than a null result, so
      // a view of one of these layouts cannot come back silently without a binding. This check
      // runs before dispatch, which is why the case methods never see a null tag.
      if(tag == null) {
        // A plain RuntimeException. A tag that is present but wrong instead produces
        // IllegalArgumentException inside the case method, so callers that catch errors can tell a
        // missing tag from a mismatched one by type and message.
        throw new RuntimeException("view must have a tag");
      }
      // Each lookup method covers a block of 50 consecutive layout indices.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Quotient 0, indices 1 to 50. Example: LAYOUT_DEVICELOCK = 36 gives (36 - 1) / 50 = 0,
          // so device_lock is built in internalGetViewDataBinding0.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Quotient 1, indices 51 to 100. Example: LAYOUT_DIALOGVOICE = 79 gives 78 / 50 = 1, so
          // dialog_voice reaches internalGetViewDataBinding1 and VoiceInputBinding.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Quotient 2, indices 101 to 150. Example: LAYOUT_FRAGMENTHOME = 109 gives 108 / 50 = 2,
          // leading to HomePageBindingImpl.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // Quotient 3, indices 151 to 200. Example: LAYOUT_FRAGMENTSPLASH = 176 gives 175 / 50 =
          // 3, leading to FragmentSplashBindingImpl.
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          // Quotient 4, indices 201 to 250. Example: LAYOUT_ITEMINDEXSCENES = 240 gives 239 / 50 =
          // 4, leading to ItemIndexScenesBindingImpl.
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          // Quotient 5, indices 251 to 300. Example: LAYOUT_POPUPITEM = 287 gives 286 / 50 = 5,
          // leading to PopupItemBindingImpl. There is no case 6, so an index of 301 or more would
          // leave this switch and reach the null below.
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unregistered id (index 0) and for any quotient without a case. In both
    // situations the caller gets null rather than an exception.
    return null;
  }

  /**
   * Multi-root entry point. A null or empty array gives null before any lookup. For a registered
   * layout, the first view must carry a tag or a RuntimeException is thrown, and views after the
   * first are never read. Every path that does not throw returns null, and no binding object is
   * constructed in this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Tested first so that view[0] below cannot be read from a null or empty array. The null test
    // must come before the length test, because view.length on a null array would itself throw.
    if(view == null || view.length == 0) {
      return null;
    }
    // Same id-to-index conversion as the single-view method. Again, 0 means the id is not one of
    // this class's 294 layouts, and that case skips the tag check.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is tested. For an array holding a tagged view followed by an
      // untagged one, the check passes.
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unregistered ids, and for registered ones whose first view carries a tag.
    return null;
  }

  /**
   * Reverse direction: turns a tag string into its layout id through LayoutTagLookup. 0 is the
   * "not found" answer both for a null tag and for a tag with no entry, the same 0 that
   * layoutIdToIndex gives for an unknown id, so callers can use one sentinel for both tables.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. It therefore never triggers initialisation
    // of LayoutTagLookup, and the 294 puts are not run on its account.
    if(tag == null) {
      return 0;
    }
    // The first read of LayoutTagLookup.layoutTagToId initialises that nested class and fills its
    // 294 entries once; later calls only read. Keys must match exactly, including case and the
    // trailing "_0": "layout/item_unit_0" finds its id, while "layout/item_unit" and
    // "layout/item_unit_1" do not.
    Integer tmpVal = LayoutTagLookup.layoutTagToId.get(tag);
    // The Integer is unboxed only when it is non-null. A miss returns 0 instead of throwing
    // NullPointerException from automatic unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a name in InnerBrLookup.sKeys, which holds a single entry. SparseArray.get returns
   * null for an id it does not hold, and this method returns that null unchanged, with no default
   * value.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first read of sKeys initialises InnerBrLookup. Unlike getLayoutId,
    // there is no fallback here, so a caller passing any id other than the one stored must be
    // ready for null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers to consult alongside this one. A new list and four new mapper
   * objects are created on every call, and nothing is cached, so repeated calls return distinct
   * but equivalent lists.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 4 equals the number of adds below, so the list's backing array is never
    // enlarged while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // First entry: the base adapters mapper from the androidx data binding library. The list keeps
    // insertion order, so callers receive it before the three mappers that follow.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Second entry: LayoutDataBinderMapper from a separate package, created with its no-argument
    // constructor like the others. No state from this mapper is passed to it.
    result.add(new com.ut.module_lock.LayoutDataBinderMapper());
    // Third entry: BaseDataBinderMapper, also constructed fresh here and not shared with earlier
    // calls.
    result.add(new com.ut.smarthome.v3.base.BaseDataBinderMapper());
    // Fourth entry: LayoutBinderMapper. With this add the list reaches the capacity of 4 given
    // above.
    result.add(new com.ut.smarthome.v3.common.LayoutBinderMapper());
    // The ArrayList itself is returned. Because each call builds a new list, a caller that
    // modifies the returned list changes only its own copy and not what later calls return.
    return result;
  }

  /**
   * Holder for the tag-to-id map. Java initialises a nested class only when one of its
   * non-constant static members is first used, so the 294 puts below run on the first getLayoutId
   * call with a non-null tag, not when the outer class loads. A mapper that is never asked for a
   * tag never builds this map.
   */
  private static class LayoutTagLookup {
    /**
     * Capacity 294 rounds up to a table of 512 buckets, with a resize threshold of 384 at the
     * default 0.75 load factor, so the 294 puts never trigger a rehash. Within this class, only
     * the static block below writes to the map.
     */
    static final HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(294);

    static {
      // Each key is "layout/", the layout name and "_0", the same string the matching case in the
      // internalGetViewDataBinding methods compares against. The two strings must stay identical;
      // if one changes alone, a tag that resolves here is rejected by its case, or the reverse.
      layoutTagToId.put("layout/activity_camera_landascope_0", R.layout.activity_camera_landascope);
      layoutTagToId.put("layout/activity_second_0", R.layout.activity_second);
      layoutTagToId.put("layout/bs_add_member_0", R.layout.bs_add_member);
      layoutTagToId.put("layout/bs_home_list_0", R.layout.bs_home_list);
      layoutTagToId.put("layout/camera_record_timer_0", R.layout.camera_record_timer);
      layoutTagToId.put("layout/device_air_controller_0", R.layout.device_air_controller);
      layoutTagToId.put("layout/device_air_controller_result_0", R.layout.device_air_controller_result);
      layoutTagToId.put("layout/device_air_switch_0", R.layout.device_air_switch);
      layoutTagToId.put("layout/device_air_switch_result_0", R.layout.device_air_switch_result);
      layoutTagToId.put("layout/device_ammeter_dialog_0", R.layout.device_ammeter_dialog);
      layoutTagToId.put("layout/device_backwater_0", R.layout.device_backwater);
      layoutTagToId.put("layout/device_backwater_result_0", R.layout.device_backwater_result);
      layoutTagToId.put("layout/device_bgmusic_0", R.layout.device_bgmusic);
      layoutTagToId.put("layout/device_bgmusic_result_0", R.layout.device_bgmusic_result);
      layoutTagToId.put("layout/device_contactor_0", R.layout.device_contactor);
      layoutTagToId.put("layout/device_contactor_result_0", R.layout.device_contactor_result);
      layoutTagToId.put("layout/device_curtain_double_0", R.layout.device_curtain_double);
      layoutTagToId.put("layout/device_curtain_double_result_0", R.layout.device_curtain_double_result);
      layoutTagToId.put("layout/device_curtain_four_0", R.layout.device_curtain_four);
      layoutTagToId.put("layout/device_curtain_four_result_0", R.layout.device_curtain_four_result);
      layoutTagToId.put("layout/device_curtain_roller_0", R.layout.device_curtain_roller);
      layoutTagToId.put("layout/device_curtain_roller_result_0", R.layout.device_curtain_roller_result);
      layoutTagToId.put("layout/device_curtain_single_0", R.layout.device_curtain_single);
      layoutTagToId.put("layout/device_curtain_single_result_0", R.layout.device_curtain_single_result);
      layoutTagToId.put("layout/device_dimming_light_0", R.layout.device_dimming_light);
      layoutTagToId.put("layout/device_dimming_light_result_0", R.layout.device_dimming_light_result);
      layoutTagToId.put("layout/device_fan_0", R.layout.device_fan);
      layoutTagToId.put("layout/device_fan_result_0", R.layout.device_fan_result);
      layoutTagToId.put("layout/device_fresh_air_0", R.layout.device_fresh_air);
      layoutTagToId.put("layout/device_fresh_air_result_0", R.layout.device_fresh_air_result);
      layoutTagToId.put("layout/device_gate_magnet_detector_0", R.layout.device_gate_magnet_detector);
      layoutTagToId.put("layout/device_gate_magnet_detector_result_0", R.layout.device_gate_magnet_detector_result);
      layoutTagToId.put("layout/device_infrared_controller_info_0", R.layout.device_infrared_controller_info);
      layoutTagToId.put("layout/device_light_0", R.layout.device_light);
      layoutTagToId.put("layout/device_light_result_0", R.layout.device_light_result);
      layoutTagToId.put("layout/device_lock_0", R.layout.device_lock);
      layoutTagToId.put("layout/device_melek_0", R.layout.device_melek);
      layoutTagToId.put("layout/device_melek_result_0", R.layout.device_melek_result);
      layoutTagToId.put("layout/device_remote_ac_0", R.layout.device_remote_ac);
      layoutTagToId.put("layout/device_remote_ac_result_0", R.layout.device_remote_ac_result);
      layoutTagToId.put("layout/device_remote_custom_0", R.layout.device_remote_custom);
      layoutTagToId.put("layout/device_remote_custom_result_0", R.layout.device_remote_custom_result);
      layoutTagToId.put("layout/device_remote_fan_0", R.layout.device_remote_fan);
      layoutTagToId.put("layout/device_remote_fan_result_0", R.layout.device_remote_fan_result);
      layoutTagToId.put("layout/device_remote_infrared_0", R.layout.device_remote_infrared);
      layoutTagToId.put("layout/device_remote_infrared_result_0", R.layout.device_remote_infrared_result);
      layoutTagToId.put("layout/device_remote_tv_0", R.layout.device_remote_tv);
      layoutTagToId.put("layout/device_remote_tv_box_0", R.layout.device_remote_tv_box);
      layoutTagToId.put("layout/device_remote_tv_result_0", R.layout.device_remote_tv_result);
      layoutTagToId.put("layout/device_remote_tv_study_0", R.layout.device_remote_tv_study);
      layoutTagToId.put("layout/device_sensor_0", R.layout.device_sensor);
      layoutTagToId.put("layout/device_sensor_result_0", R.layout.device_sensor_result);
      layoutTagToId.put("layout/device_sound_light_alarm_0", R.layout.device_sound_light_alarm);
      layoutTagToId.put("layout/device_sound_light_alarm_result_0", R.layout.device_sound_light_alarm_result);
      layoutTagToId.put("layout/device_toning_light_0", R.layout.device_toning_light);
      layoutTagToId.put("layout/device_toning_light_result_0", R.layout.device_toning_light_result);
      layoutTagToId.put("layout/dialog_auto_scene_condition_0", R.layout.dialog_auto_scene_condition);
      layoutTagToId.put("layout/dialog_base_device_0", R.layout.dialog_base_device);
      layoutTagToId.put("layout/dialog_condition1_0", R.layout.dialog_condition1);
      layoutTagToId.put("layout/dialog_condition2_0", R.layout.dialog_condition2);
      layoutTagToId.put("layout/dialog_condition_backwater_0", R.layout.dialog_condition_backwater);
      layoutTagToId.put("layout/dialog_create_scene_0", R.layout.dialog_create_scene);
      layoutTagToId.put("layout/dialog_event_0", R.layout.dialog_event);
      layoutTagToId.put("layout/dialog_event_backwater_0", R.layout.dialog_event_backwater);
      // "layout/dialog_event_key_3_6_0" maps to the same id that layoutIdToIndex pairs with index
      // 65. The round trip tag → id → index 65 → (65 - 1) / 50 = 1 → internalGetViewDataBinding1 →
      // DialogEventKey36Binding works only because all three places name this one layout with the
      // same spelling.
      layoutTagToId.put("layout/dialog_event_key_3_6_0", R.layout.dialog_event_key_3_6);
      layoutTagToId.put("layout/dialog_event_light_sensor_0", R.layout.dialog_event_light_sensor);
      layoutTagToId.put("layout/dialog_event_melek_0", R.layout.dialog_event_melek);
      layoutTagToId.put("layout/dialog_gate_lock_event_0", R.layout.dialog_gate_lock_event);
      layoutTagToId.put("layout/dialog_remote_ac_host_match_0", R.layout.dialog_remote_ac_host_match);
      layoutTagToId.put("layout/dialog_select_illustration_0", R.layout.dialog_select_illustration);
      layoutTagToId.put("layout/dialog_thirdport_detector_camera_modify_0", R.layout.dialog_thirdport_detector_camera_modify);
      layoutTagToId.put("layout/dialog_thirdport_infrared_modify_0", R.layout.dialog_thirdport_infrared_modify);
      layoutTagToId.put("layout/dialog_unbind_locker_0", R.layout.dialog_unbind_locker);
      layoutTagToId.put("layout/dialog_uniion_event_switch_0", R.layout.dialog_uniion_event_switch);
      layoutTagToId.put("layout/dialog_uniion_event_switch_five_0", R.layout.dialog_uniion_event_switch_five);
      layoutTagToId.put("layout/dialog_uniion_event_switch_move_0", R.layout.dialog_uniion_event_switch_move);
      layoutTagToId.put("layout/dialog_union_control_condition_0", R.layout.dialog_union_control_condition);
      layoutTagToId.put("layout/dialog_union_control_result_0", R.layout.dialog_union_control_result);
      layoutTagToId.put("layout/dialog_voice_0", R.layout.dialog_voice);
      layoutTagToId.put("layout/drawer_right_room_filter_0", R.layout.drawer_right_room_filter);
      layoutTagToId.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      layoutTagToId.put("layout/fragment_add_device_0", R.layout.fragment_add_device);
      layoutTagToId.put("layout/fragment_add_member_0", R.layout.fragment_add_member);
      layoutTagToId.put("layout/fragment_add_scene_0", R.layout.fragment_add_scene);
      layoutTagToId.put("layout/fragment_add_temp_key_0", R.layout.fragment_add_temp_key);
      layoutTagToId.put("layout/fragment_add_trigger_device_0", R.layout.fragment_add_trigger_device);
      layoutTagToId.put("layout/fragment_ammeter_setting_0", R.layout.fragment_ammeter_setting);
      layoutTagToId.put("layout/fragment_anti_hijacking_0", R.layout.fragment_anti_hijacking);
      layoutTagToId.put("layout/fragment_assign_device_to_room_0", R.layout.fragment_assign_device_to_room);
      layoutTagToId.put("layout/fragment_author_assgin_for_thrid_part_0", R.layout.fragment_author_assgin_for_thrid_part);
      layoutTagToId.put("layout/fragment_author_transform_0", R.layout.fragment_author_transform);
      layoutTagToId.put("layout/fragment_bind_camera_0", R.layout.fragment_bind_camera);
      layoutTagToId.put("layout/fragment_bind_detector_0", R.layout.fragment_bind_detector);
      layoutTagToId.put("layout/fragment_bind_host_0", R.layout.fragment_bind_host);
      layoutTagToId.put("layout/fragment_bind_infrared_remote_0", R.layout.fragment_bind_infrared_remote);
      layoutTagToId.put("layout/fragment_bind_locker_0", R.layout.fragment_bind_locker);
      layoutTagToId.put("layout/fragment_camera_0", R.layout.fragment_camera);
      layoutTagToId.put("layout/fragment_console_0", R.layout.fragment_console);
      layoutTagToId.put("layout/fragment_create_floor_0", R.layout.fragment_create_floor);
      layoutTagToId.put("layout/fragment_create_home_splash_0", R.layout.fragment_create_home_splash);
      layoutTagToId.put("layout/fragment_create_smart_home_0", R.layout.fragment_create_smart_home);
      layoutTagToId.put("layout/fragment_device_author_assign_0", R.layout.fragment_device_author_assign);
      layoutTagToId.put("layout/fragment_device_console_0", R.layout.fragment_device_console);
      layoutTagToId.put("layout/fragment_device_manage_0", R.layout.fragment_device_manage);
      layoutTagToId.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      layoutTagToId.put("layout/fragment_forget_pwd_0", R.layout.fragment_forget_pwd);
      layoutTagToId.put("layout/fragment_forget_pwd_2_0", R.layout.fragment_forget_pwd_2);
      layoutTagToId.put("layout/fragment_forget_pwd_3_0", R.layout.fragment_forget_pwd_3);
      layoutTagToId.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutTagToId.put("layout/fragment_home_manager_0", R.layout.fragment_home_manager);
      layoutTagToId.put("layout/fragment_home_scan_code_0", R.layout.fragment_home_scan_code);
      layoutTagToId.put("layout/fragment_host_manage_0", R.layout.fragment_host_manage);
      layoutTagToId.put("layout/fragment_infrared_controller_customer2_0", R.layout.fragment_infrared_controller_customer2);
      layoutTagToId.put("layout/fragment_infrared_controller_customer3_0", R.layout.fragment_infrared_controller_customer3);
      layoutTagToId.put("layout/fragment_infrared_controller_customer_key_edit_0", R.layout.fragment_infrared_controller_customer_key_edit);
      layoutTagToId.put("layout/fragment_infrared_controller_customer_key_list_0", R.layout.fragment_infrared_controller_customer_key_list);
      layoutTagToId.put("layout/fragment_infrared_controller_customer_key_list_edit_0", R.layout.fragment_infrared_controller_customer_key_list_edit);
      layoutTagToId.put("layout/fragment_infrared_controller_customer_name_edit_0", R.layout.fragment_infrared_controller_customer_name_edit);
      layoutTagToId.put("layout/fragment_infrared_controller_debug_0", R.layout.fragment_infrared_controller_debug);
      layoutTagToId.put("layout/fragment_infraredcontroller_added_0", R.layout.fragment_infraredcontroller_added);
      layoutTagToId.put("layout/fragment_infraredcontroller_added_normal_detail_0", R.layout.fragment_infraredcontroller_added_normal_detail);
      layoutTagToId.put("layout/fragment_infraredcontroller_debug_ac_0", R.layout.fragment_infraredcontroller_debug_ac);
      layoutTagToId.put("layout/fragment_infraredcontroller_debug_fan_0", R.layout.fragment_infraredcontroller_debug_fan);
      layoutTagToId.put("layout/fragment_infraredcontroller_debug_tvbox_0", R.layout.fragment_infraredcontroller_debug_tvbox);
      layoutTagToId.put("layout/fragment_infraredcontroller_select_brand_0", R.layout.fragment_infraredcontroller_select_brand);
      layoutTagToId.put("layout/fragment_infraredcontroller_type_0", R.layout.fragment_infraredcontroller_type);
      layoutTagToId.put("layout/fragment_light_sensor_condition_setting_0", R.layout.fragment_light_sensor_condition_setting);
      layoutTagToId.put("layout/fragment_light_sensor_hr_0", R.layout.fragment_light_sensor_hr);
      layoutTagToId.put("layout/fragment_lock_condition_0", R.layout.fragment_lock_condition);
      // Worked round trip: "layout/fragment_main_0" maps to the fragment_main id. layoutIdToIndex
      // turns that id into 130, and (130 - 1) / 50 = 2 selects internalGetViewDataBinding2, whose
      // case compares the same string and builds MainDrawerBindingImpl.
      layoutTagToId.put("layout/fragment_main_0", R.layout.fragment_main);
      layoutTagToId.put("layout/fragment_manual_connect_wifi_0", R.layout.fragment_manual_connect_wifi);
      layoutTagToId.put("layout/fragment_manual_scene_setting1_0", R.layout.fragment_manual_scene_setting1);
      layoutTagToId.put("layout/fragment_member_info_0", R.layout.fragment_member_info);
      layoutTagToId.put("layout/fragment_member_manage_0", R.layout.fragment_member_manage);
      layoutTagToId.put("layout/fragment_message_center_0", R.layout.fragment_message_center);
      layoutTagToId.put("layout/fragment_message_list_0", R.layout.fragment_message_list);
      layoutTagToId.put("layout/fragment_mine_0", R.layout.fragment_mine);
      layoutTagToId.put("layout/fragment_modify_host_0", R.layout.fragment_modify_host);
      layoutTagToId.put("layout/fragment_modify_host_password_0", R.layout.fragment_modify_host_password);
      layoutTagToId.put("layout/fragment_modify_locker_0", R.layout.fragment_modify_locker);
      layoutTagToId.put("layout/fragment_modify_nick_name_0", R.layout.fragment_modify_nick_name);
      layoutTagToId.put("layout/fragment_modify_phone_0", R.layout.fragment_modify_phone);
      layoutTagToId.put("layout/fragment_modify_pwd_0", R.layout.fragment_modify_pwd);
      layoutTagToId.put("layout/fragment_monitor_condition_0", R.layout.fragment_monitor_condition);
      layoutTagToId.put("layout/fragment_monitor_condition_setting_0", R.layout.fragment_monitor_condition_setting);
      layoutTagToId.put("layout/fragment_my_qr_code_0", R.layout.fragment_my_qr_code);
      layoutTagToId.put("layout/fragment_network_config_0", R.layout.fragment_network_config);
      layoutTagToId.put("layout/fragment_one_time_key_0", R.layout.fragment_one_time_key);
      layoutTagToId.put("layout/fragment_password_login_0", R.layout.fragment_password_login);
      layoutTagToId.put("layout/fragment_pay_0", R.layout.fragment_pay);
      layoutTagToId.put("layout/fragment_period_key_0", R.layout.fragment_period_key);
      layoutTagToId.put("layout/fragment_policy_protocal_0", R.layout.fragment_policy_protocal);
      layoutTagToId.put("layout/fragment_quiz_key_0", R.layout.fragment_quiz_key);
      layoutTagToId.put("layout/fragment_register_0", R.layout.fragment_register);
      layoutTagToId.put("layout/fragment_room_assign_for_third_part_0", R.layout.fragment_room_assign_for_third_part);
      layoutTagToId.put("layout/fragment_room_manager_0", R.layout.fragment_room_manager);
      layoutTagToId.put("layout/fragment_scan_code_to_add_member_0", R.layout.fragment_scan_code_to_add_member);
      layoutTagToId.put("layout/fragment_scan_home_splash_0", R.layout.fragment_scan_home_splash);
      layoutTagToId.put("layout/fragment_scan_qr_code_0", R.layout.fragment_scan_qr_code);
      layoutTagToId.put("layout/fragment_scene_0", R.layout.fragment_scene);
      layoutTagToId.put("layout/fragment_scenes_author_assign_0", R.layout.fragment_scenes_author_assign);
      layoutTagToId.put("layout/fragment_scenes_console_0", R.layout.fragment_scenes_console);
      layoutTagToId.put("layout/fragment_search_and_bind_host_0", R.layout.fragment_search_and_bind_host);
      layoutTagToId.put("layout/fragment_select_brand_model_0", R.layout.fragment_select_brand_model);
      layoutTagToId.put("layout/fragment_select_custom_model_0", R.layout.fragment_select_custom_model);
      layoutTagToId.put("layout/fragment_select_local_city_0", R.layout.fragment_select_local_city);
      layoutTagToId.put("layout/fragment_select_ut_remote_brand_0", R.layout.fragment_select_ut_remote_brand);
      layoutTagToId.put("layout/fragment_selecte_home_list_0", R.layout.fragment_selecte_home_list);
      layoutTagToId.put("layout/fragment_set_password_0", R.layout.fragment_set_password);
      layoutTagToId.put("layout/fragment_setting_0", R.layout.fragment_setting);
      layoutTagToId.put("layout/fragment_setting_temp_password_0", R.layout.fragment_setting_temp_password);
      layoutTagToId.put("layout/fragment_smart_0", R.layout.fragment_smart);
      layoutTagToId.put("layout/fragment_smart_home_info_0", R.layout.fragment_smart_home_info);
      layoutTagToId.put("layout/fragment_smart_tab_0", R.layout.fragment_smart_tab);
      layoutTagToId.put("layout/fragment_sms_login_0", R.layout.fragment_sms_login);
      layoutTagToId.put("layout/fragment_splash_0", R.layout.fragment_splash);
      layoutTagToId.put("layout/fragment_temp_key_info_0", R.layout.fragment_temp_key_info);
      layoutTagToId.put("layout/fragment_temp_password_record_0", R.layout.fragment_temp_password_record);
      layoutTagToId.put("layout/fragment_test_temp_0", R.layout.fragment_test_temp);
      layoutTagToId.put("layout/fragment_third_part_device_manage_0", R.layout.fragment_third_part_device_manage);
      layoutTagToId.put("layout/fragment_time_setting_0", R.layout.fragment_time_setting);
      layoutTagToId.put("layout/fragment_union_control_setting_0", R.layout.fragment_union_control_setting);
      layoutTagToId.put("layout/fragment_unit_info_0", R.layout.fragment_unit_info);
      layoutTagToId.put("layout/fragment_user_info_0", R.layout.fragment_user_info);
      layoutTagToId.put("layout/fragment_ut_remote_ac_debug_0", R.layout.fragment_ut_remote_ac_debug);
      layoutTagToId.put("layout/fragment_ut_remote_tv_box_debug_0", R.layout.fragment_ut_remote_tv_box_debug);
      layoutTagToId.put("layout/fragment_webview_0", R.layout.fragment_webview);
      layoutTagToId.put("layout/include_camera_control_0", R.layout.include_camera_control);
      layoutTagToId.put("layout/include_camera_control2_0", R.layout.include_camera_control2);
      layoutTagToId.put("layout/include_camera_control_record_0", R.layout.include_camera_control_record);
      layoutTagToId.put("layout/include_camera_controlbar_fullscreen_0", R.layout.include_camera_controlbar_fullscreen);
      layoutTagToId.put("layout/include_camera_controlbar_fullscreen_playback_0", R.layout.include_camera_controlbar_fullscreen_playback);
      layoutTagToId.put("layout/include_camera_loading_0", R.layout.include_camera_loading);
      layoutTagToId.put("layout/include_camera_sd_0", R.layout.include_camera_sd);
      layoutTagToId.put("layout/include_camera_voice_0", R.layout.include_camera_voice);
      layoutTagToId.put("layout/include_curtain_0", R.layout.include_curtain);
      layoutTagToId.put("layout/include_curtain_result_0", R.layout.include_curtain_result);
      layoutTagToId.put("layout/include_device_title_0", R.layout.include_device_title);
      layoutTagToId.put("layout/include_item_event_0", R.layout.include_item_event);
      layoutTagToId.put("layout/include_item_event_section_0", R.layout.include_item_event_section);
      // include_power's tag maps to the id that layoutIdToIndex turns into 201. Since 200 / 50 =
      // 4, this is the first tag whose binding is built in internalGetViewDataBinding4.
      layoutTagToId.put("layout/include_power_0", R.layout.include_power);
      layoutTagToId.put("layout/include_remote_host_match_0", R.layout.include_remote_host_match);
      layoutTagToId.put("layout/include_titile_bar_0", R.layout.include_titile_bar);
      layoutTagToId.put("layout/include_week_0", R.layout.include_week);
      layoutTagToId.put("layout/include_week2_0", R.layout.include_week2);
      layoutTagToId.put("layout/item_account_record_0", R.layout.item_account_record);
      layoutTagToId.put("layout/item_add_device_0", R.layout.item_add_device);
      layoutTagToId.put("layout/item_add_scene_0", R.layout.item_add_scene);
      layoutTagToId.put("layout/item_add_to_index_page_0", R.layout.item_add_to_index_page);
      layoutTagToId.put("layout/item_add_trigger_device_0", R.layout.item_add_trigger_device);
      layoutTagToId.put("layout/item_brand_model_0", R.layout.item_brand_model);
      layoutTagToId.put("layout/item_child_air_controller_view_0", R.layout.item_child_air_controller_view);
      layoutTagToId.put("layout/item_child_air_switch_0", R.layout.item_child_air_switch);
      layoutTagToId.put("layout/item_child_back_water_0", R.layout.item_child_back_water);
      layoutTagToId.put("layout/item_child_curtain_0", R.layout.item_child_curtain);
      layoutTagToId.put("layout/item_child_dimming_light_0", R.layout.item_child_dimming_light);
      layoutTagToId.put("layout/item_child_light_view_0", R.layout.item_child_light_view);
      layoutTagToId.put("layout/item_child_nather_0", R.layout.item_child_nather);
      layoutTagToId.put("layout/item_city_data_0", R.layout.item_city_data);
      layoutTagToId.put("layout/item_console_device_category_0", R.layout.item_console_device_category);
      layoutTagToId.put("layout/item_console_envir_info_0", R.layout.item_console_envir_info);
      layoutTagToId.put("layout/item_customer_controller_key_0", R.layout.item_customer_controller_key);
      layoutTagToId.put("layout/item_device_0", R.layout.item_device);
      layoutTagToId.put("layout/item_device_author_assgin_0", R.layout.item_device_author_assgin);
      layoutTagToId.put("layout/item_device_third_part_0", R.layout.item_device_third_part);
      layoutTagToId.put("layout/item_device_uniion_list_0", R.layout.item_device_uniion_list);
      layoutTagToId.put("layout/item_device_uniion_scene_list_0", R.layout.item_device_uniion_scene_list);
      layoutTagToId.put("layout/item_device_uniion_time_list_0", R.layout.item_device_uniion_time_list);
      layoutTagToId.put("layout/item_device_uniion_trigger_list_0", R.layout.item_device_uniion_trigger_list);
      layoutTagToId.put("layout/item_error_console_device_0", R.layout.item_error_console_device);
      layoutTagToId.put("layout/item_execute_device_operation_0", R.layout.item_execute_device_operation);
      layoutTagToId.put("layout/item_execute_device_operation2_0", R.layout.item_execute_device_operation2);
      layoutTagToId.put("layout/item_execute_device_operation3_0", R.layout.item_execute_device_operation3);
      layoutTagToId.put("layout/item_floor_info_0", R.layout.item_floor_info);
      layoutTagToId.put("layout/item_floor_info_increase_0", R.layout.item_floor_info_increase);
      layoutTagToId.put("layout/item_floor_manage_0", R.layout.item_floor_manage);
      layoutTagToId.put("layout/item_group_region_0", R.layout.item_group_region);
      layoutTagToId.put("layout/item_host_manage_0", R.layout.item_host_manage);
      layoutTagToId.put("layout/item_illustration_0", R.layout.item_illustration);
      layoutTagToId.put("layout/item_index_scenes_0", R.layout.item_index_scenes);
      layoutTagToId.put("layout/item_index_scenes_2_0", R.layout.item_index_scenes_2);
      layoutTagToId.put("layout/item_index_smart_home_0", R.layout.item_index_smart_home);
      layoutTagToId.put("layout/item_infraedcontroller_added_0", R.layout.item_infraedcontroller_added);
      layoutTagToId.put("layout/item_infraedcontroller_key_list_0", R.layout.item_infraedcontroller_key_list);
      layoutTagToId.put("layout/item_infraredcontroller_brand_0", R.layout.item_infraredcontroller_brand);
      layoutTagToId.put("layout/item_infraredcontroller_brand_key_0", R.layout.item_infraredcontroller_brand_key);
      layoutTagToId.put("layout/item_infraredcontroller_brand_letter_0", R.layout.item_infraredcontroller_brand_letter);
      layoutTagToId.put("layout/item_infraredcontroller_type_0", R.layout.item_infraredcontroller_type);
      layoutTagToId.put("layout/item_light_sensor_0", R.layout.item_light_sensor);
      layoutTagToId.put("layout/item_light_sensor_hrdata_0", R.layout.item_light_sensor_hrdata);
      layoutTagToId.put("layout/item_lock_0", R.layout.item_lock);
      layoutTagToId.put("layout/item_lock_bind_0", R.layout.item_lock_bind);
      layoutTagToId.put("layout/item_member_author_after_adding_third_part_device_0", R.layout.item_member_author_after_adding_third_part_device);
      layoutTagToId.put("layout/item_member_author_transform_0", R.layout.item_member_author_transform);
      layoutTagToId.put("layout/item_member_manage_0", R.layout.item_member_manage);
      layoutTagToId.put("layout/item_message_0", R.layout.item_message);
      layoutTagToId.put("layout/item_message_body_0", R.layout.item_message_body);
      layoutTagToId.put("layout/item_message_head_0", R.layout.item_message_head);
      layoutTagToId.put("layout/item_monitor_0", R.layout.item_monitor);
      layoutTagToId.put("layout/item_remote_custom_0", R.layout.item_remote_custom);
      layoutTagToId.put("layout/item_remote_infrared_0", R.layout.item_remote_infrared);
      layoutTagToId.put("layout/item_remote_number_key_0", R.layout.item_remote_number_key);
      layoutTagToId.put("layout/item_room_manage_0", R.layout.item_room_manage);
      layoutTagToId.put("layout/item_scene_execute_0", R.layout.item_scene_execute);
      layoutTagToId.put("layout/item_scene_grid_0", R.layout.item_scene_grid);
      layoutTagToId.put("layout/item_scene_linear_0", R.layout.item_scene_linear);
      layoutTagToId.put("layout/item_scene_linear_yellow_0", R.layout.item_scene_linear_yellow);
      layoutTagToId.put("layout/item_scenes_author_assgin_0", R.layout.item_scenes_author_assgin);
      layoutTagToId.put("layout/item_sd_video_0", R.layout.item_sd_video);
      layoutTagToId.put("layout/item_search_host_0", R.layout.item_search_host);
      layoutTagToId.put("layout/item_select_home_0", R.layout.item_select_home);
      layoutTagToId.put("layout/item_smart_home_0", R.layout.item_smart_home);
      layoutTagToId.put("layout/item_statisfy_condition_0", R.layout.item_statisfy_condition);
      layoutTagToId.put("layout/item_statisfy_condition2_0", R.layout.item_statisfy_condition2);
      layoutTagToId.put("layout/item_tab_device_manage_0", R.layout.item_tab_device_manage);
      layoutTagToId.put("layout/item_temp_key_0", R.layout.item_temp_key);
      layoutTagToId.put("layout/item_temp_record_0", R.layout.item_temp_record);
      layoutTagToId.put("layout/item_temp_record_2_0", R.layout.item_temp_record_2);
      layoutTagToId.put("layout/item_trigger_device_0", R.layout.item_trigger_device);
      // "layout/item_union_control_0" leads to index 280, then 279 / 50 = 5, then
      // internalGetViewDataBinding5 and LinkageItemBinding. Its tag and class name share no word,
      // so this map and that case are the only places that connect them.
      layoutTagToId.put("layout/item_union_control_0", R.layout.item_union_control);
      layoutTagToId.put("layout/item_unit_0", R.layout.item_unit);
      layoutTagToId.put("layout/item_video_canlender_0", R.layout.item_video_canlender);
      layoutTagToId.put("layout/layout_loading_0", R.layout.layout_loading);
      layoutTagToId.put("layout/layout_scene_edit_icon_0", R.layout.layout_scene_edit_icon);
      layoutTagToId.put("layout/layout_scene_edit_name_0", R.layout.layout_scene_edit_name);
      layoutTagToId.put("layout/layout_sd_card_calendar_picker_0", R.layout.layout_sd_card_calendar_picker);
      layoutTagToId.put("layout/popup_item_0", R.layout.popup_item);
      layoutTagToId.put("layout/popup_item2_0", R.layout.popup_item2);
      layoutTagToId.put("layout/popup_item3_0", R.layout.popup_item3);
      layoutTagToId.put("layout/section_message_0", R.layout.section_message);
      layoutTagToId.put("layout/section_message_2_0", R.layout.section_message_2);
      layoutTagToId.put("layout/uniion_fragment_0", R.layout.uniion_fragment);
      layoutTagToId.put("layout/view_increase_region_0", R.layout.view_increase_region);
      // With this put the map holds the same 294 layouts as layoutIdToIndex, one key each. A
      // layout missing here would get 0 from getLayoutId for its tag, and a layout present here
      // but missing from layoutIdToIndex would get null from getDataBinder.
      layoutTagToId.put("layout/view_room_count_0", R.layout.view_room_count);
    }
  }

  /**
   * Holder for the id-to-name table read by convertBrIdToString. Like LayoutTagLookup, it is
   * initialised only on first use, which here is the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single put below, so the SparseArray does not grow while it is
     * filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry: the id BR._all maps to the string "_all". Any other id given to
      // convertBrIdToString finds nothing here and yields null.
      sKeys.put(BR._all, "_all");
    }
  }
}
