/*
 * Drives a framed firmware update through CommandSender and tracks its stage in updateStatus.
 * startUpdate sends a setting command and moves to JUMPING; its success moves to JUMPED, and
 * sendFrames splits the file into frames and sends a control header with the frame count and byte
 * sum. Once the header is accepted, the first frame goes out as a query, and each reply with the
 * matching index triggers the next. The last frame moves the state to FINISHED and disconnects.
 * Drops during jumping or sending lead to timed reconnects through reconnectListener.
 */
package com.ut.unilink.frame.command;

import com.ut.unilink.cloudLock.CloudLockManager;
import com.ut.unilink.cloudLock.LockCallback;
import com.ut.unilink.cloudLock.LockConnectionManager;
import com.ut.unilink.cloudLock.ScanDevice;
import com.ut.unilink.cloudLock.request.ErrorMessages;
import com.ut.unilink.persisant.UpdateStatus;
import com.ut.unilink.persisant.VersionFlag;
import com.ut.unilink.util.ByteArrayUtils;
import com.ut.unilink.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class FirmwareUpdater implements CommandSender.CommandCallback {

    public static final String TAG = "c";


    // 接口回调
	public interface FirmwareCallback {
        // 错误回调
		void onError(int code, String msg);

		// 升级中回调
		void onProgress(long current, long total, boolean last);

		// 超时
		void onTimeout();

		// 后台update命令完成回调
		void onBootDone();

		// 首帧回调
		void onNextFrame();
	}

	private LockCallback callback;
	private CloudLockManager cloudLockManager;

	private FirmwareCallback firmwareCallback;
	private CommandSender commandSender;

    private File firmwareFile;
	private ScanDevice device;
	private String address;

	private List<byte[]> frames = new ArrayList<>();
	private byte[] currentFrame;

	/**
	 * One-based index of the frame last sent. It is compared with the lock's reply and with
	 * frameCount to detect the end.
	 */
	private short frameIndex = 1;
	private int frameCount;
	private int reconnectCount;
	private int type;

	/**
	 * Atomic because it is read and changed from several callbacks, including the reconnect
	 * Timer's thread.
	 */
	private AtomicInteger updateStatus = new AtomicInteger(UpdateStatus.IDLE);

    /**
     * 构造函数
     */
	public FirmwareUpdater(CloudLockManager cloudLockManager, LockConnectionManager manager, String mac, String filePath, int type, LockCallback callback, ScanDevice device, FirmwareCallback firmwareCallback) {
		this.firmwareFile = new File(filePath);
		this.cloudLockManager = cloudLockManager;
		this.callback = callback;
		this.device = device;
		this.address = mac;
		this.type = type;
		this.firmwareCallback = firmwareCallback;
		this.commandSender = new CommandSender(manager, this);
	}

	private boolean hasFrames() {
		return this.frames.size() > 0;
	}

	/**
	 * 升级过程中的连接回调接口
	 *   如果是切换状态时断开，则重新连接，然后发送固件帧
	 */
	private LockCallback reconnectListener = new LockCallback() {
		@Override
		public void onError(int errCode, String errMsg) {
			Logger.trace(TAG, "onDisconnect" + updateStatus.get() + " frameIndex:" + frameIndex + " mFrameCount:" + frameCount);
			// During JUMPING or JUMPED a drop becomes RECONNECTING, and during SENDING it becomes
			// RESENDING. Error -104 also retries without changing the state, so a drop while
			// already RESENDING retries only with that code.
			if (updateStatus.compareAndSet(UpdateStatus.JUMPED, UpdateStatus.RECONNECTING)
					|| updateStatus.compareAndSet(UpdateStatus.JUMPING, UpdateStatus.RECONNECTING)
					|| updateStatus.compareAndSet(UpdateStatus.SENDING, UpdateStatus.RESENDING)
					|| errCode == -104) {
				// reconnectCount rises by one per attempt and is checked first, so at most four
				// reconnects run before the error and timeout are reported.
				if (reconnectCount > 3) {
					callback.onError(errCode, errMsg);
					firmwareCallback.onTimeout();
					return;
				}

				reconnectCount++;
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						Logger.trace(TAG, "reconnect after :" + updateStatus.get());
						// Reconnects after 4 s with this same listener so later drops are handled the
						// same way.
						cloudLockManager.startConnection(device, reconnectListener);
					}
				}, 4000);
			} else {
				if (callback != null) {
					callback.onError(errCode, errMsg);
				}

				// After FINISHED the final disconnect lands here and reaches the LockCallback
				// without a timeout. After TIMED_OUT the timeout has already been reported.
				if (updateStatus.get() != UpdateStatus.FINISHED && updateStatus.get() != UpdateStatus.TIMED_OUT) {
					firmwareCallback.onTimeout();
				}
			}
		}

		@Override
		public void onSuccess() {
			// RECONNECTING resumes from the current frameIndex, while RESENDING starts again at
			// frame 1. Both rebuild the frames and resend the control header.
			if (updateStatus.get() == UpdateStatus.RECONNECTING) {
				sendFrames();
			} else if (updateStatus.get() == UpdateStatus.RESENDING) {
                frameIndex = 1;
                sendFrames();
			}
		}
	};


    /**
     * 发送升级固件
     */
	private void sendFrames() {
		try {
			byte[] data = FileUtils.readAll(this.firmwareFile);

			// Chunks are appended to frames; the list is cleared first so it holds only this build.
			this.frames.clear();
			this.frameCount = ByteArrayUtils.splitIntoChunks(data, this.frames, 128);

			// 计算固件内容的和校验
			int checkValue = ByteArrayUtils.sumBytes(data, 0, data.length);

			// The header goes out first; onFinished sends the first frame only after the lock
			// accepts it.
			this.commandSender.sendControl(this.address, this.type, this.frameCount, checkValue);
		} catch (Exception e) {
			e.printStackTrace();
			this.cloudLockManager.setDeviceCallback(this.callback);
			if (this.firmwareCallback != null) {
				this.firmwareCallback.onError(2, ErrorMessages.getMessage(2));
			}

		}
	}

	@Override
	public void onCommandError(int errCode, String errMsg) {
		Logger.trace(TAG, "errCode:" + errCode + " errMsg:" + errMsg + " updateStatus:" + updateStatus.get());
		// While JUMPING, error -5 is ignored. While JUMPED, error 6 disconnects, so
		// reconnectListener reconnects and resends the header.
		if (-5 == errCode && this.updateStatus.get() == UpdateStatus.JUMPING) {
			// ignore
		} else if (6 == errCode && this.updateStatus.get() == UpdateStatus.JUMPED) {
			// 出错，则断开连接，然后断开连接回调，在回调中重新连接，然后设置固件
			this.cloudLockManager.disconnect(this.address);
		} else {
			// other error, report
			this.firmwareCallback.onError(errCode, errMsg);
		}

	}

	@Override
	public void onTimeout() {
		Logger.trace(TAG, "UpdateFirmwareProcess onTimeOut updateStatus:" + this.updateStatus);
		// During the jump a timeout becomes a disconnect, which reconnectListener retries;
		// otherwise it ends the update as TIMED_OUT.
		if (this.updateStatus.get() != UpdateStatus.JUMPING && this.updateStatus.get() != UpdateStatus.JUMPED) {
			this.firmwareCallback.onTimeout();
			this.updateStatus.set(UpdateStatus.TIMED_OUT);
		} else {
			this.cloudLockManager.disconnect(this.address);
		}

	}

	@Override
	public void onFinished() {
		this.firmwareCallback.onBootDone();
		if (!this.hasFrames()) {
			this.firmwareCallback.onError(2, ErrorMessages.getMessage(2));
		} else {
			this.firmwareCallback.onNextFrame();  //固件升级首帧回调
			byte[] frame = this.frames.remove(0);
			this.currentFrame = frame;
			// RECONNECTING becomes SENDING here, but RESENDING is left as it is.
			if (this.updateStatus.get() != UpdateStatus.RESENDING) {
				this.updateStatus.set(UpdateStatus.SENDING);
			}

			this.commandSender.sendQuery(this.address, (byte) this.type, this.frameIndex, frame);

		}
	}

	@Override
	public void onValue(short receivedFrameIndex) {
		// The reply to the last frame ends the update before its index is checked. With frameCount
		// 3, the replies for frames 1 and 2 each send the next frame, and the reply for frame 3
		// finishes.
		boolean isDone = this.frameIndex == frameCount;
		//进度回调
		this.firmwareCallback.onProgress(this.frameIndex, this.frameCount, isDone);
		if (isDone) {
			this.updateStatus.set(UpdateStatus.FINISHED);
			this.frames.clear();
			this.cloudLockManager.disconnect(this.address);  //断开回调
		} else {
			if (this.frameIndex != receivedFrameIndex) {
				this.firmwareCallback.onError(2, ErrorMessages.getMessage(2));  //帧错误
			} else {
				++this.frameIndex;
				this.commandSender.sendQuery(this.address, (byte) this.type, this.frameIndex, this.frames.remove(0));
			}
		}

	}

	@Override
	public void onCommandSuccess() {
		Logger.trace(TAG, "onJumpToBootOrAppSuccess");
		// 设置状态，然后发送固件
		this.updateStatus.set(UpdateStatus.JUMPED);
		this.sendFrames();
	}

    /**
     * 开始发送固件
     */
	public void startUpdate() {
	    // 检查文件存在
		Logger.trace(TAG, "UpdateFirmwareProcess start 1");
		if (!FileUtils.exists(this.firmwareFile)) {
			this.firmwareCallback.onError(2, ErrorMessages.getMessage(2));
			return;
		} else {
			Logger.trace(TAG, "UpdateFirmwareProcess start 2");
			// 设置连接回调监听，断开重连，然后回调执行升级
			this.cloudLockManager.setDeviceCallback(this.reconnectListener);
			// 设置重启命令
			this.commandSender.sendSetting(this.address, this.type, VersionFlag.DEFAULT);
			// Set after sendSetting returns, so an error that sendSetting reports immediately,
			// such as a missing client, sees the previous state.
			this.updateStatus.set(UpdateStatus.JUMPING);
		}
	}

}
