/*
 * Runs a key-enrollment flow for one lock: it maps the chosen key type to an enrollment type,
 * forwards enrollment events to the callback, and turns step numbers into prompt strings. The tip
 * methods are not pure lookups. Some steps report progress through updateStep, and the final steps
 * send the END enrollment command. Commands go through RxUnilinkManager on the single scheduler,
 * and every failure is reported through onRegistError with codes 2001 and 1043.
 */
package com.ut.cloudbase.cloudManage;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ut.cloudbase.R;
import com.ut.cloudbase.entity.AuthRecord;
import com.ut.cloudbase.util.EnumCollection;
import com.ut.unilink.cloudLock.keyregist.KeyRegistListener;
import com.ut.unilink.persisant.ConstParams;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LockKeyAddPresenter {
    private Context context;
    private AuthRecord deviceInfo;
    /**
     * Compared against DeviceKeyType ordinals in mapKeyRegistType, so it must hold such an
     * ordinal.
     */
    private int keyType;
    private KeyAddCallback callback;


    public interface KeyAddCallback {
        void onKeyRegist(ConstParams.KeyRegistType type, int keyRegistStatus, int keyId, int keyInId);

        void updateStep(int step, boolean isBack);

        /**
         * Raised when a registerKey or password update command fails.
         */
        void onRegistError(RxUnilinkManager.BleOperateExection error);
    }

    public LockKeyAddPresenter(Context context, AuthRecord deviceInfo, int keyType, KeyAddCallback callback) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.keyType = keyType;
        this.callback = callback;
    }

    /**
     * Maps by ordinal position, so reordering DeviceKeyType changes the result, and any unmatched
     * value falls back to FINGER. For example, PASSWORD.ordinal() gives PASSWORD, and -1 gives
     * FINGER.
     */
    private ConstParams.KeyRegistType mapKeyRegistType(int type) {
        ConstParams.KeyRegistType registType;
        if (type == EnumCollection.DeviceKeyType.FINGERPRINT.ordinal()) {
            registType = ConstParams.KeyRegistType.FINGER;
        } else if (type == EnumCollection.DeviceKeyType.ICCARD.ordinal()) {
            registType = ConstParams.KeyRegistType.IC;
        } else if (type == EnumCollection.DeviceKeyType.ELECTRONICKEY.ordinal()) {
            registType = ConstParams.KeyRegistType.ELECTRICITYKEY;
        } else if (type == EnumCollection.DeviceKeyType.PASSWORD.ordinal()) {
            registType = ConstParams.KeyRegistType.PASSWORD;
        } else {
            registType = ConstParams.KeyRegistType.FINGER;
        }
        return registType;
    }

    /**
     * The listener takes the place of the one set before; KeyRegistViewModel removes it when its
     * screen is released.
     */
    public void registerKeyListener() {
        // Passes every enrollment event to the callback unchanged; nothing is filtered by keyType
        // here.
        RxUnilinkManager.setKeyRegistListener(new KeyRegistListener() {
            @Override
            public void onKeyRegist(ConstParams.KeyRegistType type, int keyRegistStatus, int keyId, int keyInId) {
                callback.onKeyRegist(type, keyRegistStatus, keyId, keyInId);
            }
        });
    }

    /**
     * A success value is ignored; a failed password update is reported to the callback through
     * onRegistError.
     */
    @SuppressLint("CheckResult")
    public void addKeyByCode(String code) {
        // Both operators use the single scheduler, so the error callback runs on that background
        // thread. The Disposable is not kept, so the command cannot be disposed from here.
        RxUnilinkManager.updateLockPassword(deviceInfo.getMac(), deviceInfo.getEncryptType(),
                deviceInfo.getEncryptKey(), code).observeOn(Schedulers.single()).subscribeOn(Schedulers.single())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // throwable.getMessage() may be null; it is passed into the exception as
                        // it is.
                        callback.onRegistError(new RxUnilinkManager.BleOperateExection(2001, 1043, throwable.getMessage()));
                    }
                });
    }

    /**
     * Steps 0 to 3 report progress, with the flag true only at step 3. Steps 4 to 6 and step 8
     * only return text, and step 7 also sends END, so calling step 7 twice sends END twice. For
     * example, getFingerTip(3) calls updateStep(3, true) and returns the figer3 text. Values
     * outside 0 to 8 return an empty string with no side effect.
     */
    public String getFingerTip(int fingerStep) {
        switch (fingerStep) {
            case 0:
                callback.updateStep(fingerStep, false);
                return context.getString(R.string.lock_device_add_figer0);
            case 1:
                callback.updateStep(fingerStep, false);
                return context.getString(R.string.lock_device_add_figer1);
            case 2:
                callback.updateStep(fingerStep, false);
                return context.getString(R.string.lock_device_add_figer2);
            case 3:
                callback.updateStep(fingerStep, true);
                return context.getString(R.string.lock_device_add_figer3);
            case 4:
                return context.getString(R.string.lock_device_add_figer4);
            case 5:
                return context.getString(R.string.lock_device_add_figer5);
            case 6:
                return context.getString(R.string.lock_device_add_figer6);
            case 7:
                registerKey(ConstParams.KeyRegistControlInfo.END);
                return context.getString(R.string.lock_device_add_figer7);
            case 8:
                return context.getString(R.string.lock_device_add_figer8);
            default:
                break;
        }
        return "";
    }

    /**
     * Follows the same pattern with two extra prompts (figer9 and figer10) at steps 3 and 4, which
     * moves the later steps up by two. The true flag comes at step 5 and END at step 9. Step 11
     * repeats step 9, sending END again and returning the same figer7 text.
     */
    public String getFingerTipExtended(int fingerStep) {
        switch (fingerStep) {
            case 0:
                callback.updateStep(fingerStep, false);
                return context.getString(R.string.lock_device_add_figer0);
            case 1:
                callback.updateStep(fingerStep, false);
                return context.getString(R.string.lock_device_add_figer1);
            case 2:
                callback.updateStep(fingerStep, false);
                return context.getString(R.string.lock_device_add_figer2);
            case 3:
                callback.updateStep(fingerStep, false);
                return context.getString(R.string.lock_device_add_figer9);
            case 4:
                callback.updateStep(fingerStep, false);
                return context.getString(R.string.lock_device_add_figer10);
            case 5:
                callback.updateStep(fingerStep, true);
                return context.getString(R.string.lock_device_add_figer3);
            case 6:
                return context.getString(R.string.lock_device_add_figer4);
            case 7:
                return context.getString(R.string.lock_device_add_figer5);
            case 8:
                return context.getString(R.string.lock_device_add_figer6);
            case 9:
                registerKey(ConstParams.KeyRegistControlInfo.END);
                return context.getString(R.string.lock_device_add_figer7);
            case 10:
                return context.getString(R.string.lock_device_add_figer8);
            case 11:
                registerKey(ConstParams.KeyRegistControlInfo.END);
                return context.getString(R.string.lock_device_add_figer7);
            default:
                break;
        }
        return "";
    }

    /**
     * Step 0 reports with false and step 1 with true, while steps 2 to 4 only return text. Steps 5
     * and 6 both send END and return the same add5 text, and any other value returns an empty
     * string.
     */
    public String getAddTip(int fingerStep) {
        switch (fingerStep) {
            case 0:
                callback.updateStep(fingerStep, false);
                return context.getString(R.string.lock_device_add0);
            case 1:
                callback.updateStep(fingerStep, true);
                return context.getString(R.string.lock_device_add1);
            case 2:
                return context.getString(R.string.lock_device_add2);
            case 3:
                return context.getString(R.string.lock_device_add3);
            case 4:
                return context.getString(R.string.lock_device_add4);
            case 5:
                registerKey(ConstParams.KeyRegistControlInfo.END);
                return context.getString(R.string.lock_device_add5);
            case 6:
                registerKey(ConstParams.KeyRegistControlInfo.END);
                return context.getString(R.string.lock_device_add5);
            default:
                break;
        }
        return "";
    }

    /**
     * 发送密钥录入控制指令
     */
    @SuppressLint("CheckResult")
    public void registerKey(ConstParams.KeyRegistControlInfo action) {
        // Every control action is sent with the same false argument and the type mapped from
        // keyType. Failures reach onRegistError with the same codes as in addKeyByCode, so the
        // callback cannot tell the two apart by code.
        RxUnilinkManager.registKey(deviceInfo.getMac(), deviceInfo.getEncryptType(),
                deviceInfo.getEncryptKey(), false, mapKeyRegistType(keyType), action)
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.single())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onRegistError(new RxUnilinkManager.BleOperateExection(2001, 1043, throwable.getMessage()));
                    }
                });
    }
}
