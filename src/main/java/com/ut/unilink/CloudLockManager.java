/*
 * A process-wide entry point for lock operations: getInstance lazily builds one manager that holds
 * the application context and a single CloudLockService, and most methods hand their arguments
 * straight to that service. A few methods add checks of their own. setLockPassword checks the
 * password format before calling the service, and the scan methods return -2 without scanning when
 * Bluetooth permissions are missing. Adapter-level calls such as availability, enabling,
 * restarting and disconnecting all go to the BleManager singleton instead of the service. The
 * service's device callback is shared state: setDeviceCallback and registerListener set it, and
 * disconnect sets it to null before closing a link.
 */
package com.ut.unilink;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ut.unilink.ble.protocol.UnlockSession;
import com.ut.unilink.cloudLock.CloudLock;
import com.ut.unilink.cloudLock.CloudLockService;
import com.ut.unilink.cloudLock.InfoCallback;
import com.ut.unilink.cloudLock.LockCallback;
import com.ut.unilink.cloudLock.LockScanCallback;
import com.ut.unilink.cloudLock.PacketCallback;
import com.ut.unilink.cloudLock.ResultCallback;
import com.ut.unilink.cloudLock.DeviceScanCallback;
import com.ut.unilink.cloudLock.ScanDevice;
import com.ut.unilink.cloudLock.keyregist.KeyRegistListener;
import com.ut.unilink.cloudLock.event.listener.LockEventListener;
import com.ut.unilink.cloudLock.protocol.data.DeviceInfo;
import com.ut.unilink.cloudLock.protocol.data.KeyEntry;
import com.ut.unilink.cloudLock.protocol.data.KeyInfo;
import com.ut.unilink.cloudLock.protocol.data.LockConfig;
import com.ut.unilink.cloudLock.protocol.data.RecordItem;
import com.ut.unilink.cloudLock.protocol.data.UnlockLimitInfo;
import com.ut.unilink.cloudLock.request.SendPacket;
import com.ut.unilink.cloudLock.request.ErrorMessages;
import com.ut.unilink.cloudLock.update.DfuStateListener;
import com.ut.unilink.cloudLock.update.DfuUpdater;
import com.ut.unilink.firmware.dfu.FirmwareUpdater;
import com.ut.unilink.frame.command.CpuFirmwareUpdater;
import com.ut.unilink.persisant.ConstParams;
import com.ut.unilink.util.Logger;
import com.solbevo.nativeplugin.ble.BleManager;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 云锁服务类，提供门锁的蓝牙连接、指令发送、数据获取等功能。
 *
 */
public class CloudLockManager {

    /**
     * Used with matches(), so the whole string must be 6 to 12 ASCII digits: "123456" and
     * "123456789012" pass, while "12345" (too short), "1234567890123" (too long) and "12ab56"
     * fail.
     */
    private Pattern passwordPattern = Pattern.compile("[0-9]{6,12}");

    /**
     * Built once in the constructor and never replaced, so every caller of the singleton shares
     * its connections, listeners and callbacks.
     */
    private CloudLockService service;

    /**
     * The single instance, written only inside the synchronized getInstance.
     */
    private static CloudLockManager ins;

    /**
     * The application context rather than the caller's context, so the long-lived singleton never
     * keeps an Activity alive; hasPermissions checks permissions against it.
     */
    private Context appContext;

    private CloudLockManager(Context context){
        // The context must be non-null, and only the context from the first getInstance call is
        // ever used.
        this.appContext = context.getApplicationContext();
        service = new CloudLockService(appContext);
    }

    /**
     * 获取全局唯一实例。
     *
     * @param context 上下文，内部保存其 ApplicationContext。
     * @return 全局唯一实例。
     */
    public static synchronized CloudLockManager getInstance(Context context) {

        // Later calls ignore their context argument and return the first instance; the class lock
        // stops two threads from each building a manager and a service.
        if(ins == null) {
            ins = new CloudLockManager(context);
        }
        return ins;
    }

