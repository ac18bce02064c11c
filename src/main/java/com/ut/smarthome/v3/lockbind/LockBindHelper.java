/*
 * Decides whether a smart-home device may be used, based on its lock bind state. A non-lock device
 * or a lock whose status is neither 1 nor 2 passes. Status 1 shows a notice. Status 2 lets an
 * owner enter a bind password, and then CloudLockBinder runs. Its phase codes become toasts, and
 * on success the device is stored with status 3 and passed to the callback. checkBindOrShowDialog
 * returns false whenever it has dealt with the device itself, so the caller should not go on.
 */
package com.ut.smarthome.v3.lockbind;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.example.entity.base.Results;
import com.ut.module_lock.activity2.LockUtils;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.loading.LoadingDialog;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LockBindHelper {

    public interface Callback<T> {
        void onResult(T result);
    }

    /**
     * Only device types 11, 50 and 90 count as locks.
     */
    public static boolean isLockDeviceType(int type) {
        return type == 11 || type == 50 || type == 90;
    }

    /**
     * The callback is reached only through the status-2 password dialog, and only after a bind
     * reports phase 3.
     */
    public static boolean checkBindOrShowDialog(Activity context,
                                                FragmentManager fragmentManager, SmartHomeInfo smartHomeInfo,
                                                Device model, Callback<Device> callback) {

        if (!isLockDeviceType(model.getDeviceType())) {
            return true;
        }

        if (model.getDeviceStatus() == 1) {
            // Status 1 shows a notice that cannot be cancelled, with only a confirm button, and
            // nothing follows it.
            NotifyDialogFragment.createNotCancelable("",
                    context.getString(R.string.string_lock_status_not_associated_2),
                    context.getString(R.string.string_sure), null)
                    .showDialog(((FragmentActivity) context).getSupportFragmentManager());
            return false;
        } else if (model.getDeviceStatus() == 2) {
            // This toast shows for every status-2 lock, even when the user is not the owner and
            // nothing else follows.
            Toast.makeText(context, context.getString(R.string.string_door_lock_not_init), Toast.LENGTH_SHORT).show();
            // Only owners may bind. For a non-owner, the check ends here.
            if (smartHomeInfo.getIsOwner() == 0) {
                return false;
            }
            if (!LockUtils.checkLoginAndConnection(context)) {
                return false;
            }
            EditTextDialog dialog = EditTextDialog.newInstanceWithText(
                    BaseApplication.getAppContext().getString(R.string.bind_check),
                    "",
                    new EditTextDialog.Callback() {
                        @Override
                        public void result(String text) {
                            if (TextUtils.isEmpty(text)) {
                                Toast.makeText(context, context.getString(R.string.input_bind_password), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Password length must be 6 to 12 characters inclusive. For example, 5
                            // or 13 characters are rejected with a toast, and no bind starts.
                            if (text.length() > 12 || text.length() < 6) {
                                Toast.makeText(context, context.getString(R.string.lock_device_lock_verify_pwd_error_tips), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            doBind(context, smartHomeInfo, model.getDeviceMacAddr(), model.getDeviceName(), text, model, callback);
                        }
                    });
            dialog.setHint(BaseApplication.getAppContext().getString(R.string.input_bind_password));
            dialog.showDialog(fragmentManager);
            // Returns false at once, because the bind result arrives later through the callback.
            return false;
        }
        // Any other status, such as 3 after binding, lets the caller proceed.
        return true;
    }

    private static void doBind(Activity context, SmartHomeInfo smartHomeInfo,
                               String deviceMac, String lockName, String bindPassword, Device model,
                               Callback<Device> callback) {
        // An empty MAC or password returns silently, with no loading dialog and no callback.
        if (TextUtils.isEmpty(deviceMac) || TextUtils.isEmpty(bindPassword)) {
            return;
        }
        // The loading dialog cannot be cancelled, so the user waits until a final phase dismisses
        // it.
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.allowCancel(false);
        dialog.show();

        // The binder is a shared singleton, so starting a second bind replaces the first flow's
        // fields and listener.
        CloudLockBinder binder = CloudLockBinder.getInstance();
        binder.setup(
                context,
                deviceMac, lockName, bindPassword, model.getDeviceId(),
                model.getDeviceType()
        ).setListener(status -> {
            // Each phase is re-posted to the main thread with a 500 ms delay before it touches the
            // dialog or shows toasts.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                switch (status) {
                    case -1:
                        dialog.dismiss();
                        Toast.makeText(context, context.getString(R.string.lock_tip_ble_not_finded), Toast.LENGTH_SHORT).show();
                        break;
                    case -2:
                        dialog.dismiss();
                        Toast.makeText(context, context.getString(R.string.lock_device_key_connect_failed), Toast.LENGTH_SHORT).show();
                        break;
                    case -3:
                        dialog.dismiss();
                        // The message is formatted with the lock name the user is trying to bind.
                        Toast.makeText(context,BaseApplication.getAppContext().getString(R.string.string_other_binded,
                                lockName), Toast.LENGTH_SHORT).show();
                        break;
                    case -4:
                        dialog.dismiss();
                        Toast.makeText(context, context.getString(R.string.lock_tip_bind_failed), Toast.LENGTH_SHORT).show();
                        break;
                    case -5:
                        dialog.dismiss();
                        Toast.makeText(context, context.getString(R.string.lock_device_lock_verify_pwd_error_tips), Toast.LENGTH_SHORT).show();
                        break;
                    // No toast here: CloudLockBinder already shows result.msg when the server
                    // rejects the lock, and NetworkErrorHandler handles network errors.
                    case -6:
                        dialog.dismiss();
                        break;
                    case 3:
                        // After the server bind, keys are synced before the local row is set to
                        // status 3 and the caller is told. If the sync fails, the loading dialog
                        // is dismissed and the caller is still told, since the bind itself succeeded.
                        LockUtils.syncLockKeys().subscribe(new Consumer<Results>() {
                            @Override
                            public void accept(Results data) {
                                model.setDeviceStatus(3);
                                AppDataBase.getInstance(context).getSmartHomeDao().update(model);
                                dialog.dismiss();
                                if (callback != null) {
                                    callback.onResult(model);
                                }
                            }
                        }, throwable -> {
                            model.setDeviceStatus(3);
                            AppDataBase.getInstance(context).getSmartHomeDao().update(model);
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onResult(model);
                            }
                            // The error goes to NetworkErrorHandler only after the caller has
                            // already been told of the bind.
                            new NetworkErrorHandler().accept(throwable);
                        });

                        // The success toast shows at once, before the key sync finishes.
                        Toast.makeText(context, context.getString(R.string.lock_tip_bind_succed), Toast.LENGTH_SHORT).show();
                        break;
                    // Phase 1 (scan started) ends here, so the loading dialog stays up until a
                    // later phase arrives.
                    default:
                        break;
                }
            }, 500, TimeUnit.MILLISECONDS);
        }).start();
    }
}
