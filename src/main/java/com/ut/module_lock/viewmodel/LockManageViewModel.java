/*
 * Runs the lock detail screen. checkLockStatus verifies the user on the server, sets loadStatus to
 * 1 and calls connectAndSync. connectAndSync connects over Bluetooth, then either unbinds or
 * writes the normal-open setting. An unbind writes the admin password, deletes the lock on the
 * server, then clears the local database. A normal-open change goes to the lock first and then to
 * the server through setNormalOpen. Renaming, open permission and group changes call the server
 * directly and store the edited key through saveLockKey. setLockKey must run before any method
 * that reads the lockKey field. Results reach the screen through the LiveData fields.
 */
package com.ut.module_lock.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.api.ApiManager;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.database.DatabaseManager;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.LockKey;
import com.ut.database.repository.DeviceKeyRepository;
import com.ut.database.repository.LockKeyRepository;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.entity.SwitchResult;
import com.ut.module_lock.utils.LockUtils;
import com.ut.smarthome.v3.base.api.SmartHomeApiManager;
import com.ut.smarthome.v3.base.model.EventBusMessage;
import com.ut.unilink.CloudLockManager;
import com.ut.unilink.cloudLock.CloudLock;
import com.ut.unilink.cloudLock.InfoCallback;
import com.ut.unilink.cloudLock.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * View model for the lock detail screen: unbinding, normal-open, open permission and group
 * changes. Most methods read the key given to setLockKey.
 */
@SuppressLint("CheckResult")
public class LockManageViewModel extends LockBaseViewModel {

    /**
     * Holds "start_load" or "end_load" for the loading indicator. postValue is used because
     * callers run on background threads as well as the main thread.
     */
    private MutableLiveData<String> loadState = new MutableLiveData<>();
    /**
     * Posted true once a lock or key is removed on the server and scheduled for local removal.
     * This class never posts false.
     */
    private MutableLiveData<Boolean> bindState = new MutableLiveData<>();
    /**
     * The group id the screen should show. The rollback paths post the old id, and changeGroup
     * posts the new id on success.
     */
    private MutableLiveData<Long> groupIdResult = new MutableLiveData<>();

    /**
     * Filled only by setCanOpen.
     */
    private MutableLiveData<SwitchResult> switchResult = new MutableLiveData<>();
    /**
     * Posted only when setNormalOpen fails. It carries the switch's previous state so the screen
     * can flip it back.
     */
    private MutableLiveData<SwitchResult> openResult = new MutableLiveData<>();
    /**
     * Sent with the server delete in deleteLocalKey. It stays 0 until setLastRecordId is called.
     */
    private long lastRecordId = 0;
    /**
     * -1 means idle; checkLockStatus sets 1 before connecting to unbind, and finishLoading resets
     * it to -1.
     */
    public int loadStatus = -1;

    /**
     * The key that nearly every method reads and edits in place. It is replaced only by a non-null
     * setLockKey.
     */
    private LockKey lockKey;

    public LockManageViewModel(Application application) {
        super(application);
    }

    private void finishLoading() {
        // Posts "end_load" to close the "start_load" state that checkLockStatus opened.
        loadState.postValue("end_load");
        // After this reset, a caller that passes loadStatus to connectAndSync again takes its idle
        // branch.
        loadStatus = -1;
    }

