/*
 * Drives a file transfer to a lock over BLE as a chain of callbacks, with one write in flight at a
 * time. startTransfer loads the file into the shared TransferState and sends a setting command
 * through CommandSender. That command's success callback writes the prepare frame, then the
 * confirm frame, then the data chunks one by one, pausing for a characteristic read every 16
 * chunks. After the last chunk, the start frame carries the chunk count, and its successful write
 * disconnects the lock. Any failed write or read is reported to the listener and ends the chain.
 */
package com.ut.unilink.ble.protocol;

import com.ut.unilink.cloudLock.CloudLockManager;
import com.ut.unilink.cloudLock.LockConnectionManager;
import com.ut.unilink.cloudLock.request.ErrorMessages;
import com.ut.unilink.frame.command.CommandSender;
import com.ut.unilink.frame.command.FileUtils;
import com.solbevo.nativeplugin.ble.BleDevice;
import com.solbevo.nativeplugin.ble.BleManager;
import com.solbevo.nativeplugin.ble.BleReadCallback;
import com.solbevo.nativeplugin.ble.BleWriteCallback;

import java.io.File;
import java.util.UUID;

public class UnlockSession implements CommandSender.CommandCallback {

    private SessionListener listener = null;
    private CommandSender transport;
    private CloudLockManager cloudLock = null;
    private String deviceId = null;
    private File dataFile = null;
    /**
     * Holds the file bytes and the chunk cursor that every write callback below reads and
     * advances.
     */
    private final TransferState state = new TransferState();

    public UnlockSession(LockConnectionManager bleConnectionManager, CloudLockManager cloudLock, String deviceId, SessionListener listener) {
        // CommandSender reports back through this object's CommandCallback methods, which is how
        // the setting command leads into the frame writes.
        this.transport = new CommandSender(bleConnectionManager, this);
        this.cloudLock = cloudLock;
        this.deviceId = deviceId;
        this.listener = listener;
    }

    public void startTransfer(String filePath) {
        dataFile = new File(filePath);
        // A missing file and an unreadable one both report error code 2 and stop before anything
        // is sent over BLE.
        if (!FileUtils.exists(dataFile)) {
            listener.onError(2, ErrorMessages.getMessage(2));
            return;
        }
        byte[] fileBytes = readFileBytes();
        if (fileBytes == null) {
            listener.onError(2, ErrorMessages.getMessage(2));
            return;
        }
        state.setData(fileBytes);
        // Nothing is written to the characteristic until this command succeeds and
        // onCommandSuccess starts the frame sequence.
        transport.sendSetting(this.deviceId, 0, 0);
    }

    @Override
    public void onCommandSuccess() {
        // The setting command was accepted, so the prepare, confirm and chunk writes begin here.
        sendPrepareFrame();
    }

    @Override
    public void onTimeout() {
        // A command timeout reaches the listener as a disconnect, not as an error.
        if (this.listener != null) {
            listener.onDisconnect();
        }
    }

    @Override
    public void onCommandError(int errCode, String message) {
        if (this.listener != null) {
            listener.onError(errCode, message);
        }
    }

    @Override
    public void onValue(short level) {
    }

    @Override
    public void onFinished() {
    }