    /**
     * Sends with DATA_TYPE, PID_TIMED and the fixed values 10, 1, 1; sendFirmwareV3 makes exactly
     * the same service call.
     */
    public void sendTimedKey(final String mac, final int encryptType, final String encodedKey,
                              final byte[] payload, int len, long stime,int max_num,
                              final ResultCallback<Void> callback) {
        int type = SendPacket.DATA_TYPE;
        int pid = SendPacket.PID_TIMED;
        service.sendPacket(mac,encryptType,encodedKey,payload,type,pid,10
                ,1,1,len,stime,max_num,callback);
    }

    /**
     * Differs from sendTimedKey only in PID_PERMANENT and the fixed 0 in the slot where
     * sendTimedKey passes 10.
     */
    public void sendPermanentKey(final String mac, final int encryptType, final String encodedKey,
                          final byte[] payload, int len, long stime,int max_num,
                          final ResultCallback<Void> callback) {
        int type = SendPacket.DATA_TYPE;
        int pid = SendPacket.PID_PERMANENT;
        service.sendPacket(mac,encryptType,encodedKey,payload,type,pid,0,1,1,len,stime,max_num,callback);
    }

    /**
     * Uses sendPacketDefault, which takes locksPass, time and systemId from the caller instead of
     * the fixed type, pid and counter values the other senders pass.
     */
    public void sendLimitedKey(final String macAddress, final int encryptType, final String encodedKey, final byte[] payload,
                               final int locksPass, final long time, final int systemId,
                               final ResultCallback<Void> callback) {
        service.sendPacketDefault(macAddress, encryptType, encodedKey, payload,
                locksPass, time, systemId, callback);
    }

    /**
     * The caller's type, pid and ptype fill the three slots after DATA_TYPE, where sendTimedKey
     * passes PID_TIMED, 10 and 1; only the following 1 stays fixed.
     */
    public void sendUnlockCommand(final String mac, final int encryptType, final String encodedKey,
                                 final byte[] payload, int type, int pid, int ptype,
                                 int len, long stime, int max_num,
                                 final ResultCallback<Void> callback) {
        service.sendPacket(mac,encryptType,encodedKey,payload,SendPacket.DATA_TYPE,type,pid
                ,ptype,1,len,stime,max_num,callback);
    }

    /**
     * Forwards to listKeys; fetchKeyListPaged takes the same arguments but calls listKeysAlt.
     */
    public void fetchKeyList(final String mac, final int encryptType, final String encodedKey,
                              final int stime, final ResultCallback<List<RecordItem>> callback) {
        service.listKeys(mac,encryptType,encodedKey,stime,callback);
    }

    public void fetchKeyListPaged(final String mac, final int encryptType, final String encodedKey,
                              final int stime, final ResultCallback<List<RecordItem>> callback) {
        service.listKeysAlt(mac,encryptType,encodedKey,stime,callback);
    }

    /**
     * Takes no stime, unlike fetchUnlockLimitsPaged, which forwards to queryUnlockLimits instead.
     */
    public void fetchUnlockLimits(final String mac, final int encryptType, final String encodedKey,
                      final ResultCallback<List<UnlockLimitInfo>> callback) {
        service.listUnlockLimits(mac, encryptType, encodedKey, callback);
    }

    public void fetchUnlockLimitsPaged(final String mac, final int encryptType, final String encodedKey,
                               final int stime, final ResultCallback<List<UnlockLimitInfo>> callback) {
        service.queryUnlockLimits(mac, encryptType, encodedKey, stime, callback);
    }

    /**
     * Takes only the address, with no encryption type or key, and passes the raw bytes to the
     * callback.
     */
    public void readLockData(final String mac, final ResultCallback<byte[]> callback) {
        service.readBytes(mac, callback);
    }

    /**
     * Note the crossed names: this method calls fetchRecordsLimited, and fetchRecordsPaged calls
     * the service's fetchRecords.
     */
    public void fetchRecords(final String mac, final int encryptType, final String encodedKey,
                       final int stime, final ResultCallback<List<KeyEntry>> callback) {
        service.fetchRecordsLimited(mac, encryptType, encodedKey, stime, callback);
    }

