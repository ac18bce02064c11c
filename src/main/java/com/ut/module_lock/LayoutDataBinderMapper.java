/*
 * Connects this module's layout resources to the view binding classes that serve them, and
 * converts between layout ids, view tags and binding-property ids. getDataBinder turns a layout
 * resource id into a small local code through layoutCodes, checks the root view's tag against the
 * exact string expected for that layout, and builds the matching binding. getLayoutId runs the
 * other way, from a tag string to a layout id through TagLayoutIds. convertBrIdToString maps BR
 * ids to property names through InnerBrLookup, and collectDependencies names three other mappers.
 * All tables are static, filled once during class initialization and only read afterwards, so no
 * call order is required.
 */
package com.ut.module_lock;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.module_lock.databinding.AlertBinding;
import com.ut.module_lock.databinding.BleDeviceListBindingImpl;
import com.ut.module_lock.databinding.ClockBinding;
import com.ut.module_lock.databinding.DialogUnlockSuccessBindingImpl;
import com.ut.module_lock.databinding.CloudLockDetailBinding;
import com.ut.module_lock.databinding.DeviceEntryBindingImpl;
import com.ut.module_lock.databinding.DeviceKeyAddBindingImpl;
import com.ut.module_lock.databinding.DeviceKeyDetailBindingImpl;
import com.ut.module_lock.databinding.FragmentDeviceKeyBindingImpl;
import com.ut.module_lock.databinding.DeviceKeyListBindingImpl;
import com.ut.module_lock.databinding.ActivityEditLimitedTimeBindingImpl;
import com.ut.module_lock.databinding.ActivityEditLoopBindingImpl;
import com.ut.module_lock.databinding.ActivityLockParameterBindingImpl;
import com.ut.module_lock.databinding.KeyItemBindingImpl;
import com.ut.module_lock.databinding.ActivityKeyInfoBindingImpl;
import com.ut.module_lock.databinding.ItemDeviceLockListBindingImpl;
import com.ut.module_lock.databinding.IncludeDkPermissionCycleBindingImpl;
import com.ut.module_lock.databinding.LockAuthorizeBinding;
import com.ut.module_lock.databinding.LockDetailBinding;
import com.ut.module_lock.databinding.LockGroupItemBindingImpl;
import com.ut.module_lock.databinding.ActivitySetNameBindingImpl;
import com.ut.module_lock.databinding.AcitivityLockSettingBindingImpl;
import com.ut.module_lock.databinding.LockKeyItemBinding;
import com.ut.module_lock.databinding.LockKeyToneBindingImpl;
import com.ut.module_lock.databinding.LockSecuritySettingBindingImpl;
import com.ut.module_lock.databinding.IncludeDkPermissionLimitBindingImpl;
import com.ut.module_lock.databinding.LockUpdateBindingImpl;
import com.ut.module_lock.databinding.NaviItemBindingImpl;
import com.ut.module_lock.databinding.OperationRecordBindingImpl;
import com.ut.module_lock.databinding.ItemLockListEmptyBindingImpl;
import com.ut.module_lock.databinding.WeekdaysBinding;
import com.ut.module_lock.databinding.AddKeyBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads the static tables. A layout added to this module
 * needs a code constant, a layoutCodes entry, a switch case in getDataBinder and a TagLayoutIds
 * entry, with the same tag string used in both places.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
  /**
   * Local codes run from 1 to 32 with no gaps, and zero is never used. SparseIntArray.get returns
   * 0 for a missing key, so getDataBinder reads a code of 0 as "not a layout of this module". For
   * example, R.layout.item_navi yields 31, while an id from another module yields 0 and the method
   * returns null.
   */
  private static final int LAYOUT_ACITIVITYLOCKSETTING = 1;
  private static final int LAYOUT_ACTIVITYDEVICEKEYDETAIL = 2;
  private static final int LAYOUT_ACTIVITYDEVICEKEYENTRY = 3;
  private static final int LAYOUT_ACTIVITYDEVICEKEYENTRYPASSWORD = 4;
  private static final int LAYOUT_ACTIVITYDEVICEKEYLIST = 5;
  private static final int LAYOUT_ACTIVITYDEVICEKEYRULE = 6;
  private static final int LAYOUT_ACTIVITYDEVICEKEYADD = 7;
  private static final int LAYOUT_ACTIVITYEDITLIMITEDTIME = 8;
  private static final int LAYOUT_ACTIVITYEDITLOOP = 9;
  private static final int LAYOUT_ACTIVITYKEYINFO = 10;
  private static final int LAYOUT_ACTIVITYLOCKDETAIL = 11;
  private static final int LAYOUT_ACTIVITYLOCKDETAILCLOUD = 12;
  private static final int LAYOUT_ACTIVITYLOCKPARAMETER = 13;
  private static final int LAYOUT_ACTIVITYLOCKSECURITYSETTING = 14;
  private static final int LAYOUT_ACTIVITYLOCKSETTINGTONE = 15;
  private static final int LAYOUT_ACTIVITYLOCKUPDATE = 16;
  private static final int LAYOUT_ACTIVITYNEARLOCK = 17;
  private static final int LAYOUT_ACTIVITYOPERATIONRECORD = 18;
  private static final int LAYOUT_ACTIVITYSETNAME = 19;
  private static final int LAYOUT_ACTIVITYTIMEADJUST = 20;
  private static final int LAYOUT_DIALOGCUSTOMERALERT = 21;
  private static final int LAYOUT_DIALOGUNLOCKSUCCESS = 22;
  private static final int LAYOUT_FRAGMENTDEVICEKEY = 23;
  private static final int LAYOUT_INCLUDEDKPERMISSIONCYCLE = 24;
  private static final int LAYOUT_INCLUDEDKPERMISSIONLIMIT = 25;
  private static final int LAYOUT_ITEMDEVICELOCKLIST = 26;
  private static final int LAYOUT_ITEMKEYSMANAGER = 27;
  private static final int LAYOUT_ITEMLOCKGROUP = 28;
  private static final int LAYOUT_ITEMLOCKLIST = 29;
  private static final int LAYOUT_ITEMLOCKLISTEMPTY = 30;
  private static final int LAYOUT_ITEMNAVI = 31;
  private static final int LAYOUT_LAYOUTCHOOSEWEEK = 32;
  // Maps layout resource ids to this module's local layout codes.
  private static final SparseIntArray layoutCodes = new SparseIntArray(32);
  static {
    // Each entry keys a layout resource id to its local code, and there are 32 entries for codes 1
    // to 32, matching the initial capacity of 32. If two puts used the same resource id, the later
    // one would overwrite the earlier one and one code would become unreachable.
    layoutCodes.put(R.layout.acitivity_lock_setting, LAYOUT_ACITIVITYLOCKSETTING);
    layoutCodes.put(R.layout.activity_device_key_detail, LAYOUT_ACTIVITYDEVICEKEYDETAIL);
    layoutCodes.put(R.layout.activity_device_key_entry, LAYOUT_ACTIVITYDEVICEKEYENTRY);
    layoutCodes.put(R.layout.activity_device_key_entry_password, LAYOUT_ACTIVITYDEVICEKEYENTRYPASSWORD);
    layoutCodes.put(R.layout.activity_device_key_list, LAYOUT_ACTIVITYDEVICEKEYLIST);
    layoutCodes.put(R.layout.activity_device_key_rule, LAYOUT_ACTIVITYDEVICEKEYRULE);
    layoutCodes.put(R.layout.activity_devicekey_add, LAYOUT_ACTIVITYDEVICEKEYADD);
    layoutCodes.put(R.layout.activity_edit_limited_time, LAYOUT_ACTIVITYEDITLIMITEDTIME);
    layoutCodes.put(R.layout.activity_edit_loop, LAYOUT_ACTIVITYEDITLOOP);
    layoutCodes.put(R.layout.activity_key_info, LAYOUT_ACTIVITYKEYINFO);
    layoutCodes.put(R.layout.activity_lock_detail, LAYOUT_ACTIVITYLOCKDETAIL);
    layoutCodes.put(R.layout.activity_lock_detail_cloud, LAYOUT_ACTIVITYLOCKDETAILCLOUD);
    layoutCodes.put(R.layout.activity_lock_parameter, LAYOUT_ACTIVITYLOCKPARAMETER);
    layoutCodes.put(R.layout.activity_lock_security_setting, LAYOUT_ACTIVITYLOCKSECURITYSETTING);
    layoutCodes.put(R.layout.activity_lock_setting_tone, LAYOUT_ACTIVITYLOCKSETTINGTONE);
    layoutCodes.put(R.layout.activity_lock_update, LAYOUT_ACTIVITYLOCKUPDATE);
    layoutCodes.put(R.layout.activity_near_lock, LAYOUT_ACTIVITYNEARLOCK);
    layoutCodes.put(R.layout.activity_operation_record, LAYOUT_ACTIVITYOPERATIONRECORD);
    layoutCodes.put(R.layout.activity_set_name, LAYOUT_ACTIVITYSETNAME);
    layoutCodes.put(R.layout.activity_time_adjust, LAYOUT_ACTIVITYTIMEADJUST);
    layoutCodes.put(R.layout.dialog_customer_alert, LAYOUT_DIALOGCUSTOMERALERT);
    layoutCodes.put(R.layout.dialog_unlock_success, LAYOUT_DIALOGUNLOCKSUCCESS);
    layoutCodes.put(R.layout.fragment_device_key, LAYOUT_FRAGMENTDEVICEKEY);
    layoutCodes.put(R.layout.include_dk_permission_cycle, LAYOUT_INCLUDEDKPERMISSIONCYCLE);
    layoutCodes.put(R.layout.include_dk_permission_limit, LAYOUT_INCLUDEDKPERMISSIONLIMIT);
    layoutCodes.put(R.layout.item_device_lock_list, LAYOUT_ITEMDEVICELOCKLIST);
    layoutCodes.put(R.layout.item_keys_manager, LAYOUT_ITEMKEYSMANAGER);
    layoutCodes.put(R.layout.item_lock_group, LAYOUT_ITEMLOCKGROUP);
    layoutCodes.put(R.layout.item_lock_list, LAYOUT_ITEMLOCKLIST);
    layoutCodes.put(R.layout.item_lock_list_empty, LAYOUT_ITEMLOCKLISTEMPTY);
    layoutCodes.put(R.layout.item_navi, LAYOUT_ITEMNAVI);
    layoutCodes.put(R.layout.layout_choose_week, LAYOUT_LAYOUTCHOOSEWEEK);
  }

  /**
   * Looks the id up in the InnerBrLookup table and returns the stored name, for example BR.title
   * gives "title". SparseArray.get returns null for ids not listed there, so callers must handle
   * null for any id outside the fifteen registered ones.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access to InnerBrLookup.sKeys triggers that nested class's static initializer, so
    // the BR table is built on the first call to this method and not when the outer class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list with new instances of three other mappers on every call: the library's base
   * adapters mapper and two mappers from other packages. Layouts and BR ids outside this module's
   * tables are not resolved here and are left to those mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ut.smarthome.v3.base.BaseDataBinderMapper());
    result.add(new com.ut.smarthome.v3.common.LayoutBinderMapper());
    return result;
  }

  /**
   * Builds the binding for a single root view. The layout id is converted to a local code. Unknown
   * ids return null. A known id with an untagged view throws RuntimeException, and a known id
   * whose tag differs from the expected string throws IllegalArgumentException. Example: layoutId
   * R.layout.item_navi gives code 31, the view's tag must equal "layout/item_navi_0", and a
   * NaviItemBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A missing key yields 0, which the next check treats as "not ours" instead of failing.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // The tag is read only inside this branch, so views belonging to other modules' layouts are
    // never checked for a tag here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the literal against the tag with literal.equals(tag). A tag that is
      // not a String, or a String with any other text, fails the comparison and reaches that
      // case's throw rather than a NullPointerException or ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACITIVITYLOCKSETTING: {
          // The match is exact, so a tag naming the same layout with a different suffix after the
          // name is still rejected.
          if ("layout/acitivity_lock_setting_0".equals(tag)) {
            return new AcitivityLockSettingBindingImpl(bindingComponent, view);
          }
          // A mismatch inside a known layout throws instead of returning null, and the message
          // includes the received tag. A wrongly tagged view therefore fails at binding time
          // rather than leaving a missing binding.
          throw new IllegalArgumentException("The tag for acitivity_lock_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEKEYDETAIL: {
          if ("layout/activity_device_key_detail_0".equals(tag)) {
            return new DeviceKeyDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_key_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEKEYENTRY: {
          if ("layout/activity_device_key_entry_0".equals(tag)) {
            return new DeviceEntryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_key_entry is invalid. Received: " + tag);
        }
        // Binding class names do not follow layout names. This password layout is bound by
        // DeviceKeyAddBindingImpl, while activity_devicekey_add below uses AddKeyBinding. When
        // changing a layout, find its binding class from this switch, not from its name.
        case  LAYOUT_ACTIVITYDEVICEKEYENTRYPASSWORD: {
          if ("layout/activity_device_key_entry_password_0".equals(tag)) {
            return new DeviceKeyAddBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_key_entry_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEKEYLIST: {
          if ("layout/activity_device_key_list_0".equals(tag)) {
            return new DeviceKeyListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_key_list is invalid. Received: " + tag);
        }
        // activity_device_key_rule is served by LockAuthorizeBinding, one more case where layout
        // and binding class names differ.
        case  LAYOUT_ACTIVITYDEVICEKEYRULE: {
          if ("layout/activity_device_key_rule_0".equals(tag)) {
            return new LockAuthorizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_key_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEKEYADD: {
          if ("layout/activity_devicekey_add_0".equals(tag)) {
            return new AddKeyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_devicekey_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITLIMITEDTIME: {
          if ("layout/activity_edit_limited_time_0".equals(tag)) {
            return new ActivityEditLimitedTimeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_limited_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITLOOP: {
          if ("layout/activity_edit_loop_0".equals(tag)) {
            return new ActivityEditLoopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_loop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYINFO: {
          if ("layout/activity_key_info_0".equals(tag)) {
            return new ActivityKeyInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_key_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKDETAIL: {
          if ("layout/activity_lock_detail_0".equals(tag)) {
            return new LockDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKDETAILCLOUD: {
          if ("layout/activity_lock_detail_cloud_0".equals(tag)) {
            return new CloudLockDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_detail_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKPARAMETER: {
          if ("layout/activity_lock_parameter_0".equals(tag)) {
            return new ActivityLockParameterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_parameter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKSECURITYSETTING: {
          if ("layout/activity_lock_security_setting_0".equals(tag)) {
            return new LockSecuritySettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_security_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKSETTINGTONE: {
          if ("layout/activity_lock_setting_tone_0".equals(tag)) {
            return new LockKeyToneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_setting_tone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKUPDATE: {
          if ("layout/activity_lock_update_0".equals(tag)) {
            return new LockUpdateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_update is invalid. Received: " + tag);
        }
        // activity_near_lock is served by BleDeviceListBindingImpl.
        case  LAYOUT_ACTIVITYNEARLOCK: {
          if ("layout/activity_near_lock_0".equals(tag)) {
            return new BleDeviceListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_near_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPERATIONRECORD: {
          if ("layout/activity_operation_record_0".equals(tag)) {
            return new OperationRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_operation_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETNAME: {
          if ("layout/activity_set_name_0".equals(tag)) {
            return new ActivitySetNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_name is invalid. Received: " + tag);
        }
        // activity_time_adjust is served by ClockBinding, and dialog_customer_alert in the next
        // case is served by AlertBinding.
        case  LAYOUT_ACTIVITYTIMEADJUST: {
          if ("layout/activity_time_adjust_0".equals(tag)) {
            return new ClockBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_adjust is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMERALERT: {
          if ("layout/dialog_customer_alert_0".equals(tag)) {
            return new AlertBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_customer_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNLOCKSUCCESS: {
          if ("layout/dialog_unlock_success_0".equals(tag)) {
            return new DialogUnlockSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEKEY: {
          if ("layout/fragment_device_key_0".equals(tag)) {
            return new FragmentDeviceKeyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_key is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDKPERMISSIONCYCLE: {
          if ("layout/include_dk_permission_cycle_0".equals(tag)) {
            return new IncludeDkPermissionCycleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_dk_permission_cycle is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDKPERMISSIONLIMIT: {
          if ("layout/include_dk_permission_limit_0".equals(tag)) {
            return new IncludeDkPermissionLimitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_dk_permission_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICELOCKLIST: {
          if ("layout/item_device_lock_list_0".equals(tag)) {
            return new ItemDeviceLockListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_device_lock_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEYSMANAGER: {
          if ("layout/item_keys_manager_0".equals(tag)) {
            return new KeyItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_keys_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCKGROUP: {
          if ("layout/item_lock_group_0".equals(tag)) {
            return new LockGroupItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lock_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCKLIST: {
          if ("layout/item_lock_list_0".equals(tag)) {
            return new LockKeyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lock_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCKLISTEMPTY: {
          if ("layout/item_lock_list_empty_0".equals(tag)) {
            return new ItemLockListEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lock_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAVI: {
          if ("layout/item_navi_0".equals(tag)) {
            return new NaviItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_navi is invalid. Received: " + tag);
        }
        // Code 32 is the highest local code. Every code from 1 to 32 has exactly one case, so a
        // known code always either returns a binding or throws.
        case  LAYOUT_LAYOUTCHOOSEWEEK: {
          if ("layout/layout_choose_week_0".equals(tag)) {
            return new WeekdaysBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_choose_week is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutCodes. Returning null rather than throwing
    // lets an unrecognized id pass through quietly.
    return null;
  }

  /**
   * Multi-root variant of getDataBinder. A null or empty array returns null. For a known layout,
   * only the tag of the first view is checked, and a missing tag throws RuntimeException. Every
   * path that does not throw returns null, so this overload never builds a binding for any layout
   * in this table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to a layout resource id. A null tag returns 0 without touching
   * the map, and an unknown tag also returns 0. For example, "layout/item_navi_0" returns
   * R.layout.item_navi.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutIds.tagToLayoutId.get(tag);
    // The null check comes before unboxing the Integer, so an unknown tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag-to-layout table in a nested class so it is built on the first getLayoutId call
   * with a non-null tag. Its 32 tag strings are the same ones getDataBinder compares against. So a
   * layout id found here, passed back to getDataBinder with a view carrying that same tag, returns
   * a binding instead of throwing.
   */
  private static class TagLayoutIds {
    /**
     * With the default load factor of 0.75, an initial capacity of 32 allows 24 entries before
     * resizing. The 32 puts below therefore cause one resize during initialization; lookups
     * afterwards are unaffected.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(32);
    static {
      tagToLayoutId.put("layout/acitivity_lock_setting_0", R.layout.acitivity_lock_setting);
      tagToLayoutId.put("layout/activity_device_key_detail_0", R.layout.activity_device_key_detail);
      tagToLayoutId.put("layout/activity_device_key_entry_0", R.layout.activity_device_key_entry);
      tagToLayoutId.put("layout/activity_device_key_entry_password_0", R.layout.activity_device_key_entry_password);
      tagToLayoutId.put("layout/activity_device_key_list_0", R.layout.activity_device_key_list);
      tagToLayoutId.put("layout/activity_device_key_rule_0", R.layout.activity_device_key_rule);
      tagToLayoutId.put("layout/activity_devicekey_add_0", R.layout.activity_devicekey_add);
      tagToLayoutId.put("layout/activity_edit_limited_time_0", R.layout.activity_edit_limited_time);
      tagToLayoutId.put("layout/activity_edit_loop_0", R.layout.activity_edit_loop);
      tagToLayoutId.put("layout/activity_key_info_0", R.layout.activity_key_info);
      tagToLayoutId.put("layout/activity_lock_detail_0", R.layout.activity_lock_detail);
      tagToLayoutId.put("layout/activity_lock_detail_cloud_0", R.layout.activity_lock_detail_cloud);
      tagToLayoutId.put("layout/activity_lock_parameter_0", R.layout.activity_lock_parameter);
      tagToLayoutId.put("layout/activity_lock_security_setting_0", R.layout.activity_lock_security_setting);
      tagToLayoutId.put("layout/activity_lock_setting_tone_0", R.layout.activity_lock_setting_tone);
      tagToLayoutId.put("layout/activity_lock_update_0", R.layout.activity_lock_update);
      tagToLayoutId.put("layout/activity_near_lock_0", R.layout.activity_near_lock);
      tagToLayoutId.put("layout/activity_operation_record_0", R.layout.activity_operation_record);
      tagToLayoutId.put("layout/activity_set_name_0", R.layout.activity_set_name);
      tagToLayoutId.put("layout/activity_time_adjust_0", R.layout.activity_time_adjust);
      tagToLayoutId.put("layout/dialog_customer_alert_0", R.layout.dialog_customer_alert);
      tagToLayoutId.put("layout/dialog_unlock_success_0", R.layout.dialog_unlock_success);
      tagToLayoutId.put("layout/fragment_device_key_0", R.layout.fragment_device_key);
      tagToLayoutId.put("layout/include_dk_permission_cycle_0", R.layout.include_dk_permission_cycle);
      tagToLayoutId.put("layout/include_dk_permission_limit_0", R.layout.include_dk_permission_limit);
      tagToLayoutId.put("layout/item_device_lock_list_0", R.layout.item_device_lock_list);
      tagToLayoutId.put("layout/item_keys_manager_0", R.layout.item_keys_manager);
      tagToLayoutId.put("layout/item_lock_group_0", R.layout.item_lock_group);
      tagToLayoutId.put("layout/item_lock_list_0", R.layout.item_lock_list);
      tagToLayoutId.put("layout/item_lock_list_empty_0", R.layout.item_lock_list_empty);
      tagToLayoutId.put("layout/item_navi_0", R.layout.item_navi);
      tagToLayoutId.put("layout/layout_choose_week_0", R.layout.layout_choose_week);
    }
  }

  /**
   * Table from BR ids to property-name strings, used only by convertBrIdToString and built on that
   * method's first call. The capacity of 15 matches the fifteen entries.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(15);

    static {
      // Each key is a BR field value and each value is that field's name spelled exactly. If two
      // BR fields shared a value, the later put would replace the earlier name.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.callback, "callback");
      sKeys.put(BR.content, "content");
      sKeys.put(BR.deviceKeyItem, "deviceKeyItem");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.key, "key");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.lockGroup, "lockGroup");
      sKeys.put(BR.lockKey, "lockKey");
      sKeys.put(BR.lockType, "lockType");
      sKeys.put(BR.navi, "navi");
      sKeys.put(BR.record, "record");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.userInfo, "userInfo");
      // Last of the fifteen entries. Any BR id not listed here makes convertBrIdToString return
      // null.
      sKeys.put(BR.week, "week");
    }
  }
}
