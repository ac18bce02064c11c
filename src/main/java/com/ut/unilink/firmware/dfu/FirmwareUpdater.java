/*
 * Pushes a firmware image to a lock with FastDfu. startUpgrade first checks that the file exists;
 * an encrypted image is handed to FastDfu at once, while for any other image a slice read from the
 * file is sent through CommandSender. A device callback is then installed on the manager, and an
 * error reported to it starts the FastDfu transfer six seconds later. FastDfu events become
 * ProgressListener calls, and its log output goes to Logger. When the transfer starts or the
 * device connects, the manager is asked to disconnect the lock's ordinary link.
 */
package com.ut.unilink.firmware.dfu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ralmetro.ble.gr.toolbox.app.libfastdfu.FastDfu;
import com.ralmetro.ble.gr.toolbox.app.libfastdfu.FastDfuListener;
import com.ralmetro.ble.libcomx.ILogger;
import com.ut.unilink.cloudLock.CloudLockManager;
import com.ut.unilink.cloudLock.LockCallback;
import com.ut.unilink.cloudLock.LockConnectionManager;
import com.ut.unilink.cloudLock.request.ErrorMessages;
import com.ut.unilink.frame.command.CommandSender;
import com.ut.unilink.frame.command.FileUtils;
import com.ut.unilink.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Send DFU OTA binary file to the target device.
 */

public class FirmwareUpdater implements CommandSender.CommandCallback
        , ILogger, FastDfuListener {

    /**
     * onProgress gets a percentage as done with 100 as total; finished is true only from
     * onTransferFinished, and onComplete follows image validation.
     */
    public interface ProgressListener {
        void onProgress(long done, long total, boolean finished);
        void onComplete();
        void onError(int err, String msg);
    }

    private ProgressListener listener = null;

    private String deviceAddress = null;

    private File firmwareFile = null;

    private CommandSender session;

    private Context context;
    private BluetoothDevice device;
    private CloudLockManager cloudService;
    /**
     * When true, startUpgrade skips the header step and transfers at once.
     */
    private boolean encrypted;

    private final static UUID RALMETRO_OTA_SERVICE = UUID.fromString("a6ed0401-d344-460a-8075-b9e8ec90d71b");


    private final static UUID RALMETRO_OTA_CONTROL_CHAR = UUID.fromString("a6ed0404-d344-460a-8075-b9e8ec90d71b");


    public FirmwareUpdater(Context context, CloudLockManager cloudService, LockConnectionManager proxy, BluetoothDevice device
    , boolean isTransferredC6, boolean encrypted, ProgressListener listener){

        // Registers this object as the command callback, so command errors and timeouts from the
        // header send reach onCommandError and onTimeout.
        session = new CommandSender(proxy, this);
        // device must be non-null; its address is what the header is sent to and what is
        // disconnected later.
        deviceAddress = device.getAddress();
        this.device = device;
        this.listener = listener;
        this.context = context;
        this.cloudService = cloudService;
        this.encrypted = encrypted;
    }

    public void startUpgrade(String fPath){
        firmwareFile = new File(fPath);
        // A missing file reports error 2 with its stored message and starts nothing.
        if (!FileUtils.exists(firmwareFile)) {
            listener.onError(2, ErrorMessages.getMessage(2));
            return;
        }
        if(encrypted){
            transferFile();
            return;
        }
        byte[] header = FileUtils.readSlice(firmwareFile,28,4);
        // A null slice means the read failed: the upgrade ends with -1 and nothing is sent.
        if (header == null) {
            if (listener != null){
                listener.onError(-1,"file read error");
            }
            return;
        }

        Logger.log("huiding:bytes="+Logger.toHexString(header));

        // The header goes out before the device callback below is installed.
        session.sendData(deviceAddress, 0, header);
        // 设备回调出错后等待 6 秒再发送固件文件
        cloudService.setDeviceCallback(new LockCallback() {
            // A success report does nothing; only an error report leads to the transfer.
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Each error report creates its own Timer, so two error reports schedule two
                // transfers.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        transferFile();
                    }
                }, 6000);
            }
        });
    }

    @Override
    public void onValue(short cmd) {

    }

    @Override
    public void onTransferStarting() {

        // Drops the lock's ordinary link once FastDfu begins; onDeviceConnected does the same.
        cloudService.disconnect(deviceAddress);
    }

    @Override
    public void onDeviceConnected() {

        cloudService.disconnect(deviceAddress);
    }

    @Override
    public void onProgress(int percent) {

        if (listener != null){
            // The percentage becomes done, with a fixed total of 100: 42 becomes onProgress(42,
            // 100, false).
            listener.onProgress(percent, 100, false);
        }
    }

    @Override
    public void onImageValidated() {

        if (listener != null){
            listener.onComplete();
        }
    }

    @Override
    public void onTransferFinished() {

        if (listener != null){
            // Reports 100/100 with finished true; onComplete is sent separately from
            // onImageValidated.
            listener.onProgress(100, 100, true);
        }
    }

    @Override
    public void error(String tag, String message, Throwable t) {
        // The Throwable is dropped; only the tag and message are logged.
        Logger.error(tag,message);
    }

    @Override
    public void debug(String tag, String message) {
        Logger.debug(tag,message);
    }

    @Override
    public void info(String tag, String message) {
        Logger.info(tag,message);
    }

    @Override
    public void warn(String tag, String message) {
        Logger.warn(tag,message);
    }

    @Override
    public void error(String tag, String message) {
        Logger.error(tag,message);
    }

    @Override
    public void verbose(String tag, String message) {
        // Verbose output is logged at info level.
        Logger.info(tag,message);
    }

    @Override
    public void onTransferFailed(String message, Error err) {
        // Logged at info level even though it marks a failure. The message is passed on as the
        // error message, with code -1.
        Logger.info(FirmwareUpdater.class.getSimpleName(),"error:"+message);
        if (listener != null){
            listener.onError(-1, message);
        }
    }

    // 通过 FastDfu 发送固件文件
    private void transferFile(){

        try {
            // Any exception in this block, such as a file removed since the existence check, ends
            // in error -1 "file read error".
            FileInputStream fis = new FileInputStream(firmwareFile);
            FastDfu fdfu = new FastDfu();
            fdfu.setListener(FirmwareUpdater.this);
            fdfu.setLogger(FirmwareUpdater.this);
            fdfu.startDfu(context, device, fis);
            // The stream is closed right after startDfu returns. This is reached only if it does not
            // throw, and it does not wait for an asynchronous transfer to finish.
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null){
                listener.onError(-1,"file read error");
            }
        }
    }

    @Override
    public void onError(int errno, String errinfo) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onCommandSuccess() {

    }

    @Override
    public void onCommandError(int errCode, String errMsg) {
        // The command error code and message are passed on unchanged.
        if (listener != null){
            listener.onError(errCode, errMsg);
        }
    }

    @Override
    public void onTimeout() {
        if (listener != null){
            // A timeout becomes code -1 with its stored message.
            listener.onError(-1, ErrorMessages.getMessage(-1));
        }
    }
}