    public void fetchRecordsPaged(final String mac, final int encryptType, final String encodedKey,
                            final int stime, final ResultCallback<List<KeyEntry>> callback) {
        service.fetchRecords(mac, encryptType, encodedKey, stime, callback);
    }

    /**
     * Forwards to queryKeyInfos; the paged variant calls queryKeysAlt with the same full_len, sidx
     * and uid.
     */
    public void fetchKeyInfos(final String mac, final int encryptType, final String encodedKey, boolean full_len,
                            int sidx, int[] uid,
                            final ResultCallback<List<KeyInfo>> callback) {
        service.queryKeyInfos(mac, encryptType, encodedKey,full_len, sidx, uid, callback);
    }

    public void fetchKeyInfosPaged(final String mac, final int encryptType, final String encodedKey, boolean full_len,
                                 int sidx, int[] uid,
                                 final ResultCallback<List<KeyInfo>> callback) {
        service.queryKeysAlt(mac, encryptType, encodedKey, full_len, sidx, uid, callback);
    }

    public void fetchLockConfig(final String mac, final int encryptType, final String encodedKey,
                          final ResultCallback<LockConfig> cb) {
        service.queryConfig(mac,encryptType,encodedKey,cb);
    }

    public void fetchLockTime(final String mac, final int encryptType, final String encodedKey,
                              final ResultCallback<Long> cb) {
        service.queryTime(mac,encryptType,encodedKey,cb);
    }

    /**
     * 设置锁密码。
     *
     * @param newPassword 新密码要求6-12位数字，否则以错误码 -6 回调。
     */
    public void setLockPassword(final String mac, final int encryptType, final String encodedKey, String newPassword,
                              final ResultCallback<Void> callback) {

        // Validation runs before any Bluetooth traffic, and a null newPassword throws
        // NullPointerException from matcher.
        if (!passwordPattern.matcher(newPassword).matches()) {
            // On a bad format, error -6 goes to the callback and updatePassword is never called,
            // so callback must be non-null here.
            callback.onError(-6, ErrorMessages.getMessage(-6));
            return;
        }
        service.updatePassword(mac, encryptType, encodedKey, newPassword, callback);
    }

    public void removeConnection(String mac){
        service.removeConnection(mac);
    }

