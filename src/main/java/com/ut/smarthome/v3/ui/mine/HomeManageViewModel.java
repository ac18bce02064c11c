/*
 * Drives the home-management screens. Each public action calls the server through apiService,
 * mirrors a successful result into the local database through floorDao, and reports back through
 * ValueCallbacks, toasts, navigation or the loginStatus event. Database work is moved off the
 * caller's thread with RxJava schedulers: the single scheduler keeps record-by-record writes in
 * order, and the io scheduler handles bulk floor and region syncs. LAN gateway search, binding and
 * login are handed to the UDP data source, and raw search replies are converted into
 * SearchHostData. Two delayed session-ending flows clear cached state and then show one of two
 * mutually exclusive, non-cancelable dialogs that lead to the SMS login page.
 */
package com.ut.smarthome.v3.ui.mine;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.app.SingleLiveEvent;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.AddMember;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.smarthome.v3.base.model.FeedbackType;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.HostOwnerInfo;
import com.ut.smarthome.v3.base.model.IsRegister;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.base.model.pushData.PushMessageBody;
import com.ut.smarthome.v3.base.model.pushData.SearchHostData;
import com.ut.smarthome.v3.base.model.requestbody.OrgRequestDataBody;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.smarthome.v3.common.udp.Data.BindHostAck;
import com.ut.smarthome.v3.common.udp.Data.HostDeviceInfo;
import com.ut.smarthome.v3.common.udp.Data.LoginAckInfo;
import com.ut.smarthome.v3.common.udp.cmd.BroadcastCallBack;
import com.ut.smarthome.v3.common.udp.cmd.UDPCallBack;
import com.ut.smarthome.v3.common.ui.ValueCallback;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.common.util.TaskDispatcher;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;
import com.videogo.openapi.EZOpenSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * Nothing in this class declares apiService, floorDao or helpers such as postShowLoadingDefault,
 * resetState, showToast and handleError, so all of them come from BaseViewModel.
 */
public class HomeManageViewModel extends BaseViewModel {

    /**
     * Holds the last login-expired dialog. A second trigger can then see that it is still showing
     * or attached and return instead of stacking another. showRemoteLoginDialog also checks this
     * dialog, so only one of the two dialogs appears at a time.
     */
    private NotifyDialogFragment loginExpiredDialog = null;
    /**
     * Plays the same role for the remote-login dialog. showLoginExpiredDialog returns early while
     * this dialog is showing.
     */
    private NotifyDialogFragment remoteLoginDialog = null;
    /**
     * One-shot event set by addUserToOrg. It is true after the family code is accepted, and false
     * on a server refusal or a request error.
     */
    public SingleLiveEvent<Boolean> loginStatus = new SingleLiveEvent<>();

    public HomeManageViewModel(Application application) {
        super(application);
    }

    /**
     * Replaces the stored floors and regions of orgId with the given list on an io thread. Each
     * floor gets orgId, and each of its regions gets its floor's id and name, before the regions
     * are flattened into one list. The passed floors and regions are changed in place. An empty
     * list, for example, removes every stored floor of the org and leaves only the placeholder
     * region that saveRegions adds.
     */
    private void syncFloors(long orgId, final List<Floor> floors) {
        Schedulers.io().scheduleDirect(() -> {
            final List<Region> regions = new ArrayList<>();
            CollectionUtil.forEach(floors, it -> {
                it.orgId = orgId;
                if (it.regions != null && it.regions.size() > 0) {
                    for (Region region : it.regions) {
                        region.setFloorId(it.floorId);
                        region.setFloorName(it.floorName);
                    }
                    regions.addAll(it.regions);
                }
            });
            // Stored floors that are not in the new list (compared with Floor.equals) are deleted
            // before the new floors are inserted.
            CollectionUtil.forEach(floorDao.getFloors(orgId), it -> {
                if (!floors.contains(it)) {
                    floorDao.deleteFloorById(it.floorId);
                }
            });
            // saveRegions then rewrites the org's regions from the flattened list, which holds
            // only regions of floors in the new list.
            floorDao.insertFloors(floors);
            saveRegions(regions, orgId);
        });
    }

    /**
     * Runs on the single scheduler, so it is serialized with the other single-scheduler database
     * writes in this class. Hosts that are stored but missing from the new list are deleted
     * before the new list goes through updateSmartHomeHosts.
     */
    private void syncHosts(long orgId, List<SmartHomeHost> hosts) {
        Schedulers.single().scheduleDirect(() -> {
            // All device rows of the org are dropped before the host rows are reconciled, and this
            // task writes no devices back.
            floorDao.deleteDevicesByOrgId(orgId);
            List<SmartHomeHost> oldHosts = floorDao.getSmartHomeHostsByOrg(orgId);

            List<SmartHomeHost> delHosts = CollectionUtil.filter(oldHosts, it -> !hosts.contains(it));
            CollectionUtil.forEach(delHosts, it -> floorDao.deleteSmartHomeHost(it.getId()));

            floorDao.updateSmartHomeHosts(hosts);
        });
    }