    /**
     * Returns null instead of throwing, so startTransfer can report the same error code as for a
     * missing file.
     */
    private byte[] readFileBytes() {
        try {
            return FileUtils.readAll(dataFile);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Every 16 chunks the characteristic is read back before sending continues.
    private boolean sendChunkIfDue() {
        // Progress must be above zero, so the read never fires before the first chunk. When the
        // index is 16, 32, 48 and so on, this returns true, and the loop resumes only from
        // onReadSuccess; the value read is ignored.
        if (state.getProgress() <= 0 || (state.getChunkIndex() % 16) != 0) {
            return false;
        }
        BleManager.getInstance().read(
                deviceId,
                BleUuids.serviceUuid.toString(),
                BleUuids.characteristicUuid.toString(),
                new BleReadCallback() {
                    @Override
                    public void onFailure(BleDevice device, int errorCode, String errorMessage) {
                        if (listener != null) {
                            listener.onError(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onReadSuccess(BleDevice device, byte[] writeValue, UUID service, UUID characteristic) {
                        sendDataChunks();
                    }
                }
        );
        return true;
    }

    /**
     * Called only after the last chunk's write succeeds, so this frame's count matches the chunks
     * already sent.
     */
    private void sendStartFrame() {
        byte[] frame = CommandFrames.startFrame(state);
        BleManager.getInstance().write(
                deviceId,
                BleUuids.serviceUuid.toString(),
                BleUuids.characteristicUuid.toString(),
                frame,
                new BleWriteCallback() {
                    @Override
                    public void onFailure(BleDevice device, int errorCode, String errorMessage) {
                        if (listener != null) {
                            listener.onError(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onWriteSuccess(UUID service, UUID characteristic) {
                        // On success the lock connection is closed through CloudLockManager with
                        // no further listener call; the disconnect is skipped when no listener is
                        // set.
                        if (listener != null) {
                            cloudLock.disconnect(deviceId);
                        }
                    }
                }
        );
    }

    /**
     * This is the first frame after the setting command; the confirm frame is written only from
     * its success callback.
     */
    private void sendPrepareFrame() {
        byte[] frame = CommandFrames.prepareFrame();
        BleManager.getInstance().write(
                deviceId,
                BleUuids.serviceUuid.toString(),
                BleUuids.characteristicUuid.toString(),
                frame,
                new BleWriteCallback() {
                    @Override
                    public void onFailure(BleDevice device, int errorCode, String errorMessage) {
                        if (listener != null) {
                            listener.onError(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onWriteSuccess(UUID service, UUID characteristic) {
                        sendConfirmFrame();
                    }
                }
        );
    }

    private void sendConfirmFrame() {
        byte[] frame = CommandFrames.confirmFrame();
        BleManager.getInstance().write(
                deviceId,
                BleUuids.serviceUuid.toString(),
                BleUuids.characteristicUuid.toString(),
                frame,
                new BleWriteCallback() {
                    @Override
                    public void onFailure(BleDevice device, int errorCode, String errorMessage) {
                        if (listener != null) {
                            listener.onError(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onWriteSuccess(UUID service, UUID characteristic) {
                        // onComplete fires here, once the confirm frame is written and before any
                        // data chunk goes out; the end of the data shows up as onProgress with
                        // complete set to true.
                        if (listener != null) {
                            listener.onComplete();
                        }
                        sendDataChunks();
                    }
                }
        );
    }

    private void sendDataChunks() {
        // With empty data this returns at once, so no chunk and no start frame are written.
        if (!state.hasNextChunk()) {
            return;
        }
        byte[] chunk = state.nextChunk();
        BleManager.getInstance().write(
                deviceId,
                BleUuids.serviceUuid.toString(),
                BleUuids.characteristicUuid.toString(),
                chunk,
                new BleWriteCallback() {
                    @Override
                    public void onFailure(BleDevice device, int errorCode, String errorMessage) {
                        if (listener != null) {
                            listener.onError(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onWriteSuccess(UUID service, UUID characteristic) {
                        // Progress is reported only when the state says it changed, so the
                        // listener may see fewer calls than there are chunks.
                        if (state.isProgressChanged() && listener != null) {
                            listener.onProgress(state.getChunkIndex(), state.getProgress(), state.isComplete());
                        }
                        // Each next chunk is written from the previous write's success callback,
                        // so writes never overlap; every 16th chunk first detours through a read.
                        if (state.isComplete()) {
                            sendStartFrame();
                        } else if (!sendChunkIfDue()) {
                            sendDataChunks();
                        }
                    }
                }
        );
    }

    /**
     * onProgress receives the state's chunk index, its progress value, and whether all chunks have
     * been sent.
     */
    public interface SessionListener {
        void onError(int errorCode, String message);

        void onProgress(long index, long progress, boolean complete);

        void onComplete();

        void onDisconnect();
    }
}
