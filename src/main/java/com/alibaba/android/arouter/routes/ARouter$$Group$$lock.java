/*
 * Fills the map ARouter passes in with the routes of the group "lock". Each entry maps a path
 * string to a RouteMeta that names the activity class opened for that path.
 * ARouter$$Root$$module_lock maps the group name "lock" to this class. Every entry here passes the
 * same name as its group argument, so the two files must agree on it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ut.module_lock.activity.DeviceKeyAddActivity;
import com.ut.module_lock.activity.DeviceKeyDetailActivity;
import com.ut.module_lock.activity.DeviceKeyEntryActivity;
import com.ut.module_lock.activity.DeviceKeyEntryPasswordActivity;
import com.ut.module_lock.activity.DeviceKeyListActivity2;
import com.ut.module_lock.activity.DeviceKeyRuleActivity;
import com.ut.module_lock.activity.EditNameActivity;
import com.ut.module_lock.activity.LockDetailCloudActivity;
import com.ut.module_lock.activity.LockParameterActivity;
import com.ut.module_lock.activity.LockSecuritySettingActivity;
import com.ut.module_lock.activity.LockToneSettingActivity;
import com.ut.module_lock.activity.LockUpdateActivity;
import com.ut.module_lock.activity.NearLockActivity;
import com.ut.module_lock.activity.OperationRecordActivity;

import java.util.Map;

/**
 * The "lock" route group: the @Route activities of com.ut.module_lock, as ARouter's annotation
 * processor writes it.
 */
public class ARouter$$Group$$lock implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path given to RouteMeta.build. String keys compare with equals, so a
    // navigation request must use the path exactly as written here, case included.
    atlas.put("/lock/detail_cloud", RouteMeta.build(RouteType.ACTIVITY, LockDetailCloudActivity.class, "/lock/detail_cloud", "lock", null, -1, -2147483648));
    atlas.put("/lock/deviceKeyAdd", RouteMeta.build(RouteType.ACTIVITY, DeviceKeyAddActivity.class, "/lock/deviceKeyAdd", "lock", null, -1, -2147483648));
    atlas.put("/lock/deviceKeyEntry", RouteMeta.build(RouteType.ACTIVITY, DeviceKeyEntryActivity.class, "/lock/deviceKeyEntry", "lock", null, -1, -2147483648));
    atlas.put("/lock/deviceKeyEntryPassword", RouteMeta.build(RouteType.ACTIVITY, DeviceKeyEntryPasswordActivity.class, "/lock/deviceKeyEntryPassword", "lock", null, -1, -2147483648));
    // The path deviceKeyList opens DeviceKeyListActivity2. Callers see only the path, so the
    // target class can change here without changing them.
    atlas.put("/lock/deviceKeyList", RouteMeta.build(RouteType.ACTIVITY, DeviceKeyListActivity2.class, "/lock/deviceKeyList", "lock", null, -1, -2147483648));
    // devicekeyDetail and devicekeyPermission use a lower-case "k", unlike deviceKeyAdd and
    // deviceKeyEntry. Requests must match that spelling.
    atlas.put("/lock/devicekeyDetail", RouteMeta.build(RouteType.ACTIVITY, DeviceKeyDetailActivity.class, "/lock/devicekeyDetail", "lock", null, -1, -2147483648));
    // The path devicekeyPermission opens DeviceKeyRuleActivity, and editKeyName below opens
    // EditNameActivity. These paths do not follow their class names.
    atlas.put("/lock/devicekeyPermission", RouteMeta.build(RouteType.ACTIVITY, DeviceKeyRuleActivity.class, "/lock/devicekeyPermission", "lock", null, -1, -2147483648));
    atlas.put("/lock/editKeyName", RouteMeta.build(RouteType.ACTIVITY, EditNameActivity.class, "/lock/editKeyName", "lock", null, -1, -2147483648));
    atlas.put("/lock/nearLock", RouteMeta.build(RouteType.ACTIVITY, NearLockActivity.class, "/lock/nearLock", "lock", null, -1, -2147483648));
    atlas.put("/lock/operationRecord", RouteMeta.build(RouteType.ACTIVITY, OperationRecordActivity.class, "/lock/operationRecord", "lock", null, -1, -2147483648));
    atlas.put("/lock/parameter", RouteMeta.build(RouteType.ACTIVITY, LockParameterActivity.class, "/lock/parameter", "lock", null, -1, -2147483648));
    atlas.put("/lock/securitySetting", RouteMeta.build(RouteType.ACTIVITY, LockSecuritySettingActivity.class, "/lock/securitySetting", "lock", null, -1, -2147483648));
    atlas.put("/lock/toneSetting", RouteMeta.build(RouteType.ACTIVITY, LockToneSettingActivity.class, "/lock/toneSetting", "lock", null, -1, -2147483648));
    // Map.put replaces an earlier value for the same key, so a repeated path would silently win
    // over the first. All paths here are distinct.
    atlas.put("/lock/update", RouteMeta.build(RouteType.ACTIVITY, LockUpdateActivity.class, "/lock/update", "lock", null, -1, -2147483648));
  }
}
