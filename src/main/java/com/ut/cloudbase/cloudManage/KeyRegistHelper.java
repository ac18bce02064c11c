/*
 * Drives a key-registration session (fingerprint, IC card, electronic key or password) on one
 * lock: resumeRegist and stopRegist send START, CONTIMUE or END commands through advanceStep, and
 * the listener set in listenKeyRegist ends the session when the device reports a final state. The
 * public step field is shared between the caller, those methods and the async result handler in
 * advanceStep, and restoreStep sets it from a saved value. The callback hears of each finished
 * non-final command and of tips to show.
 */
package com.ut.cloudbase.cloudManage;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ut.cloudbase.R;
import com.ut.cloudbase.entity.AuthRecord;
import com.ut.cloudbase.util.EnumCollection;
import com.ut.cloudbase.util.LockTypeUtil;
import com.ut.unilink.cloudLock.keyregist.KeyRegistListener;
import com.ut.unilink.persisant.ConstParams;
import com.ut.unilink.util.Logger;

import io.reactivex.schedulers.Schedulers;

/**
 * 钥匙流程操作类
 */
public class KeyRegistHelper {

    private Context context;
    private AuthRecord deviceInfo;
    /**
     * An EnumCollection.DeviceKeyType ordinal, converted by toKeyRegistType on every command sent.
     */
    private int keyType;
    private KeyRegistCallback callback;

    /**
     * 钥匙流程标记：0-未开始 1-流程开始 3-重新开始 4-流程结束
     */
    public int step;

    public KeyRegistHelper(Context context, AuthRecord deviceInfo, int keyType,KeyRegistCallback callback) {
        this.context = context;
        this.keyType = keyType;
        this.deviceInfo = deviceInfo;
        this.callback = callback;
    }

    /**
     * Maps an EnumCollection.DeviceKeyType ordinal to the SDK registration type; an unknown value
     * falls back to FINGER.
     */
    private ConstParams.KeyRegistType toKeyRegistType(int type) {
        if (type == EnumCollection.DeviceKeyType.FINGERPRINT.ordinal()) {
            return ConstParams.KeyRegistType.FINGER;
        }
        if (type == EnumCollection.DeviceKeyType.ICCARD.ordinal()) {
            return ConstParams.KeyRegistType.IC;
        }
        if (type == EnumCollection.DeviceKeyType.ELECTRONICKEY.ordinal()) {
            return ConstParams.KeyRegistType.ELECTRICITYKEY;
        }
        if (type == EnumCollection.DeviceKeyType.PASSWORD.ordinal()) {
            return ConstParams.KeyRegistType.PASSWORD;
        }
        return ConstParams.KeyRegistType.FINGER;
    }

    /**
     * Sends END only if the flow has started (step not 0); before that, a stop request does
     * nothing here.
     */
    public void stopRegist() {
        if (step != 0) {
            // Forcing step to 1 keeps advanceStep's handler from restarting with START (step 3),
            // and because END is sent, no onStepComplete follows.
            step = 1;
            advanceStep(ConstParams.KeyRegistControlInfo.END);
        }
    }

    /**
     * Ends the session by setting step to 4 and sending END on these device states: fingerprint 6,
     * 7, 9 or 11; other key types 4; glass-family locks also 5 or 6. Every other state is ignored.
     */
    public void listenKeyRegist(){
        RxUnilinkManager.setKeyRegistListener(new KeyRegistListener() {
            @Override
            public void onKeyRegist(ConstParams.KeyRegistType registType, int state, int keyId, int keyInId) {
                if (registType == ConstParams.KeyRegistType.FINGER) {
                    if (state == 6) {
                        KeyRegistHelper.this.step = 4;
                        KeyRegistHelper.this.advanceStep(ConstParams.KeyRegistControlInfo.END);
                        Logger.debug("====EntryDeviceKey=====");
                        return;
                    }
                    if (state != 9 && state != 11 && state != 7) {
                        return;
                    }
                    KeyRegistHelper.this.step = 4;
                    KeyRegistHelper.this.advanceStep(ConstParams.KeyRegistControlInfo.END);
                    // State 11 shows the bare text; 7 and 9 prefix it with the tab_text_finger
                    // string. State 6 above ends with no tip.
                    KeyRegistHelper.this.callback.onTip(state == 11 ? KeyRegistHelper.this.context.getString(R.string.lock_device_add5) : KeyRegistHelper.this.context.getString(R.string.tab_text_finger) + KeyRegistHelper.this.context.getString(R.string.lock_device_add5));
                } else if (state == 4) {
                    KeyRegistHelper.this.step = 4;
                    KeyRegistHelper.this.advanceStep(ConstParams.KeyRegistControlInfo.END);
                } else {
                    if (!LockTypeUtil.isGlassFamily(deviceInfo.getLockType()) || (state != 5 && state != 6)) {
                        return;
                    }
                    KeyRegistHelper.this.step = 4;
                    KeyRegistHelper.this.advanceStep(ConstParams.KeyRegistControlInfo.END);
                    KeyRegistHelper.this.callback.onTip(KeyRegistHelper.this.context.getString(R.string.lock_device_add5));
                }
            }
        });
    }

    /**
     * 流程下一步
     */
    @SuppressLint("CheckResult")
    public void advanceStep(ConstParams.KeyRegistControlInfo controlInfo) {
        Logger.debug("NextStep----success=" +controlInfo +"  RegistType =" + step);
        // Each call sends one registKey command on the single scheduler, so results are handled
        // one at a time in order. An error leaves step unchanged and reaches the caller as a tip.
        RxUnilinkManager.registKey(deviceInfo.getMac(), deviceInfo.getEncryptType(), deviceInfo.getEncryptKey(), false, toKeyRegistType(keyType), controlInfo)
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.single())
                .subscribe((result) -> {
                    // Step 3 asks for a restart: after this command succeeds, a START follows.
                    // Because step is set to 1 right after, START's own result does not restart
                    // again.
                    if (step == 3) {
                        advanceStep(ConstParams.KeyRegistControlInfo.START);
                    }
                    // Step 4 and END both mark the end, so onStepComplete fires for any command
                    // other than END while step is not 4.
                    if (step != 4 && controlInfo != ConstParams.KeyRegistControlInfo.END) {
                        callback.onStepComplete();
                    }
                    // Any success leaves step at 1, so after END the flow reads as in progress
                    // again and resumeRegist would send CONTIMUE.
                    step = 1;
                }, (error) -> {
                    callback.onTip(error.getMessage());
                });
    }

    /**
     * 开始或继续流程
     */
    public void resumeRegist() {
        // Any step other than 0 or 1 sends nothing.
        if (step == 0) {
            advanceStep(ConstParams.KeyRegistControlInfo.START);
        } else if (step == 1) {
            advanceStep(ConstParams.KeyRegistControlInfo.CONTIMUE);
        }
    }

    /**
     * 恢复流程
     */
    public void restoreStep(int step) {
        // Glass-family locks skip waitForDevice and always get the listener; other locks get it
        // only when restoring step 0.
        this.step = step;
        if(!LockTypeUtil.isGlassFamily(deviceInfo.getLockType())){
            RxUnilinkManager.waitForDevice(deviceInfo.getMac());
        }
        if (step == 0 || LockTypeUtil.isGlassFamily(deviceInfo.getLockType())) {
            listenKeyRegist();
        }
    }

    /**
     * onStepComplete follows a successful command other than END; onTip carries end-of-session
     * texts and command error messages.
     */
    public interface KeyRegistCallback{
        void onStepComplete();
        void onTip(String text);
    }
}
