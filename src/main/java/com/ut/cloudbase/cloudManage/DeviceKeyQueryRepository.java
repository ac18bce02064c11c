/*
 * Reads a lock's key data through the cloud key API, page by page, and chains the reads into one
 * RxJava stream in this order: key info, authorizations, each authorization's unlock counts, and
 * open records. Each read method calls itself from its success callback while the page that came
 * back is full and under a page cap. It then hands the gathered list to the emitter, and for the
 * first three stages to the listener too. The lists and page counters are shared fields that the
 * entry methods reset, so a second query started on an instance mid-query would reset state the
 * first one is still using.
 */
package com.ut.cloudbase.cloudManage;

import android.content.Context;

import com.ut.cloudbase.api.CloudKeyApi;
import com.ut.cloudbase.entity.AuthRecord;
import com.ut.cloudbase.entity.DeviceKeyAuth;
import com.ut.cloudbase.util.LockTypeUtil;
import com.ut.unilink.cloudLock.ResultCallback;
import com.ut.unilink.cloudLock.protocol.data.KeyEntry;
import com.ut.unilink.cloudLock.protocol.data.KeyInfo;
import com.ut.unilink.cloudLock.protocol.data.RecordItem;
import com.ut.unilink.cloudLock.protocol.data.UnlockLimitInfo;
import com.ut.unilink.util.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DeviceKeyQueryRepository {
    private AuthRecord deviceInfo;/*设备对象*/
    private CloudKeyApi cloudKeyApi;
    /**
     * Only the authorization and flag callbacks check this. When it is set they return without
     * emitting, so the chain stops at that stage.
     */
    public boolean cancelled; /*查询是否已取消*/
    public List<KeyInfo> fingerprintKeys = new ArrayList<>();//设备所有密钥信息
    public List<DeviceKeyAuth> authList = new ArrayList<>();//设备所有权限信息及使用状态和周期
    /**
     * Filled by the open-record pages and emitted as the final value of queryAllKeys.
     */
    public List<KeyEntry> recordList = new ArrayList<>();//设备所有开锁记录

    /**
     * Each counter holds the next page number. An entry method sets it to 1 and requests page 1
     * with a post-increment, so while page n's reply is handled the counter reads n+1.
     */
    public int keyInfoPage = 1;// 实时读取密钥的次数
    public int authPage = 1;//实时读取密钥权限的次数
    public int authRecordPage = 1;//实时读取密钥权限使用状态及周期的次数
    public int openRecordPage = 1;//实时读取开锁记录的次数
    private QueryResultListener listener;

    public DeviceKeyQueryRepository(Context context, AuthRecord authRecord,
                                    QueryResultListener listener) {
        this.deviceInfo = authRecord;
        this.listener = listener;
        // The API is built from the lock type, the same type that selects the glass-family page
        // sizes below.
        cloudKeyApi = new CloudKeyApi(context, authRecord.getLockType());
    }


    /**
     * onKeyInfoLoaded is the only callback handed the emitter, so the emission for the key-info
     * stage is left to the listener.
     */
    public interface QueryResultListener {
        void onAuthListLoaded(List<DeviceKeyAuth> authList);

        void onKeyInfoLoaded(List<KeyInfo> keys, ObservableEmitter<Object> emitter);

        void onAuthFlagsLoaded(List<DeviceKeyAuth> authList);

        void onQueryError(RxUnilinkManager.BleOperateExection error);
    }

    /**
     * 获取所有的权限
     */
    private void queryAllAuth(final int authType, final ObservableEmitter<Object> emitter) {
        Logger.log(authType + "---getQueryAllAuth----");
        // authType is the page number to request: 1 from queryAllAuthData, then the counter's
        // value before the post-increment.
        cloudKeyApi.queryAuth(deviceInfo.getMac(), deviceInfo.getEncryptType(),
                deviceInfo.getEncryptKey(), authType, new ResultCallback<List<RecordItem>>() {
                    @Override
                    public void onError(int code, String msg) {
                        listener.onQueryError(new RxUnilinkManager.BleOperateExection(code, 1040, msg));
                        emitter.onError(new RxUnilinkManager.BleOperateExection(code, 1037, msg));
                    }

                    @Override
                    public void onSuccess(List<RecordItem> list) {
                        // A cancelled query drops the page and emits nothing, so the flags stage
                        // never starts.
                        if (cancelled) {
                            return;
                        }
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                RecordItem item = list.get(i);
                                DeviceKeyAuth auth = new DeviceKeyAuth(item.getAuthId(),
                                        item.getKeyId(), item.getStartTime(), item.getEndTime(), item.getAuthStatus());
                                auth.setWeekList(item.getWeekList());
                                authList.add(auth);
                            }
                            Logger.log(authPage + "getQueryAllAuth  size()=" + list.size());

                            // A page of 15 on a glass-family lock (up to 20 pages) or a page of 18
                            // (up to 4 pages) asks for the next page. For example, a non-glass
                            // lock with 40 authorizations returns 18, 18 and 4, and the short
                            // third page ends the paging.
                            if (LockTypeUtil.isGlassFamily(deviceInfo.getLockType()) && authPage <= 20 && list.size() == 15) {
                                queryAllAuth(authPage++, emitter);
                            } else if (authPage <= 4 && list.size() == 18) {
                                queryAllAuth(authPage++, emitter);
                            } else {
                                // Emitting moves queryAllKeys on to the flags stage. The emitted
                                // object is the shared authList field itself.
                                emitter.onNext(authList);
                                listener.onAuthListLoaded(authList);
                            }
                        } else {
                            // A null or empty page ends the paging the same way, so a lock with no
                            // authorizations still emits an empty list.
                            emitter.onNext(authList);
                            listener.onAuthListLoaded(authList);
                        }
                    }
                });
    }

    /**
     * 读取所有密钥
     */
    private void readKeyInfo(final int keyId, final ObservableEmitter<Object> emitter) {
        cloudKeyApi.readKeyInfo(deviceInfo.getMac(), deviceInfo.getEncryptType(),
                deviceInfo.getEncryptKey(), keyId, null, new ResultCallback<List<KeyInfo>>() {
                    @Override
                    public void onError(int code, String msg) {
                        listener.onQueryError(new RxUnilinkManager.BleOperateExection(code, 1037, msg));
                        emitter.onError(new RxUnilinkManager.BleOperateExection(code, 1039, msg));
                    }

                    @Override
                    public void onSuccess(List<KeyInfo> list) {
                        // Key pages are still handled after setCancelled(true), because this
                        // callback does not check the flag.
                        Logger.log(keyInfoPage + "getReadKeyInfo  size()=" + (list == null ? 0 : list.size()));
                        // The counter reads 2 only while page 1's reply is handled, so the list is
                        // emptied once, right before the first page is added.
                        if (keyInfoPage == 2) {
                            fingerprintKeys.clear();
                        }
                        if (list != null && list.size() > 0) {
                            fingerprintKeys.addAll(list);
                            // A page of 36 on a glass-family lock (up to 9 pages) or a page of 56
                            // (up to 2 pages) asks for more. For example, a non-glass lock with 60
                            // keys returns 56 and then 4, and the listener gets all 60.
                            if (LockTypeUtil.isGlassFamily(deviceInfo.getLockType()) && keyInfoPage <= 9 && list.size() == 36) {
                                readKeyInfo(keyInfoPage++, emitter);
                            } else if (keyInfoPage <= 2 && list.size() == 56) {
                                readKeyInfo(keyInfoPage++, emitter);
                            } else {
                                listener.onKeyInfoLoaded(fingerprintKeys, emitter);
                            }
                        } else {
                            listener.onKeyInfoLoaded(fingerprintKeys, emitter);
                            // On an empty page the listener is called and, as on the other path,
                            // must emit to move the chain on.
                        }
                    }
                });
    }


    /**
     * 查询不同权限的周期和开关状态
     */
    private void readKeyAuthFlags(final int keyId, final ObservableEmitter<Object> emitter) {
        cloudKeyApi.readAuthFlags(deviceInfo.getMac(), deviceInfo.getEncryptType(),
                deviceInfo.getEncryptKey(), keyId, new ResultCallback<List<UnlockLimitInfo>>() {
                    @Override
                    public void onError(int code, String msg) {
                        listener.onQueryError(new RxUnilinkManager.BleOperateExection(code, 1041, msg));
                        emitter.onError(new RxUnilinkManager.BleOperateExection(code, 1037, msg));
                    }

                    @Override
                    public void onSuccess(List<UnlockLimitInfo> list) {
                        if (cancelled) {
                            return;
                        }
                        // Copies the limit and used count onto every authorization whose authId
                        // matches an entry in this page. Authorizations that have no entry in the
                        // page keep their earlier values.
                        if (list != null && list.size() > 0) {
                            for (DeviceKeyAuth keyAuth : authList) {
                                for (UnlockLimitInfo info : list) {
                                    if (keyAuth.getAuthId() == info.getAuthId()) {
                                        keyAuth.setOpenLockCnt(info.getUnlockLimit());
                                        keyAuth.setOpenLockCntUsed(info.getUnlockedCount());
                                    }
                                }
                            }
                        }
                        // Only a glass-family lock that returns exactly 50 entries asks for the
                        // next page, and there is no page cap. Other locks stop after page 1
                        // whatever its size.
                        if (LockTypeUtil.isGlassFamily(deviceInfo.getLockType()) && list != null && list.size() == 50) {
                            readKeyAuthFlags(authRecordPage++, emitter);
                        } else {
                            listener.onAuthFlagsLoaded(authList);
                            // The empty string is only a signal; the next flatMap ignores the
                            // value it receives.
                            emitter.onNext("");
                        }
                    }
                });
    }

    /**
     * The value passed as openState is a page number: 1 from queryOpenRecords, then openRecordPage
     * before its post-increment.
     */
    private void checkReadOpenRecord(final int openState, final ObservableEmitter<List<KeyEntry>> emitter) {
        cloudKeyApi.readOpenRecord(deviceInfo.getMac(), deviceInfo.getEncryptType(), deviceInfo.getEncryptKey(),
                openState, new ResultCallback<List<KeyEntry>>() {

                    @Override
                    public void onError(int code, String msg) {
                        if (code == -4) {
                            emitter.onNext(recordList);//-4 时直接返回已读到的记录
                        } else {
                            // Any other error ends the stream with an error, and the records read
                            // so far are not emitted.
                            listener.onQueryError(new RxUnilinkManager.BleOperateExection(code, 1042, msg));
                            emitter.onError(new RxUnilinkManager.BleOperateExection(code, 1037, msg));
                        }
                    }

                    @Override
                    public void onSuccess(List<KeyEntry> list) {
                        if (list != null && list.size() > 0) {
                            recordList.addAll(list);
                            Logger.log(openState + "checkReadOpenRecord  size()=" + list.size() + " mRecordKeyIndex:" + openRecordPage);

                            // Pages hold 5 records and at most 40 pages are read, so at most 200
                            // records. For example, 12 records arrive as 5, 5 and 2, and the short
                            // third page emits all 12.
                            if (openRecordPage <= 40 && list.size() == 5) {
                                checkReadOpenRecord(openRecordPage++, emitter);
                            } else {
                                emitter.onNext(recordList);
                            }
                        } else {
                            emitter.onNext(recordList);
                        }
                    }
                });
    }

    /**
     * This must run before queryKeyAuthData, because that stage only updates entries already in
     * authList.
     */
    public void queryAllAuthData(ObservableEmitter<Object> emitter) {
        Logger.log("===getQueryAllAuthData----");
        authPage = 1;
        authList.clear();
        queryAllAuth(authPage++, emitter);
    }

    /**
     * Sets the counter to 2 and asks for page 1 directly, which is the same state the other entry
     * methods reach with a post-increment.
     */
    public void queryKeyAuthData(ObservableEmitter<Object> emitter) {
        authRecordPage = 1;
        authRecordPage++;
        readKeyAuthFlags(1, emitter);
    }


    /**
     * Nothing runs until subscription. Each flatMap starts the next stage when the previous stage
     * emits, and ignores the emitted value. An error on any stage's emitter ends the whole stream.
     * If the key-info listener emits more than once, the later stages run once per emission.
     */
    public Observable<List<KeyEntry>> queryAllKeys() {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                startQueryKeyInfo(emitter);
            }
        }).flatMap(new Function<Object, ObservableSource<?>>() {

            @Override
            public ObservableSource<?> apply(@NonNull Object o) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Object>() {

                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                        queryAllAuthData(emitter);
                    }
                });
            }
        }).flatMap(new Function<Object, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(@NonNull Object o) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                        queryKeyAuthData(emitter);
                    }
                });
            }
        }).flatMap(new Function<Object, ObservableSource<? extends List<KeyEntry>>>() {
            @Override
            public ObservableSource<? extends List<KeyEntry>> apply(@NonNull Object o) throws Exception {
                // The final stage's emitted record list is the value subscribers receive.
                return Observable.create(new ReadOpenRecordSubscriber(DeviceKeyQueryRepository.this));
            }
        });
    }

    private void startQueryKeyInfo(ObservableEmitter<Object> emitter) {
        keyInfoPage = 1;
        fingerprintKeys.clear();
        readKeyInfo(keyInfoPage++, emitter);
    }


    /**
     * The emitted list is this same field, so a list a subscriber kept from an earlier query is
     * emptied here.
     */
    public void queryOpenRecords(ObservableEmitter<List<KeyEntry>> emitter) {
        openRecordPage = 1;
        recordList.clear();
        checkReadOpenRecord(openRecordPage++, emitter);
    }

    /**
     * Requests already sent still complete; only the authorization and flag callbacks that run
     * later see the flag.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