    /**
     * 请求蓝牙所需的权限（已全部授予时不请求）。
     *
     * @param act 用于请求权限的 Activity。
     * @param requestCode 权限请求码。
     */
    public void requestPermissions(Activity act, int requestCode){
        // Shows no dialog when all four permissions are already granted; otherwise it requests all
        // four together.
        if (!hasPermissions()) {
            // Android reports the result to the activity's onRequestPermissionsResult with the
            // same requestCode.
            ActivityCompat.requestPermissions(act,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN},requestCode);
        }
    }

    /**
     * 判断是否已授予蓝牙所需的权限
     */
    public boolean hasPermissions(){

        // Because && binds tighter than ||, this reads as SDK < M || (all four granted). Below API
        // 23 permissions are granted at install, so the result is true; from API 23 on, one
        // missing permission makes it false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.BLUETOOTH) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.BLUETOOTH_ADMIN) ==
                        PackageManager.PERMISSION_GRANTED;
    }

    public void writeAdminPassword(CloudLock lock, InfoCallback cb){
        service.writeAdminPassword(lock, cb);
    }

    public void disconnect(String mac){
        // a link the app closes itself is not a lost connection: the connection's callback is not told
        service.setDeviceCallback(null);
        service.disconnect(mac);
    }

    public void readDeviceRecord(CloudLock lock, InfoCallback cb){
        service.readDeviceRecord(lock, cb);
    }

    public void startConnection(ScanDevice mac, LockCallback cb){
        service.startConnection(mac,cb);
    }

    public void confirmBinding(CloudLock lock, InfoCallback cb){
        service.confirmBinding(lock,cb);
    }

    /**
     * 将设备编号清零后再调用 {@link #readDeviceRecord}。
     *
     * @param lock CloudLock 实例，不能为 null。
     * @param cb 回调。
     */
    public void readFirstDeviceRecord(CloudLock lock, InfoCallback cb){
        // Fails before touching the lock, so a null lock never reaches the service.
        if (lock == null) {
            throw new NullPointerException("CloudLock对象不能为null");
        }
        // The device number is cleared before reading, so the read always starts from device
        // 0.
        lock.setCurrentDeviceNum((byte) 0);
        // Goes through readDeviceRecord, so the read uses the device number that was just set to
        // 0.
        readDeviceRecord(lock, cb);
    }

    public void getLockInfo(String mac, InfoCallback callback){
        service.getLockInfo(mac, callback);
    }

    public void bindDevice(ScanDevice device, String password, InfoCallback callback){
        service.bindDevice(device, password,callback);
    }

    /**
     * Answers for the service's connection to this address only.
     */
    public boolean isConnected(String mac){
        return service.isConnected(mac);
    }

    public void setDeviceCallback(LockCallback callback){
        service.setDeviceCallback(callback);
    }

    public void setLockEventListener(LockEventListener listener){
        service.setLockEventListener(listener);
    }

    public void release(){
        service.release();
    }

    public boolean isBleAvailable(){
        // Asks BleManager directly, with no permission check.
        return BleManager.getInstance().isAvailable();
    }

    public boolean isBleAdapterOn(){
        return BleManager.getInstance().isAdapterOn();
    }

    /**
     * 停止扫描。
     */
    public void stopScan(){
        // Stops the adapter scan directly in BleManager, whichever scan method started it.
        BleManager.getInstance().stopScan();
    }

    public void requestEnableBle(Activity act, int requestCode) {
        BleManager.getInstance().requestEnable(act, requestCode);
    }

    /**
     * Scans with no filter or mask; null for both is passed through to the full overload.
     */
    public int scanLock(LockScanCallback callback, int timeout, boolean continuous, Boolean... useAlternative) {
        return scanLock(callback, timeout, null, null, continuous, useAlternative);
    }

    /**
     * 扫描门锁。
     *
     * @return 未授予蓝牙所需权限时返回 -2，否则返回扫描接口的结果。
     */
    public int scanLock(LockScanCallback callback, int timeout, byte[] filter, byte[] filterMask,
                        boolean continuous, Boolean... useAlternative) {
        // Returns -2 without starting a scan, so callers cannot tell this case apart from a -2
        // returned by the service.
        if (!hasPermissions()) {
            return -2;
        }
        // Only the first vararg counts. Passing nothing or false gives the standard scan, passing
        // true gives scanAlternative, which ignores filter and mask, and a null element throws on
        // unboxing.
        if (useAlternative != null && useAlternative.length > 0 && useAlternative[0]) {
            return service.scanAlternative(callback, timeout, continuous);
        }
        return service.scan(callback, timeout, filter, filterMask, continuous);
    }

    public void connectDevice(ScanDevice bluetoothDevice, int encryptType, String encodedKey,LockCallback callback, PacketCallback sessionCallback) {
        service.connectDevice(bluetoothDevice, encryptType,encodedKey,callback,sessionCallback);
    }

    public void registerKey(final String mac,final int encryptType, final String encodedKey,final boolean isAdd
            , final ConstParams.KeyRegistType type
            , final ConstParams.KeyRegistControlInfo controlInfo
            , final ResultCallback<Void> callback){
        service.registerKey(mac,encryptType,encodedKey,isAdd,type,controlInfo,callback);
    }

    public void fetchDeviceInfo(final String mac, final int encryptType, final String encodedKey,
                             final ResultCallback<DeviceInfo> callback) {
        service.queryInfo(mac,encryptType,encodedKey,callback);
    }

    public void sendFirmwareV3(String macAddress, int encryptType, String encodedKey, byte[] payload,
                               int time, long stime, int systemId, ResultCallback<Void> callback) {
        // The same service call as sendTimedKey, with time in the len slot and systemId in the
        // max_num slot.
        service.sendPacket(macAddress, encryptType, encodedKey, payload, SendPacket.DATA_TYPE, SendPacket.PID_TIMED, 10
                , 1, 1, time, stime, systemId, callback);
    }

    public void sendFirmwareV1(String macAddress, int encryptType, String encodedKey, byte[] firmwareData
            , int time, long stime, int systemId, ResultCallback<Void> callback) {
        // Identical to sendFirmwareV2; both pass 5 where sendFirmwareV3 passes 10.
        service.sendPacket(macAddress, encryptType, encodedKey, firmwareData, SendPacket.DATA_TYPE, SendPacket.PID_TIMED, 5
                , 1, 1, time, stime, systemId, callback);
    }

    public void sendFirmwareV2(String macAddress, int encryptType, String encodedKey, byte[] firmwareData
            , int time, long stime, int systemId, ResultCallback<Void> callback) {
        service.sendPacket(macAddress, encryptType, encodedKey, firmwareData, SendPacket.DATA_TYPE, SendPacket.PID_TIMED, 5
                , 1, 1, time, stime, systemId, callback);
    }

    public void writeSettings(String mac ,final int encryptType, final String encodedKey,
                           final int[] indices, final int[] values,
                           final ResultCallback<Void> callback){

        // indices and values are handed over as two arrays, with no check here that their lengths
        // match.
        service.writeSettings(mac,encryptType,encodedKey,indices,values,callback);
    }

    public void setTime(String mac, int encryptType, String encodedKey, long rtime, ResultCallback<Void> callback){

        service.setTime(mac,encryptType,encodedKey,rtime, callback);
    }

    public void setLockMode(String mac,int encryptType,String encodedKey,int flag, ResultCallback<Void> callback){

        service.setLockMode(mac,encryptType, encodedKey, flag, callback);
    }

    public void setVolume(String mac,int encryptType,String encodedKey,int mute, ResultCallback<Void> callback){

        service.setVolume(mac,encryptType,encodedKey,mute, callback);
    }

    public void sendKeyList(String mac, int encryptType, String encodedKey, List<KeyInfo> keys,
                          int mode, int group, ResultCallback<Void> callback){

        // configureKeys and sendKeyInfos (see sendKeysBatch) receive the same key list, mode and
        // group.
        service.configureKeys(mac,encryptType,encodedKey,keys,mode,group,callback);
    }

    public void sendKeysBatch(String mac, int encryptType, String encodedKey, List<KeyInfo> keys,
                              int mode, int group, ResultCallback<Void> callback){

        service.sendKeyInfos(mac,encryptType,encodedKey,keys,mode,group, callback);
    }

    public void startBleUpgrade(Context ctx, String filePath, BluetoothDevice device, boolean autoConnect, FirmwareUpdater.ProgressListener listener){
        service.startBleUpgrade(ctx,filePath,device,autoConnect,listener);
    }

    public void sendCardList(String macAddress, int encryptType, String encodedKey, List<String> cards,
                              int n_type, int systemId, int stime, ResultCallback<Void> callback){

        service.sendCardList(macAddress,encryptType,encodedKey,cards, n_type,systemId,stime,callback);
    }

    public void addKey(String macAddress, int encryptType, String encodedKey, RecordItem record, final ResultCallback<Integer> callback){

        // The Integer result from the service goes to the callback unchanged; addKeyAlt differs
        // only in calling the service's addKeyAlt.
        service.addKey(macAddress,encryptType,encodedKey,record, callback);
    }

    public void addKeyAlt(String macAddress, int encryptType, String encodedKey, RecordItem record, final ResultCallback<Integer> callback){

        service.addKeyAlt(macAddress,encryptType,encodedKey,record, callback);
    }

    public void deleteKey(String macAddress, int encryptType, String encodedKey, int keyId, final ResultCallback<Void> callback){
        service.deleteKey(macAddress,encryptType,encodedKey,keyId, callback);
    }

    public void deleteKeyAlt(String macAddress, int encryptType, String encodedKey, int keyId, final ResultCallback<Void> callback){
        service.deleteKeyAlt(macAddress,encryptType,encodedKey,keyId, callback);
    }

    /**
     * 关闭连接
     *
     * @param macAddress 门锁Mac地址
     */
    public void closeSession(String macAddress) {
        // Unlike disconnect, this leaves the device callback registered before closing the link.
        service.disconnect(macAddress);
    }

    public void startCpuFirmwareUpdate(String mac, String filePath, int cpuType, CpuFirmwareUpdater.FirmwareCallback callback){

        service.startCpuFirmwareUpdate(mac,filePath,cpuType,callback);
    }

    public void startTransfer(String macAddress, String filePath, int lockId, String encrypted, UnlockSession.SessionListener listener) {

        service.startTransfer(macAddress,filePath,lockId,encrypted,listener);
    }

    public void startFirmwareUpdate(Context context, String address, int encryptType
            , String filePath, DfuUpdater.DfuCallback callback, DfuStateListener listener, boolean slience){

        service.startFirmwareUpdate(context,address,encryptType,filePath,callback,listener,slience);
    }

    /**
     * 扫描门锁，filterNonStandard 为 true 时只报告本协议的门锁。
     *
     * @return 未授予蓝牙所需权限时返回 -2，否则返回扫描接口的结果。
     */
    public int scanDevices(DeviceScanCallback callback, int timeout, boolean filterNonStandard) {
        // Delegates with lowLatency false.
        return scanDevices(callback, timeout, filterNonStandard, false);
    }

    /**
     * @param lowLatency 以低延迟模式扫描
     */
    public int scanDevices(DeviceScanCallback callback, int timeout, boolean filterNonStandard, boolean lowLatency) {
        // Same -2 rule as scanLock.
        if (!hasPermissions()) {
            return -2;
        }
        // The filtered service scan is given null for both filter arguments, and it also receives
        // lowLatency.
        if (filterNonStandard) {
            return service.startScanWithFilter(callback, timeout, null, null, lowLatency);
        }
        return service.startScan(callback, timeout, lowLatency);
    }

    /**
     * Alias of the three-argument scanDevices.
     */
    public int scan(DeviceScanCallback callback, int timeout, boolean filterNonStandard) {
        return scanDevices(callback, timeout, filterNonStandard);
    }

    /**
     * This and the next three methods are aliases for isBleAvailable, hasPermissions,
     * isBleAdapterOn and requestPermissions.
     */
    public boolean isBleSupported() {
        return isBleAvailable();
    }

    public boolean hasBlePermissions() {
        return hasPermissions();
    }

    public boolean isBleEnabled() {
        return isBleAdapterOn();
    }

    public void requestLocationPermission(Activity act, int requestCode) {
        requestPermissions(act, requestCode);
    }

    /**
     * 断开所有连接并关闭、重新打开蓝牙
     */
    public void restartBle() {
        // Acts on the whole adapter through BleManager, not only on locks this manager connected.
        BleManager.getInstance().restartAdapter();
    }

    public void registerListener(LockCallback callback) {
        // Same setter as setDeviceCallback, and disconnect passes null to it.
        service.setDeviceCallback(callback);
    }

    public void setKeyRegistListener(KeyRegistListener listener) {
        service.setKeyRegistListener(listener);
    }

    public void disconnectAll() {
        // Goes straight to BleManager, bypassing the service, and does not clear the device
        // callback.
        BleManager.getInstance().disconnectAll();
    }

    public void setLogEnabled(boolean loggerEnabled){
        // Logger.setEnabled is static, so this switches logging for all users of Logger, not just
        // this manager.
        Logger.setEnabled(loggerEnabled);
    }

}