    /**
     * Rewrites all regions of orgId on an io thread. The old rows are deleted, a Region with id 0
     * and the org id is put at index 0 of the list, and the whole list is inserted. That insertion
     * changes the passed list, so the list must be mutable; syncFloors passes a fresh ArrayList.
     * Errors go to handleError.
     */
    private void saveRegions(List<Region> regions, long orgId) {
        addDisposable(Observable.just(regions)
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    // Deleting first means regions that are absent from the new list disappear
                    // locally, even though only the new list is inserted.
                    floorDao.deleteRegions(orgId);
                    Region region = new Region();
                    region.setId(0L);
                    region.setOrgId(orgId);
                    data.add(0, region);
                    floorDao.insertRegions(data);
                }, this::handleError));
    }

    /**
     * Stores the server's home list on an io thread. All stored messages are deleted first, then
     * updateSmartHomeInfos writes the new list.
     */
    private void saveHomeList(List<SmartHomeInfo> data) {
        addDisposable(Observable.just(data).subscribeOn(Schedulers.io())
                .subscribe(list -> {
                    floorDao.deleteAllMessages();
                    floorDao.updateSmartHomeInfos(data);
                }, this::handleError));
    }

    /**
     * Always posts to the main thread before creating the dialog. It shows a non-cancelable notice
     * with an empty confirm action on the activity at the top of ActivityStack.
     */
    private void showPermissionTransferDialog(String content) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            NotifyDialogFragment dialog = NotifyDialogFragment.createNotCancelable("权限转移", content,
                    getString(R.string.string_sure), unused -> {
                    });
            dialog.showDialog(ActivityStack.getInstance().peek().getSupportFragmentManager());
        });
    }

    /**
     * 显示登录过期的提示弹窗
     */
    private void showLoginExpiredDialog() {
        // The remote-login dialog takes precedence: if it is already showing, no expired-login
        // dialog is added and nothing is finished.
        if (remoteLoginDialog != null && remoteLoginDialog.isShowing()) {
            return;
        }
        // 结束除主页以外所有页面
        ActivityStack.getInstance().finishActivitiesAbove(MainActivity.class);

        // 跳转登录页
        final NavController navController = getNavController(R.id.nav_host_fragment);
        // Activities above MainActivity are finished before these checks. They therefore close
        // even when the method returns here because a login, password-login or set-password page
        // is already current.
        if (navController.getCurrentDestination().getId() == R.id.smsLoginFragment) {
            return;
        } else if (navController.getCurrentDestination().getId() == R.id.passwordLoginFragment) {
            return;
        } else if (navController.getCurrentDestination().getId() == R.id.setPasswordFragment) {
            return;
        }
        // A previous instance that is still showing, added or visible blocks a new one. A leftover
        // instance that is none of these is dismissed, with state loss allowed, before it is
        // replaced.
        if (loginExpiredDialog != null) {
            if (loginExpiredDialog.isShowing() || loginExpiredDialog.isAdded() || loginExpiredDialog.isVisible()) {
                return;
            }
            loginExpiredDialog.dismissAllowingStateLoss();
        }
        // The confirm action captures navController. It pops entries until popBackStack returns
        // false, then navigates to the SMS login page.
        loginExpiredDialog = NotifyDialogFragment.createNotCancelable(
                "",
                getApplication().getString(R.string.string_login_out_of_date),
                getString(R.string.string_sure),
                unused -> {
                    while (navController.popBackStack());
                    navController.navigate(R.id.smsLoginFragment);
                });
        loginExpiredDialog.setCancelableOption(false);
        loginExpiredDialog.showDialog(ActivityStack.getInstance().peek().getSupportFragmentManager());
    }

    /**
     * Calls clearAllTables() on the database, then sets session_uuid to an empty string.
     */
    private void clearSessionData() {
        AppDataBase.getInstance(getApplication()).clearAllTables();
        UserInfoPrefs.getInstance(getApplication()).putString("session_uuid", "");
    }

    /**
     * Counterpart of showLoginExpiredDialog for the remote-login message. It returns while the
     * expired-login dialog is showing and finishes activities above MainActivity. It skips the
     * dialog on the SMS and password login pages, but not on the set-password page. Otherwise it
     * shows a non-cancelable dialog whose confirm action clears the back stack and opens the SMS
     * login page.
     */
    private void showRemoteLoginDialog() {
        if (loginExpiredDialog != null && loginExpiredDialog.isShowing()) {
            return;
        }
        // The current time, at minute resolution and in the device locale, fills the format
        // specifier of string_remote_login_message through String.format.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String date = formatter.format(new Date());
        // 结束除主页以外所有页面
        ActivityStack.getInstance().finishActivitiesAbove(MainActivity.class);
        // 跳转登录页
        final NavController navController = getNavController(R.id.nav_host_fragment);
        if (navController.getCurrentDestination().getId() == R.id.smsLoginFragment) {
            return;
        } else if (navController.getCurrentDestination().getId() == R.id.passwordLoginFragment) {
            return;
        }
        // Same reuse rule as the expired-login dialog: a still-attached instance wins, and a
        // detached leftover is dismissed before a new one replaces it.
        if (remoteLoginDialog != null) {
            if (remoteLoginDialog.isShowing() || remoteLoginDialog.isAdded() || remoteLoginDialog.isVisible()) {
                return;
            }
            remoteLoginDialog.dismissAllowingStateLoss();
        }
        remoteLoginDialog = NotifyDialogFragment.createNotCancelable(
                "",
                String.format(getString(R.string.string_remote_login_message), date),
                getString(R.string.string_sure),
                unused -> {
                    while (navController.popBackStack());
                    navController.navigate(R.id.smsLoginFragment);
                });
        remoteLoginDialog.setCancelableOption(false);
        remoteLoginDialog.showDialog(ActivityStack.getInstance().peek().getSupportFragmentManager());

    }

    // 设备绑定主机
    public void bindHostFromApp(byte[] accessPassword, String hostMac, UDPCallBack<byte[]> bindHostAckUDPCallBack) {
        // Delegates unchanged to the UDP data source. The reply comes back as raw bytes through
        // the callback, whereas bindHostFromCloud receives a parsed BindHostAck.
        getUdpDataSource().bindHostFromApp(accessPassword, hostMac, bindHostAckUDPCallBack);
    }

    // 延迟执行退出操作
    public void scheduleLogout() {
        // Runs on a background task after 1200 ms. The API cache, the JPush alias (sequence 0x01),
        // the database tables and the session uuid are all cleared on that task. The dialog is
        // posted to the main thread only after that cleanup.
        TaskDispatcher.getInstance(this).postSelfBackground(1200, () -> {
            apiService.clearLocalCache();
            JPushInterface.deleteAlias(getApplication(), 0x01);
            clearSessionData();

            // The try guards only the posting call. A failure inside showRemoteLoginDialog happens
            // later on the main thread and is not caught here.
            try {
                AndroidSchedulers.mainThread().scheduleDirect(this::showRemoteLoginDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * devices is a comma-separated id list, so "12,15" becomes [12, 15] for the local update. The
     * request is subscribed directly rather than through addDisposable.
     */
    public void addDevicesToRegion(long orgId, long regionId, String devices, ValueCallback<Boolean> callback) {
        this.apiService.addDevicesToRegion(regionId, orgId, devices)
                .doOnNext(it -> {
                    // The local move is scheduled for every reply, whatever isSuccess says, on the
                    // single scheduler. Each listed device gets the region id and the stored
                    // region's name. The callback below can run before this write finishes.
                    Schedulers.single().scheduleDirect(() -> {
                        // Long.parseLong accepts only bare digits, so the pieces between commas
                        // must carry no spaces.
                        List<Long> deviceIds = CollectionUtil.map(CollectionUtil.newList(devices.split(",")), item -> Long.parseLong(item));
                        Region region = floorDao.getRegion(regionId);
                        CollectionUtil.forEach(deviceIds, deviceId -> {
                            Device device = floorDao.getDevice(deviceId);
                            device.setRegionId(regionId);
                            device.setRegionName(region.getRegionName());
                            floorDao.updateDevice(device);
                        });
                    });

                    if (callback != null) {
                        callback.accept(it.isSuccess());
                    }
                }).doOnError(this::handleError).subscribe();
    }

    /**
     * Shows the loading state and clears it on both outcomes. The callback is invoked only on
     * success, so it always receives true. A refusal shows the server message instead.
     */
    public void addUserDevices(long orgId, long userId, String deviceIds, ValueCallback<Boolean> callback) {
        postShowLoadingDefault();
        addDisposable(apiService.addUserDevices(orgId, userId, deviceIds)
                .subscribe(result -> {
                    resetState();
                    if (result.isSuccess()) {
                        if (callback != null) {
                            callback.accept(result.isSuccess());
                        }
                    } else {
                        showToast(result.msg);
                    }
                }, it -> {
                    resetState();
                    handleError(it);
                }));
    }

    // 给成员授权场景
    public void authorizeScenes(long orgId, long userId, String sceneIds, ValueCallback<Boolean> callback) {
        // Unlike addUserDevices, the callback receives isSuccess on every server reply, and no
        // message is shown for a refusal. Transport errors go to handleError only.
        postShowLoadingDefault();
        addDisposable(apiService.authorizeScenes(orgId, userId, sceneIds)
                .subscribe(it -> {
                    resetState();
                    if (callback != null) {
                        callback.accept(it.isSuccess());
                    }
                }, it -> {
                    resetState();
                    handleError(it);
                }));
    }

    // 上传网关信息
    public Observable<Result<String>> bindHost(long orgId, String mac, String hostName, String cipherKey, String cipherType,
                                                 String hostType, String hostSerialNumber, String hostModel, String hostModelCode,
                                                 String cfgVersion, String bootVersion, String appVersion) {
        // Returned without subscribing, so the caller must subscribe and handle errors itself.
        return this.apiService.bindHost(orgId, mac, hostName, cipherKey, cipherType, hostType, hostSerialNumber,
                hostModel, hostModelCode, cfgVersion, bootVersion, appVersion);
    }

    public Observable<Result<String>> confirmHostBinding(long orgId, long hostId) {
        // Also returned to the caller without a subscription here.
        return this.apiService.confirmHostBinding(orgId, hostId);
    }

    // 搜索可绑定网关列表
    public void searchHosts(ValueCallback<List<SearchHostData>> callback) {
        // Both fail and timeout deliver null, while success delivers a list that may be empty.
        // Callers can therefore tell a failed search from one that found nothing.
        getUdpDataSource().searchHost(new BroadcastCallBack<HostDeviceInfo>() {
            @Override
            public void fail(List<Integer> linkHosts) {
                LogUtil.logEmpty("search host failed");
                if (callback != null) {
                    callback.accept(null);
                }
            }

            @Override
            public void success(List<HostDeviceInfo> entities) {
                List<SearchHostData> datas = new ArrayList<>();
                for (HostDeviceInfo deviceInfo : entities) {
                    // Skips a reply that has isLinkHost set and hasAddedToLink equal to 0. Every
                    // other reply is converted, whatever its isBond or isOnline flags say.
                    if (deviceInfo.isLinkHost && deviceInfo.hasAddedToLink == 0) {
                        continue;
                    }
                    datas.add(toSearchHostData(deviceInfo));
                }
                LogUtil.logEmpty("search host success");
                if (callback != null) {
                    callback.accept(datas);
                }
            }

            @Override
            public void timeout() {
                LogUtil.logEmpty("search host timeout");
                if (callback != null) {
                    callback.accept(null);
                }
            }
        });
    }

    public void checkAppUpdate(ValueCallback<Map<String, Object>> callback) {
        // The installed version code is read with PackageInfoCompat, which returns a long on every
        // API level. It is compared with the server's extProps parsed as an int. For example,
        // extProps "105" against an installed 104 gives isNeedToUpdate true, and equal codes give
        // false.
        this.apiService.getVersionInfo().doOnNext(versionInfoResult -> {
            PackageInfo info = getApplication().getPackageManager()
                    .getPackageInfo(getApplication().getPackageName(), 0);
            long currentVersion = PackageInfoCompat.getLongVersionCode(info);
            // If the reply has no data, the callback is never invoked. A non-numeric extProps
            // makes parseInt throw inside doOnNext, which also skips the callback.
            if (versionInfoResult.data != null) {
                long newVersion = Integer.parseInt(versionInfoResult.data.getExtProps());
                if (callback != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("isNeedToUpdate", newVersion > currentVersion);
                    data.put("appUrl", versionInfoResult.data.getFileUrl());
                    data.put("versionName", versionInfoResult.data.getVersion());
                    callback.accept(data);
                }
            }
        }).subscribe();
    }

    /**
     * 消息通知开关
     * @param on 是否开启
     */
    public void setNotifyEnabled(boolean on) {
        // The switch is sent as 1 for on and 0 for off. The reply itself is ignored, and only
        // errors are handled.
        addDisposable(apiService.setNotifyEnabled(on ? 1 : 0)
                .subscribe(it -> {
                }, this::handleError));
    }

    public void queryHostOwners(String[] macs, ValueCallback<List<HostOwnerInfo>> callback) {
        // it.data is passed on whether or not the reply reports success, so the list can be null.
        apiService.queryHostOwners(macs)
                .doOnNext(it -> {
                    if (callback != null) {
                        callback.accept(it.data);
                    }
                })
                .doOnError(this::handleError)
                .subscribe();
    }

    /**
     * Answers whether the org has at least one device of type 70002 among the results of
     * queryDevices called with the fixed first argument "27". A null callback skips the request.
     * Otherwise the callback gets exactly one answer: the check result on success, false on a
     * refused reply, and false after handleError on an error.
     */
    public void hasDeviceOfType(long orgId, ValueCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        apiService.queryDevices(String.valueOf(27), orgId, null)
                .doOnNext(it -> {
                    if (it.isSuccess()) {
                        callback.accept(CollectionUtil.filter(it.data, item -> item.getDeviceType() == 70002).size() > 0);
                    } else {
                        callback.accept(false);
                    }
                })
                .doOnError(it -> {
                    handleError(it);
                    callback.accept(false);
                })
                .subscribe();
    }

    public void bindHostFromCloud(byte[] accessPassword, String hostMac, UDPCallBack<BindHostAck> bindHostAckUDPCallBack) {
        // Delegates to the UDP data source, which reports a parsed BindHostAck through the
        // callback.
        getUdpDataSource().bindHostFromCloud(accessPassword, hostMac, bindHostAckUDPCallBack);
    }

    /**
     * On success the feedback page is left with navigateUp before the success toast. A refusal
     * keeps the page open and shows the server message.
     */
    public void submitFeedback(String feedbackTypeId, String content, String username) {
        addDisposable(apiService.submitFeedback(feedbackTypeId, content, username)
                .subscribe(it -> {
                    if (it.isSuccess()) {
                        getNavController(R.id.nav_host_fragment).navigateUp();
                        showToast(getApplication().getString(R.string.string_submit_success));
                    } else {
                        showToast(it.msg);
                    }
                }, this::handleError));
    }

    /**
     * Creates a home from a name, an address and floors. The loading state is cleared as soon as
     * any reply arrives, and the server message is toasted on both success and refusal.
     */
    public void createOrganization(String orgName, String address, List<Floor> floors, ValueCallback<Boolean> callback) {
        postShowLoadingDefault();
        addDisposable(apiService.createOrganization(new OrgRequestDataBody(orgName, address, floors))
                .subscribe(it -> {
                    resetState();
                    if (it.isSuccess()) {
                        // The new id comes from the orgId entry of the reply data.
                        long newOrgId = (long) it.data.get("orgId");
                        LogUtil.logFormat("new orgId %d", newOrgId);
                        // This work runs on a new thread. addHomeToList starts an asynchronous
                        // fetch of the new home. The callback then gets true only if the stored
                        // user had orgId 0 before this call, because the check runs before
                        // setOrgId. For example, a user with orgId 0 who creates home 42 gets
                        // true, and the stored orgId becomes 42.
                        Schedulers.newThread().scheduleDirect(() -> {
                            addHomeToList(newOrgId);
                            UserInfo userInfo = getUserInfo();
                            if (callback != null) {
                                callback.accept(userInfo.getOrgId() == 0);
                            }
                            userInfo.setOrgId(newOrgId);
                            floorDao.insertUserInfo(userInfo);
                        });
                    }
                    showToast(it.msg);
                }, it -> {
                    handleError(it);
                    resetState();
                }));
    }

    /**
     * Toasts the fixed text Success on success, otherwise the server message.
     */
    public void setTemp(int temp) {
        addDisposable(apiService.setTemp(temp).subscribe(it -> {
            if (it.isSuccess()) {
                showToast("Success");
            } else {
                showToast(it.getMsg());
            }
        }, this::handleError));
    }

    /**
     * The third argument is always an empty string. On success the org's floors are reloaded,
     * which also rewrites its regions through syncFloors.
     */
    public void newRegionAndAuthDevice(long orgId, String regionName, String floorId) {
        addDisposable(apiService.newRegionAndAuthDevice(orgId, regionName, "", floorId)
                .subscribe(it -> {
                    if (it.isSuccess()) {
                        loadHomeData(orgId);
                    } else {
                        showToast(it.msg);
                    }
                }, this::handleError));
    }

    /**
     * observeOn(io) puts both handlers on an io thread, so the floorDao reads and writes here run
     * off the main thread. resetState is therefore also called from that io thread.
     */
    public void transferHome(long orgId, long userId, int type, ValueCallback<Boolean> callback) {
        postShowLoadingDefault();
        addDisposable(apiService.transferHome(orgId, userId, type)
                .observeOn(Schedulers.io())
                .subscribe(it -> {
                    resetState();
                    if (it.isSuccess()) {
                        UserInfo userInfo = floorDao.getUserInfo();
                        // With type 0 the home is removed locally and the current home moves if
                        // needed. Any other type keeps the home but sets its isOwner to 0. Example
                        // with type 0: the user has homes A (current) and B, and A is transferred.
                        // A is deleted, B remains, and since orgId equals A the user switches to
                        // B.
                        if (type == 0) {
                            floorDao.deleteHomeInfo(orgId);
                            List<SmartHomeInfo> data = floorDao.getSmartHomeInfos();
                            // If no home is left, orgId becomes 0. If a different home was
                            // current, userInfo is not rewritten.
                            if (data == null || data.isEmpty()) {
                                userInfo.setOrgId(0L);
                                floorDao.insertUserInfo(userInfo);
                            } else if (orgId == userInfo.getOrgId()) {
                                userInfo.setOrgId(data.get(0).getOrgId());
                                floorDao.insertUserInfo(userInfo);
                            }
                        } else {
                            SmartHomeInfo info = floorDao.getSmartHomeInfo(orgId);
                            info.setIsOwner(0);
                            floorDao.updateSmartHomeInfo(info);
                        }
                        // true means the user ends with no current home (orgId 0). With a nonzero
                        // type userInfo is not changed here, so the value reflects the earlier
                        // state.
                        if (callback != null) {
                            callback.accept(userInfo.getOrgId() == 0);
                        }
                    } else {
                        showToast(it.msg);
                    }
                }, it -> {
                    resetState();
                    handleError(it);
                }));
    }

    /**
     * Leaves the page with navigateUp once the member is removed. A refusal shows the server
     * message instead.
     */
    public void deleteHomeMember(long orgId, long userId) {
        addDisposable(apiService.deleteHomeMember(orgId, userId)
                .subscribe(it -> {
                    if (it.isSuccess()) {
                        getNavController(R.id.nav_host_fragment).navigateUp();
                    } else {
                        showToast(it.msg);
                    }
                }, this::handleError));
    }

    /**
     * The callback gets isSuccess for a reply and false after handleError for an error, so it is
     * called once either way.
     */
    public void unbindHost(long hostId, ValueCallback<Boolean> callback) {
        addDisposable(apiService.unbindHost(hostId)
                .subscribe(it -> {
                    if (it.isSuccess()) {
                        floorDao.deleteRegions(hostId);
                    }
                    if (callback != null) {
                        callback.accept(it.isSuccess());
                    }
                }, it -> {
                    handleError(it);
                    if (callback != null) {
                        callback.accept(false);
                    }
                }));
    }

    /**
     * Follows the same callback contract as unbindHost and writes nothing locally.
     */
    public void upgradeHost(long hostId, ValueCallback<Boolean> callback) {
        addDisposable(apiService.upgradeHost(hostId)
                .subscribe(it -> {
                    if (callback != null) {
                        callback.accept(it.isSuccess());
                    }
                }, it -> {
                    handleError(it);
                    if (callback != null) {
                        callback.accept(false);
                    }
                }));
    }

    /**
     * Appends one region id of ids to the builder, followed by a comma unless it is the last one
     * (the mapping RegionAppender applies).
     */
    static void appendId(StringBuilder builder, List ids, Long id) {
        // Uses indexOf, which finds the first position of id, to decide on the comma. For [3, 7],
        // 3 appends "3," and 7 appends "7", giving "3,7". With duplicates such as [5, 3, 5],
        // neither 5 is found at the last index, so the result is "5,3,5,".
        builder.append(id).append(ids.indexOf(id) == ids.size() - 1 ? "" : ",");
    }

    public void deleteRegions(long floorId, List<Long> regionIds, ValueCallback<Boolean> callback) {
        // The list returned by CollectionUtil.map is discarded. regionsBuilder, which is handed to
        // RegionAppender, holds the id string sent below.
        StringBuilder regionsBuilder = new StringBuilder();
        // 拼接以逗号分隔的房间id
        CollectionUtil.map(regionIds, new RegionAppender(regionsBuilder, regionIds));
        // Switches to io before doOnNext, so the local region and floor updates run off the main
        // thread. It switches back to main before subscribe, so the toasts and the callback run
        // after those updates have finished.
        addDisposable(apiService.deleteRegions(regionsBuilder.toString())
                .observeOn(Schedulers.io())
                .doOnNext(it -> {
                    if (it.isSuccess()) {
                        // Each region id is passed to deleteRegion.
                        CollectionUtil.forEach(regionIds, regionId -> floorDao.deleteRegion(regionId));
                        Floor floor = floorDao.getFloor(floorId);

                        // The deleted ids are also taken out of the floor's cached regions list. A
                        // floor left with none is written with insertFloor, otherwise with
                        // updateFloor.
                        CollectionUtil.removeIf(floor.regions, region -> regionIds.contains(region.getId()));
                        if (floor.regions == null || floor.regions.size() == 0) {
                            floorDao.insertFloor(floor);
                        } else {
                            floorDao.updateFloor(floor);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
            if (it.isSuccess()) {
                showToast(getApplication().getString(R.string.string_delete_success));
                if (callback != null) {
                    callback.accept(true);
                }
            } else {
                showToast(it.msg);
                if (callback != null) {
                    callback.accept(false);
                }
            }
        }, it -> {
            // Errors reach only handleError, and the callback is not invoked.
            handleError(it);
        }));
    }

    /**
     * On success the local session, the API cache and the JPush alias are cleared in the same
     * order as in logout. The back stack is then popped up to and including
     * createHomeSplashFragment before action_pop_to_loginFragment is followed.
     */
    public void unregister() {
        postShowLoadingDefault();
        addDisposable(apiService.unregister()
                .subscribe(it -> {
                    resetState();
                    if (it.isSuccess()) {
                        clearSessionData();
                        apiService.clearLocalCache();
                        JPushInterface.deleteAlias(getApplication(), 0x01);
                        getNavController(R.id.nav_host_fragment).popBackStack(R.id.createHomeSplashFragment, true);
                        getNavController(R.id.nav_host_fragment).navigate(R.id.action_pop_to_loginFragment);
                    } else {
                        showToast(it.getMsg());
                    }
                }, it -> {
                    resetState();
                    handleError(it);
                }));
    }

    /**
     * The third subscribe argument resets the loading state on completion. The success path
     * therefore keeps loading on until the reply stream completes, while a refusal resets it at
     * once.
     */
    public void dissolveHome(long orgId, boolean checked, ValueCallback<Boolean> callback) {
        postShowLoadingDefault();
        addDisposable(apiService.dissolveHome(orgId, checked)
                .subscribe(it -> {
                    if (it.isSuccess()) {
                        // Local cleanup runs on the single scheduler after the home is deleted. If
                        // no homes remain, the user's orgId becomes 0 and the callback gets true.
                        // Otherwise, if no remaining home has isDefault 0x01, the first one is
                        // marked default and becomes the user's home: remaining [B, C] with no
                        // default makes B default and current. If a default exists, the user's
                        // orgId is kept.
                        Schedulers.single().scheduleDirect(() -> {
                            floorDao.deleteHomeInfo(orgId);
                            List<SmartHomeInfo> data = floorDao.getSmartHomeInfos();
                            UserInfo userInfo = getUserInfo();
                            boolean isEmpty = false;
                            if (data.size() == 0) {
                                isEmpty = true;
                                userInfo.setOrgId(0L);
                            } else {
                                List<SmartHomeInfo> defaultItems = CollectionUtil.filter(data, item -> item.getIsDefault() == 0x01);
                                if (defaultItems.size() == 0 && data.size() > 0) {
                                    SmartHomeInfo defaultItem = data.get(0);
                                    defaultItem.setIsDefault(0x01);
                                    userInfo.setOrgId(defaultItem.getOrgId());
                                }
                            }
                            // The user and the home list are written back even when unchanged, and
                            // the callback runs on the single-scheduler thread.
                            floorDao.insertUserInfo(userInfo);
                            floorDao.updateSmartHomeInfos(data);
                            if (callback != null) {
                                callback.accept(isEmpty);
                            }
                        });
                    } else {
                        showToast(it.msg);
                        resetState();
                    }
                }, it -> {
                    resetState();
                    handleError(it);
                }, this::resetState));
    }

    /**
     * Changes the passed item in place only after the server accepts the address, then stores it
     * on an io thread. On refusal nothing changes.
     */
    public void updateHomeAddress(SmartHomeInfo item, String newAddress) {
        apiService.updateHomeAddress(item.getOrgId(), newAddress)
                .doOnNext(it -> {
                    if (it.isSuccess()) {
                        item.setOrgAddr(newAddress);
                        Schedulers.io().scheduleDirect(() -> floorDao.insertSmartHomeInfo(item));
                    }
                })
                .doOnError(this::handleError)
                .subscribe();
    }

    /**
     * The name is trimmed before validation and sending, so " Kitchen " is sent as "Kitchen". A
     * blank name only shows the empty-name toast and sends no request.
     */
    public void renameRegion(Region region, String newName, ValueCallback<String> callback) {
        newName = newName.trim();
        if (TextUtils.isEmpty(newName)) {
            showToast(getString(R.string.string_room_null_tips));
        } else {
            final String finalNewName = newName;
            addDisposable(apiService.renameRegion(region.getId(), newName)
                    .subscribe(it -> {
                        if (it.isSuccess()) {

                            // The region object is renamed and stored on the single scheduler. The
                            // callback gets the trimmed name right away, possibly before that
                            // write completes.
                            Schedulers.single().scheduleDirect(() -> {
                                region.setRegionName(finalNewName);
                                floorDao.updateRegion(region);
                            });
                            if (callback != null) {
                                callback.accept(finalNewName);
                            }
                        } else {
                            showToast(it.msg);
                        }
                    }, this::handleError));
        }
    }

    /**
     * The full Result goes to the callback, so callers read the success flag and message
     * themselves. The callback is not called on an error.
     */
    public void changePassword(String oldPassword, String newPassword, ValueCallback<Result<Void>> callback) {
        apiService.changePassword(oldPassword, newPassword)
                .doOnNext(it -> {
                    if (callback != null) {
                        callback.accept(it);
                    }
                })
                .doOnError(this::handleError)
                .subscribe();
    }

    // 加载反馈类型
    public void loadFeedbackTypes(ValueCallback<List<FeedbackType>> callback) {
        // Delivers twice: the cached feedback types when the subscription starts, then the server
        // list if the reply succeeds. Because subscribeOn(io) sits below doOnSubscribe, the cached
        // read runs on an io thread rather than the caller's.
        this.apiService.getFeedbackTypes()
                .doOnSubscribe(it -> {
                    if (callback != null) {
                        callback.accept(this.floorDao.getFeedbackTypes());
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(it -> {
                    if (it.isSuccess() && callback != null) {
                        callback.accept(it.data);
                    }
                }).doOnError(this::handleError).subscribe();
    }

    /**
     * The empty handlers in subscribe stop RxJava from treating an error as unhandled; doOnError
     * has already passed it to handleError.
     */
    public void changeMobile(String mobile, String verifyCode, ValueCallback<Boolean> callback) {
        this.apiService.changeMobile(mobile, verifyCode)
                .doOnNext(it -> {
                    showToast(it.msg);
                    if (callback != null) {
                        callback.accept(it.isSuccess());
                    }
                })
                .doOnError(this::handleError)
                .subscribe(result -> {}, error -> {});
    }

    public LiveData<List<Floor>> getFloorList(long orgId) {
        return floorDao.getFloorsLive(orgId);
    }

    // 重命名公寓
    public void renameHome(long orgId, String newHomeName, ValueCallback<Boolean> callback) {
        // The callback gets isSuccess for every reply, while the local rename is only scheduled on
        // the single scheduler and may not be stored yet. A transport error shows a fixed failure
        // toast and does not call the callback.
        addDisposable(this.apiService.renameHome(orgId, newHomeName)
                .subscribe(it -> {
                    if (it.isSuccess()) {
                        Schedulers.single().scheduleDirect(() -> {
                            SmartHomeInfo item = floorDao.getSmartHomeInfo(orgId);
                            item.setOrgName(newHomeName);
                            floorDao.insertSmartHomeInfo(item);
                        });
                    } else {
                        showToast(it.msg);
                    }

                    if (callback != null) {
                        callback.accept(it.isSuccess());
                    }
                }, it -> showToast(getApplication().getString(R.string.string_home_update_name_faild))));
    }

    public void loadMessageCount(ValueCallback<Integer> callback) {
        // Only successful replies reach the callback, and errors are printed by doOnError.
        addDisposable(apiService.getMessageCount()
                .doOnError(it -> it.printStackTrace())
                .subscribe(it -> {
                    if (it.isSuccess() && callback != null) {
                        callback.accept(it.data);
                    }
                }));
    }

    public void refreshHome(long orgId) {
        // Refetches one home and stores the returned details on an io thread. Nothing is stored
        // when data is null.
        this.apiService.getHomeDetail(orgId).observeOn(Schedulers.io())
                .doOnNext(it -> {
                    if (it.data != null) {
                        floorDao.insertSmartHomeInfo(it.data);
                    }
                }).subscribe();
    }

    public LiveData<List<Region>> getRegions(long orgId) {
        return floorDao.getRegionsLive(orgId);
    }

    // 获取公寓详情
    public void loadHomeDetail(long orgId, ValueCallback<SmartHomeInfo> callback) {
        // Runs two requests in sequence. The home detail is stored and passed to the callback on
        // an io thread, then flatMap fetches the floors, which go through syncFloors. The floor
        // request runs even when the detail reply has no data.
        this.apiService.getHomeDetail(orgId).observeOn(Schedulers.io()).flatMap(it -> {
            if (it.data != null) {
                floorDao.insertSmartHomeInfo(it.data);
                if (callback != null) {
                    callback.accept(it.data);
                }
            }
            return this.apiService.getFloors(orgId);
        }).doOnNext(it -> {
            syncFloors(orgId, it.data);
        }).doOnError(it -> {
            it.printStackTrace();
        }).subscribe();
    }

    /**
     * Appends the fetched home to the stored list and writes the whole list back on an io thread,
     * so the new home joins the list without a reload from the server.
     */
    public void addHomeToList(long orgId) {
        addDisposable(this.apiService.getHomeDetail(orgId).observeOn(Schedulers.io())
                .doOnNext(it -> {
                    if (it.isSuccess()) {
                        List<SmartHomeInfo> all = this.floorDao.getSmartHomeInfos();
                        all.add(it.data);
                        this.floorDao.updateSmartHomeInfos(all);
                    }
                }).subscribe());

    }

    /**
     * The stored user's headImageUrl is updated on the single scheduler, but only after the server
     * accepts the URL.
     */
    public void updateHeadImage(String url) {
        this.apiService.updateUserField("headImageUrl", url)
                .doOnNext(it -> {
                    if (it.isSuccess()) {
                        Schedulers.single().scheduleDirect(() -> {
                            UserInfo userInfo = getUserInfo();
                            userInfo.setHeadImageUrl(url);
                            saveUserInfo(userInfo);
                        });
                    }
                }).subscribe();
    }

    public LiveData<List<SmartHomeInfo>> getHomeList() {
        return floorDao.getSmartHomeInfosLive();
    }

    /**
     * Calls floorDao directly without switching threads. updateHeadImage calls it from the single
     * scheduler.
     */
    public void saveUserInfo(UserInfo userInfo) {
        floorDao.insertUserInfo(userInfo);
    }

    public LiveData<List<SmartHomeHost>> getHostList(long orgId) {
        return floorDao.getSmartHomeHostsLive(orgId);
    }

    /**
     * Sends the file as a one-part multipart form, and the callback gets the reply data only on
     * success.
     */
    public void uploadImage(File file, ValueCallback<String> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        long timestamp = System.currentTimeMillis() / 1000;
        // The part is named file, and its file name is built from the current Unix time in
        // seconds, so two uploads in the same second share a name.
        builder.addFormDataPart("file", "upload_image_" + timestamp + ".jpg",
                RequestBody.create(MediaType.parse("image/"), file));
        MultipartBody body = builder.build();
        this.apiService.uploadImage(body).doOnNext(it -> {
            if (it.isSuccess() && callback != null) {
                callback.accept(it.data);
            }
        }).doOnError(this::handleError).subscribe();
    }

    public LiveData<SmartHomeHost> findHost(String hostMAC) {
        return floorDao.getSmartHomeHostLive(hostMAC);
    }

    public void sendUpdateMobileCode(final String phoneNumber, final ValueCallback<Boolean> callback) {
        // A number counts as registered only when the reply has data and isRegister is true. A
        // registered number gets a toast, with no code sent and no callback. Otherwise a
        // verification code of type updateMobile is requested, and the callback gets its
        // isSuccess.
        this.apiService.checkRegistered(phoneNumber)
                .map(it -> it.data != null && it.data.isRegister())
                .doOnNext(registered -> {
                    if (registered) {
                        showToast(getString(R.string.string_the_number_has_registed));
                    } else {
                        this.apiService.sendVerificationCode(phoneNumber, "updateMobile")
                                .doOnNext(result -> {
                                    if (callback != null) {
                                        callback.accept(result.isSuccess());
                                    }
                                    showToast(result.msg);

                                }).doOnError(this::handleError).subscribe(result -> {}, error -> {});
                    }
                })
                .doOnError(this::handleError)
                .subscribe(registered -> {}, error -> {});
    }

    public UserInfo getUserInfo() {
        return floorDao.getUserInfo();
    }

    public LiveData<UserInfo> getUserInfoLiveData() {
        return floorDao.getUserInfoLive();
    }

    public void onEventMessage(EventBusMessage eventBusMessage) {
        if (eventBusMessage == null) {
            return;
        }
        // Dispatches on the action string and ignores unknown actions. The first two actions carry
        // the org id as their data.
        switch (eventBusMessage.action) {
            case "modify_organization_info":
                refreshHome((long) eventBusMessage.data);
                break;
            case "modify_region_info":
                long orgId = (long) eventBusMessage.data;
                // Floors are reloaded only when the changed org is the current one.
                if (orgId == getOrgId()) {
                    loadHomeData(orgId);
                }
                break;
            case "administrator_rights_transfer":
            case "administrator_rights_transfer_to_other":
                final PushMessageBody data = (PushMessageBody) eventBusMessage.data;
                // Waits 1300 ms on a background task, then continues on the main thread. The
                // dialog is shown if the stored home named by entityId exists and its isOwner is
                // 0. The home list is reloaded in every case, even when data is null.
                TaskDispatcher.getInstance(this).postSelfBackground(1300, () -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (data != null) {
                        String content = data.messageContent;
                        SmartHomeInfo smartHomeInfo = floorDao.getSmartHomeInfo(data.entityId);
                        if (smartHomeInfo != null && smartHomeInfo.getIsOwner() == 0) {
                            showPermissionTransferDialog(content);
                        }
                    }
                    loadHomeList(false, null);
                }));
                break;
        }
    }

    // 校验手机是否已被注册
    public Observable<Result<IsRegister>> checkRegistered(String phoneNumber) {
        return this.apiService.checkRegistered(phoneNumber);
    }
    // 获取设备列表
    public void loadDevices(long orgId, ValueCallback<List<Device>> callback) {
        // With a callback the device list is passed on as it is. Without one, the server message
        // is toasted instead.
        this.apiService.getDevices(orgId).doOnNext(it -> {
            if (callback != null) {
                callback.accept(it.data);
            } else {
                showToast(it.msg);
            }
        }).doOnError(this::handleError).subscribe();
    }

    /**
     * 同步家庭中主机信息
     *
     * @param orgId 家庭id
     */
    public void loadHosts(long orgId) {
        // Each host is stamped with orgId before syncHosts, so the stored rows belong to the org
        // being synced. A refusal or missing data leaves the stored hosts untouched.
        addDisposable(this.apiService.getHosts(orgId).subscribe(it -> {
            if (it.isSuccess() && it.data != null) {
                for (SmartHomeHost host : it.data) {
                    host.setOrgId(orgId);
                }
                syncHosts(orgId, it.data);
            }

        }, this::handleError));
    }

    /**
     * A null callback skips the request. The list is passed on whether or not the reply succeeded.
     */
    public void loadUserDevices(long orgId, long userId, ValueCallback<List<Device>> callback) {
        if (callback == null) {
            return;
        }
        this.apiService.getUserDevices(orgId, userId).doOnNext(it -> {
            callback.accept(it.data);
        }).subscribe();
    }

    // 获取家庭成员详情
    public void loadMemberDetail(long orgId, long userId, ValueCallback<SmartHomeMember> callback) {
        // data goes to the callback for any reply, so it may be null after a refusal.
        addDisposable(apiService.getMemberDetail(orgId, userId).subscribe(it -> {
            if (callback != null) {
                callback.accept(it.data);
            }
        }, this::handleError));
    }

    // 获取家庭成员列表
    public void loadMembers(long orgId, ValueCallback<List<SmartHomeMember>> callback) {
        // A null callback returns before the loading state is shown. The callback runs in
        // doOnNext, before resetState in subscribe. Errors clear the loading state and are only
        // printed.
        if (callback == null) {
            return;
        }
        postShowLoadingDefault();
        addDisposable(apiService.getMembers(orgId)
                .doOnNext(it -> callback.accept(it.data))
                .subscribe(it -> {
                    resetState();
                }, it -> {
                    resetState();
                    it.printStackTrace();
                }));
    }

    // 获取指定公寓的室内布局数据
    public void loadHomeData(long orgId) {
        // A successful reply with null data is treated as an empty floor list. syncFloors then
        // deletes every stored floor of the org and leaves only the placeholder region.
        addDisposable(this.apiService.getFloors(orgId)
                .subscribe(it -> {
                    if (it.isSuccess()) {
                        if (it.data == null) {
                            it.data = new ArrayList<>();
                        }
                        syncFloors(orgId, it.data);
                    }
                }, this::handleError));
    }

    public void loadHomeList(boolean showDialog, ValueCallback<List<SmartHomeInfo>> callback) {
        // A successful list is stored through saveHomeList, which also deletes the stored
        // messages, and is then passed to the callback. The callback is not called on refusal.
        addDisposable(this.apiService.getHomeList().subscribe(it -> {
            if (it.isSuccess()) {
                saveHomeList(it.data);
                if (callback != null) {
                    callback.accept(it.data);
                }
            }
        }, this::handleError));
    }

    public void loadScenes(long orgId, long floorId, ValueCallback<List<Scenes>> callback) {
        if (callback == null) {
            return;
        }
        // A null callback skips the request, and data is passed on for any reply.
        this.apiService.getScenes(orgId, floorId).doOnNext(it -> {
            callback.accept(it.data);
        }).subscribe();
    }

    /**
     *
     * 手机基于局域网使用密码登录网关
     *
     * @param targetIp 网关的目标ip
     * @param mac 网关的mac
     * @param hostName 网关名称
     * @param pwd 密码
     * @param lanPort 端口号
     * @param lanServerCallback 登录回调
     */
    public void loginHost(String targetIp,String mac,String hostName,String pwd,int lanPort,UDPCallBack<LoginAckInfo> lanServerCallback) {
        getUdpDataSource().loginHost(targetIp,mac,hostName,pwd,lanPort,lanServerCallback);
    }

    public void logout() {
        // Without a top activity there is no FragmentManager to show the dialog on, so only an
        // error toast appears.
        if (ActivityStack.getInstance().peek() == null) {
            showToast(getString(R.string.string_env_error));
            return;
        }
        // A cancelable confirmation: the work below happens only when the confirm action runs.
        NotifyDialogFragment dialog = NotifyDialogFragment.create(
                null,
                "是否退出登录？",
                getString(R.string.string_sure),
                unused -> {
                    // The logout request is not awaited. doFinally runs the local cleanup once the
                    // request completes or fails, while navigation to the login page happens
                    // immediately below.
                    apiService.requestLogout()
                            .doOnError(this::handleError)
                            .doFinally(() -> {
                                clearSessionData();
                                apiService.clearLocalCache();
                                JPushInterface.deleteAlias(getApplication(), 0x01);
                            })
                            .subscribe();
                    try {
                        // Throwable is caught, so any failure in the EZOpenSDK call, errors
                        // included, cannot stop the navigation that follows.
                        EZOpenSDK.getInstance().clearStreamInfoCache();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Pops up to and including createHomeSplashFragment, then follows
                    // action_pop_to_loginFragment to reach the login page.
                    getNavController(R.id.nav_host_fragment).popBackStack(R.id.createHomeSplashFragment, true);
                    getNavController(R.id.nav_host_fragment).navigate(R.id.action_pop_to_loginFragment);
                });
        dialog.showDialog(ActivityStack.getInstance().peek().getSupportFragmentManager());
    }


    // 延后执行退出操作
    public void scheduleLoginExpired() {
        // Runs the same cleanup as scheduleLogout, after 2000 ms instead of 1200 ms, and ends with
        // the login-expired dialog.
        TaskDispatcher.getInstance(this).postSelfBackground(2000, () -> {
            apiService.clearLocalCache();
            JPushInterface.deleteAlias(getApplication(), 0x01);
            clearSessionData();
            try {
                AndroidSchedulers.mainThread().scheduleDirect(this::showLoginExpiredDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // 重命名楼层
    public void renameFloor(long orgId, long floorId, String name, ValueCallback<String> callback) {
        // On success the callback gets the new name at once. The cached regions of that floor then
        // get the new floorName on an io thread, and only the region rows are rewritten here.
        this.apiService.renameFloor(orgId, floorId, name)
                .doOnNext(it -> {
                    if (it.isSuccess()) {
                        if (callback != null) {
                            callback.accept(name);
                        }

                        Schedulers.io().scheduleDirect(() -> {
                            List<Region> regions = CollectionUtil.filter(floorDao.getRegions(orgId), region -> region.getFloorId() == floorId);
                            CollectionUtil.forEach(regions, region -> region.setFloorName(name));
                            floorDao.insertRegions(regions);
                        });
                    }
                })
                .doOnError(this::handleError)
                .subscribe();
    }

    /**
     * The passed host is renamed in place and stored only after the server accepts. A refusal
     * shows the server message.
     */
    public void renameHost(SmartHomeHost item, String newHostName) {
        addDisposable(this.apiService.renameHost(item.getId(), newHostName)
                .subscribe(it -> {
                    if (it.isSuccess()) {
                        item.setHostName(newHostName);
                        floorDao.insertSmartHomeHost(item);
                    } else {
                        showToast(it.msg);
                    }
                }, this::handleError));
    }

    public void updateHostPassword(SmartHomeHost hostItem, String oldPassword, String newPassword) {
        // Leaves the page on success. The passwords are only sent to the server, and nothing is
        // stored locally.
        addDisposable(this.apiService.updateHostPassword(hostItem.getId(), oldPassword, newPassword)
                .subscribe(it -> {
                    if (it.isSuccess()) {
                        getNavController(R.id.nav_host_fragment).navigateUp();
                    } else {
                        showToast(it.msg);
                    }
                }, this::handleError));
    }

    public void addFloor(long orgId, String name, ValueCallback<Long> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("floorName", name);
        // The body is JSON built from a map. For example, orgId 7 and name "F2" give
        // {"orgId":7,"floorName":"F2"}, with key order following the HashMap.
        String json = new Gson().toJson(map);

        this.apiService.createFloor(json)
                .doOnNext(it -> {
                    showToast(it.msg);
                    if (callback != null) {
                        // The server message is toasted for every reply. The callback gets the
                        // floorId entry of data, or 0 when data is null.
                        callback.accept(it.data == null ? 0L : it.data.get("floorId"));
                    }
                })
                .doOnError(this::handleError)
                .subscribe();
    }

    /**
     * actionConsumer sees the reply first, in doOnNext, and then the server message is toasted.
     * Errors skip both and go to handleError.
     */
    public void updateUserField(String type, String value, Consumer<Result<Void>> actionConsumer) {
        addDisposable(apiService.updateUserField(type, value)
                .doOnNext(actionConsumer)
                .subscribe(it -> showToast(it.msg), this::handleError));
    }

    public void addMember(long orgId, String mobile, List<Long> deviceIds, List<Long> sceneIds) {
        postShowLoadingDefault();
        AddMember addMember = new AddMember();
        // A null id list becomes an empty array, and deviceIds [4, 9] give {4, 9} in list order.
        // Unboxing a null element would throw.
        long[] deviceList = new long[deviceIds == null ? 0 : deviceIds.size()];
        if (deviceList.length > 0) {
            for (int i = 0; i < deviceIds.size(); i++) {
                deviceList[i] = deviceIds.get(i);
            }
        }
        long[] scenesList = new long[sceneIds == null ? 0 : sceneIds.size()];
        if (scenesList.length > 0) {
            for (int i = 0; i < sceneIds.size(); i++) {
                scenesList[i] = sceneIds.get(i);
            }
        }
        addMember.orgId = orgId;
        addMember.mobile = mobile;
        addMember.deviceList = deviceList;
        addMember.scenesList = scenesList;
        addDisposable(apiService.addMember(addMember)
                .subscribe(it -> {
                    resetState();
                    if (it.isSuccess()) {
                        showToast("添加成功");
                        // Returns to the member manager page if it is on the back stack. When it
                        // is not, popBackStack returns false and the main page is used instead.
                        if (!getNavController(R.id.nav_host_fragment).popBackStack(R.id.memberManagerFragment, false)) {
                            getNavController(R.id.nav_host_fragment).popBackStack(R.id.mainFragment, false);
                        }
                    } else {
                        showToast(it.msg);
                    }
                }, it -> {
                    resetState();
                    handleError(it);
                }));

    }

    public void addUserToOrg(String familyCode) {
        postShowLoadingDefault();
        // The loading state is cleared first on every path. The success toast shows the reply's
        // data string rather than its message. loginStatus.setValue is LiveData's main-thread
        // setter, so these handlers must be delivered on the main thread.
        addDisposable(this.apiService.addUserToOrg(familyCode)
                .subscribe(it -> {
                    resetState();
                    if (it.isSuccess()) {
                        showToast(it.getData());
                        loginStatus.setValue(true);
                    } else {
                        loginStatus.setValue(false);
                        showToast(it.getMsg());
                    }
                }, it -> {
                    resetState();
                    handleError(it);
                    loginStatus.setValue(false);
                }));
    }

    public void exitHome(long orgId, ValueCallback<Boolean> valueCallback) {
        postShowLoadingDefault();
        // The current user's id is read from floorDao on an io thread and is then used to remove
        // that user from the home with deleteHomeMember.
        addDisposable(Observable.just(floorDao)
                .subscribeOn(Schedulers.io())
                .map(it -> it.getUserInfo().getId())
                .flatMap(it -> apiService.deleteHomeMember(orgId, it))
                .subscribe(it -> {
                    if (it.isSuccess()) {
                        // Applies the same local cleanup as dissolveHome. The home is deleted, and
                        // orgId becomes 0 with the callback getting true when no homes remain. If
                        // none of the remaining homes is default, the first one becomes default
                        // and current. The callback runs on the single-scheduler thread.
                        Schedulers.single().scheduleDirect(() -> {
                            floorDao.deleteHomeInfo(orgId);
                            List<SmartHomeInfo> data = floorDao.getSmartHomeInfos();
                            UserInfo userInfo = getUserInfo();
                            boolean isEmpty = false;
                            if (data.size() == 0) {
                                isEmpty = true;
                                userInfo.setOrgId(0L);
                            } else {
                                List<SmartHomeInfo> defaultItems = CollectionUtil.filter(data, item -> item.getIsDefault() == 0x01);
                                if (defaultItems.size() == 0 && data.size() > 0) {
                                    SmartHomeInfo defaultItem = data.get(0);
                                    defaultItem.setIsDefault(0x01);
                                    userInfo.setOrgId(defaultItem.getOrgId());
                                }
                            }
                            floorDao.insertUserInfo(userInfo);
                            floorDao.updateSmartHomeInfos(data);
                            if (valueCallback != null) {
                                valueCallback.accept(isEmpty);
                            }
                        });
                    } else {
                        showToast(it.msg);
                        resetState();
                    }
                }, it -> {
                    handleError(it);
                    resetState();
                }));
    }

    /**
     * Builds the result with code 102 and converts each raw field. The IP bytes become a dotted
     * decimal string, and the first six MAC bytes become dash-separated lower-case hex. The name
     * bytes are decoded as GB2312 text, and the two port bytes become a decimal string. isBond and
     * isOnline map to true only when equal to 1.
     */
    private SearchHostData toSearchHostData(HostDeviceInfo info) {
        SearchHostData data = new SearchHostData();
        data.setCode(102);
        SearchHostData.DataBean dataBean = new SearchHostData.DataBean();
        byte[] hostIP = info.iPAddress;
        StringBuilder ipTmp = new StringBuilder();
        for (byte anIpBytes : hostIP) {
            StringBuilder str = new StringBuilder();
            int ipIntSon = anIpBytes & 0xff;
            if (ipIntSon < 16) {
                str.append("0");
            }
            str.append(Integer.toHexString(ipIntSon));
            ipTmp.append(Integer.parseInt(str.toString(), 16)).append(".");
        }
        // Cuts the dot appended after the last byte. With no IP bytes, lastIndexOf returns -1 and
        // substring throws.
        String host = ipTmp.substring(0, ipTmp.lastIndexOf("."));
        dataBean.setIp(host);

        byte[] hostMACBytes = info.mac;
        String macHex = "";
        // Reads exactly six bytes, so mac must hold at least six. Bytes 00 1A 2B 3C 4D 5E give
        // "00-1a-2b-3c-4d-5e".
        for (int i = 0; i < 6; i++) {
            String sTemp = Integer.toHexString(0xFF & hostMACBytes[i]);
            if (sTemp.length() == 1) {
                sTemp = "0".concat(sTemp);
            }
            if (macHex.length() > 0) {
                macHex += "-";
            }
            macHex += sTemp;
        }
        LogUtil.logEmpty("sMac:" + macHex);
        dataBean.setMac(macHex);

        byte[] hostNameBytes = info.name;
        String hostName;
        try {
            // Only the first nameLength bytes are decoded. If the runtime lacks GB2312, the
            // string_unknown_host text is used instead.
            hostName = new String(hostNameBytes, 0, info.nameLength, "GB2312");
        } catch (UnsupportedEncodingException e) {
            LogUtil.error(e.getMessage());
            hostName = getApplication().getString(R.string.string_unknown_host);
        }
        dataBean.setName(hostName);

        byte[] hostPortBytes = info.port;
        // The port is big-endian: bytes 1F 90 give 31 * 256 + 144 = 8080.
        String sPort = String.valueOf((hostPortBytes[0] & 0xff) * 256 + (hostPortBytes[1] & 0xff));
        dataBean.setPort(sPort);
        dataBean.setBond(info.isBond == 1);
        dataBean.setOnline(info.isOnline == 1);
        data.setData(dataBean);
        return data;
    }
}