    /**
     * Unbinding needs a Bluetooth session built from the stored admin password and encryption
     * settings; the server delete only runs once the admin password write succeeds.
     */
    private void unbindLock(LockKey lockKey) {
        CloudLock lock = new CloudLock(lockKey.getMac());
        lock.setAdminPassword(lockKey.getAdminPwd());
        lock.setEncryptType(lockKey.getEncryptType());
        lock.setEntryptKey(lockKey.getEncryptKey());
        // Needs a live Bluetooth connection, which connectAndSync opens before it calls
        // unbindLock.
        CloudLockManager.getInstance(getApplication()).writeAdminPassword(lock, new InfoCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                // The generic unbind failure text is posted before the code goes to
                // handleKeyErrorCode. The server and the database are not touched on this path.
                LockManageViewModel.this.errorMessage.postValue(LockManageViewModel.this.getApplication().getString(R.string.lock_unbind_fail_tips));
                LockManageViewModel.this.handleKeyErrorCode(errCode);
                LockManageViewModel.this.finishLoading();
            }

            @Override
            public void onCloudLock(CloudLock cloudLock) {
                // finishLoading runs right after the delete request starts, not after it finishes,
                // because deleteLocalKey is asynchronous.
                LockManageViewModel.this.deleteLocalKey(lockKey);
                LockManageViewModel.this.finishLoading();
            }
        });
    }

    /**
     * On success the lock is removed locally, bindState gets true and an "action_select_no_filter"
     * event with no payload goes out. The session is closed one second after any result. The
     * server message is always posted as the error message.
     */
    private void deleteLocalKey(LockKey lockKey) {
        // The 2 is the command code sent with the last record id. Runs on the single scheduler, so
        // the map below runs off the main thread.
        Disposable disposable = SmartHomeApiManager.getInstance().deleteAdminLock(lockKey.getMac(), lastRecordId, 2)
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .map(result -> {
                    // Only a successful delete touches the database or the bind state.
                    if (result.isSuccess()) {
                        removeLocalLock(lockKey);
                        bindState.postValue(true);
                        EventBus.getDefault().post(new EventBusMessage("action_select_no_filter", null));
                    }
                    // The server message is shown whether or not the delete worked.
                    errorMessage.postValue(result.msg);
                    return result;
                })
                .delay(1, TimeUnit.SECONDS)
                .subscribe(result -> CloudLockManager.getInstance(getApplication()).closeSession(lockKey.getMac()), new NetworkErrorHandler());
        disposables.add(disposable);
    }

    // drops the lock and its keys from the local database after a short delay
    private void removeLocalLock(LockKey lockKey) {
        // The 500 ms delay gives the session close above a head start; the key id must parse as a
        // long or the delete throws on that thread.
        Schedulers.newThread().scheduleDirect(() -> {
            LockKeyRepository.getInstance().deleteLockByMac(lockKey.getMac());
            DeviceKeyRepository.getInstance().deleteByLockId(Long.parseLong(lockKey.getId()));
            // The session is closed here and again one second after the result in deleteLocalKey.
            CloudLockManager.getInstance(getApplication()).closeSession(lockKey.getMac());
        }, 500, TimeUnit.MILLISECONDS);
    }

    public MutableLiveData<String> getLoadState() {
        return loadState;
    }

    public LiveData<SwitchResult> getSwitchResult() {
        return switchResult;
    }

    public LiveData<SwitchResult> getOpenResult() {
        return openResult;
    }

    public LiveData<Boolean> getBindState() {
        return bindState;
    }

    public LiveData<LockKey> getLockKeyByMac(String lockMac) {
        return LockKeyRepository.getInstance().getLiveLock(lockMac);
    }

    /**
     * The mac argument goes only to the server, but a success renames the lockKey field, so both
     * must refer to the same lock. The server message is toasted whether or not the rename
     * succeeded.
     */
    public void renameLock(String mac, String newName) {
        ApiManager.updateLockNameAlt(mac, newName).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.isSuccess()) {
                lockKey.setName(newName);
                saveLockKey(lockKey);
            }
            ToastUtils.showToast(getApplication(), result.msg);
        }, new NetworkErrorHandler());
    }

    /**
     * Must run on an open Bluetooth connection, which connectAndSync provides. A failure ends
     * loading here. A success hands over to setNormalOpen, which ends loading itself. Example:
     * check true writes NORMALLY's ordinal with value 1.
     */
    public void sendNormalOpenSetting(Boolean check) {
        // Normal-open is sent as a one-entry settings list: 1 turns it on, 0 turns it off.
        int type = EnumCollection.DeviceKeySetting.NORMALLY.ordinal();
        int val = check ? 1 : 0;
        CloudLockManager.getInstance(getApplication()).writeSettings(lockKey.getMac(), lockKey.getEncryptType(), lockKey.getEncryptKey(), new int[]{type}, new int[]{val}, new ResultCallback<Void>() {
            @Override
            public void onError(int errCode, String errMsg) {
                LockManageViewModel.this.finishLoading();
                ToastUtils.showToast(getApplication(), errMsg);
            }

            @Override
            public void onSuccess(Void o) {
                // The server is only told after the lock accepts the schedule.
                LockManageViewModel.this.setNormalOpen(check);
            }
        });
    }

    public void saveLockKey(LockKey lockKey) {
        // Schedulers.single runs on one thread, so database writes stay off the main thread and
        // run in the order they were queued.
        Schedulers.single().scheduleDirect(() -> LockKeyRepository.getInstance().saveLock(lockKey));
    }

    public void setLastRecordId(long lastRecordId) {
        this.lastRecordId = lastRecordId;
    }

    public void setLockKey(LockKey lockKey) {
        // A null key is ignored, so the last key set stays in use.
        if (lockKey != null) {
            this.lockKey = lockKey;
        }
    }

    /**
     * The mac is used only for the server check. The Bluetooth step that follows uses the mac of
     * the lockKey field. Loading ends on every failure path.
     */
    public void checkLockStatus(String mac) {
        loadState.postValue("start_load");
        Disposable disposable = ApiManager.verifyPassword(mac)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // loadStatus stays 1 until finishLoading resets it.
                        loadStatus = 1;
                        // A successful check means an unbind, so this passes type 1 to
                        // connectAndSync.
                        connectAndSync(loadStatus, true);
                    } else {
                        if (TextUtils.isEmpty(result.msg))
                            errorMessage.postValue(getApplication().getString(R.string.lock_unbind_fail_tips));
                        else
                            errorMessage.postValue(result.msg);
                        finishLoading();
                    }
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        finishLoading();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Type 1 unbinds. Any other value except -1 writes normal-open with check. For example, type 0
     * with check false turns normal-open off. settingsRetryCount comes from the base class.
     */
    public void connectAndSync(int type, boolean check) {
        // -1 is the idle status; there is nothing to do, so loading just ends.
        if (type == -1) {
            finishLoading();
            return;
        }
        // connectLock emits once the lock is connected, and only then does the chosen operation
        // run.
        RxUnilinkManager.connectLock(getApplication(), lockKey.getMac(), false, settingsRetryCount)
                .subscribe(scanDevice -> {
                    if (type == 1) {
                        unbindLock(lockKey);
                    } else {
                        sendNormalOpenSetting(check);
                    }
                }, throwable -> {
                    // Any connection failure first goes through handleBleError and ends loading.
                    // Only the case below goes further.
                    handleBleError(throwable);
                    finishLoading();
                    if (throwable instanceof RxUnilinkManager.BleOperateExection) {
                        RxUnilinkManager.BleOperateExection e = (RxUnilinkManager.BleOperateExection) throwable;
                        // a failed command 1000 with error 2001 is finished without the lock
                        if (e.getCmdType() == 1000 && e.getErrorCode() == 2001) {
                            // For an unbind, the server delete still runs even though the lock was
                            // not reached. For normal-open, authResult from the base class gets
                            // true.
                            if (type == 1) {
                                deleteLocalKey(lockKey);
                            } else {
                                authResult.postValue(true);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * On success the key is saved with the new group and the server message is toasted.
     * groupIdResult is not posted. A non-success result changes and shows nothing. A network error
     * saves the old group back, posts it and shows a long toast.
     */
    public void addKeyToGroup(String mac, long groupId) {
        // The old group is kept so a network error can put it back.
        long oldId = lockKey.getGroupId();
        Disposable disposable = ApiManager.addLockIntoGroup(mac, groupId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // The group id is narrowed to int for storage, so ids above
                        // Integer.MAX_VALUE do not fit.
                        lockKey.setGroupId((int) groupId);
                        saveLockKey(lockKey);
                        ToastUtils.showToast(getApplication(), result.msg);
                    }
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        lockKey.setGroupId((int) oldId);
                        saveLockKey(lockKey);
                        groupIdResult.postValue(oldId);
                        ToastUtils.showLongToast(getApplication(), getApplication().getString(R.string.lock_tv_group_net));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Example: check true with a successful reply posts SwitchResult(false, true) and stores
     * canOpen 1. A refusal or a network error posts SwitchResult(false, false) and leaves the key
     * as it was.
     */
    public void setCanOpen(boolean check) {
        // Turning off is skipped when open permission is already 0; turning on is always sent.
        if (!check && lockKey.getCanOpen() == 0) return;
        Disposable disposable = ApiManager.setCanOpen(lockKey.getKeyId(), check ? 1 : 0)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // The first field is !check, the state the switch had before the request.
                        switchResult.postValue(new SwitchResult(!check, true));
                        lockKey.setCanOpen(check ? 1 : 0);
                        saveLockKey(lockKey);
                    } else {
                        switchResult.postValue(new SwitchResult(!check, false));
                    }
                    // The server message is posted on success and on refusal alike.
                    errorMessage.postValue(result.msg);
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        switchResult.postValue(new SwitchResult(!check, false));
                    }
                });
        disposables.add(disposable);
    }

    public void changeGroup(String mac, long groupId) {
        // Ids below 1 mean the lock is not in a group yet, so it is added instead of moved.
        if (lockKey.getGroupId() < 1) {
            addKeyToGroup(mac, groupId);
        } else {
            // Kept so a network error can restore and repost it.
            long oldId = lockKey.getGroupId();
            Disposable disposable = ApiManager.changeGroup(mac, groupId)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.isSuccess()) {
                            // Unlike addKeyToGroup, a successful move also posts the new id.
                            groupIdResult.postValue(groupId);
                            lockKey.setGroupId((int) groupId);
                            saveLockKey(lockKey);
                            ToastUtils.showToast(getApplication(), result.msg);
                        }
                    }, new NetworkErrorHandler() {
                        @Override
                        public void accept(Throwable throwable) {
                            super.accept(throwable);
                            lockKey.setGroupId((int) oldId);
                            saveLockKey(lockKey);
                            groupIdResult.postValue(oldId);
                            ToastUtils.showToast(getApplication(), getApplication().getString(R.string.lock_tv_group_net));
                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * On success, openVal is stored and the edited lockKey goes out in
     * "action_change_lock_normal_open_status". On refusal or a network error, openResult gets the
     * previous state. Example: check false posts SwitchResult(true, false). Loading ends on every
     * path.
     */
    public void setNormalOpen(boolean check) {
        Disposable disposable = ApiManager.saveOpen(lockKey.getMac(), check ? 1 : 0)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Lock info is synced whether the server accepted the change or not.
                    LockUtils.syncLockKey(lockKey.getType(), lockKey.getMac(), lockKey.getEncryptType(), lockKey.getEncryptKey(), getApplication(), disposables);
                    if (result.isSuccess()) {
                        lockKey.setOpenVal(check ? 1 : 0);
                        saveLockKey(lockKey);
                        EventBus.getDefault().post(new EventBusMessage("action_change_lock_normal_open_status", lockKey));
                    } else {
                        openResult.postValue(new SwitchResult(!check, false));
                    }
                    finishLoading();
                    errorMessage.postValue(result.msg);
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        openResult.postValue(new SwitchResult(!check, false));
                        errorMessage.postValue(throwable.getMessage());
                        finishLoading();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * The groupId argument is sent only to the server. A successful removal stores group 0 locally
     * and posts nothing. A network error restores the old group, posts it and shows a long toast.
     */
    public void removeFromGroup(String mac, long groupId) {
        long oldId = lockKey.getGroupId();
        Disposable disposable = ApiManager.delLockFromGroup(mac, groupId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // Group 0 marks the lock as having no group.
                        lockKey.setGroupId(0);
                        saveLockKey(lockKey);
                    }
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        lockKey.setGroupId((int) oldId);
                        saveLockKey(lockKey);
                        groupIdResult.postValue(oldId);
                        ToastUtils.showLongToast(getApplication(), getApplication().getString(R.string.lock_tv_group_net));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Works on the lockKey passed in, not the field. The result is observed on the single
     * scheduler, so postValue is needed. The server message is always posted.
     */
    public void updateKeyStatus(LockKey lockKey, int status) {
        Disposable disposable = ApiManager.delKey(lockKey.getKeyId(), status)
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // This schedules the local removal 500 ms later, so bindState may be
                        // observed before the rows are gone.
                        removeLocalLock(lockKey);
                        bindState.postValue(true);
                        // The blacklist table is fully cleared along with the local lock.
                        Schedulers.single().scheduleDirect(() -> DatabaseManager.getInstance().getRecordDao().deleteAll());
                    }
                    errorMessage.postValue(result.msg);
                }, new NetworkErrorHandler());
        disposables.add(disposable);
    }
}
