/*
 * Sends the four update commands (setting, data, frame query and control) over the client the
 * connection manager holds for an address, and maps each outcome onto one CommandCallback. A
 * missing client is reported at once as error -2, and invalid flags as error 2, without sending
 * anything. Setting and data success reach onCommandSuccess, a frame query's Short reply reaches
 * onValue, and control success reaches onFinished. Timeouts go to onTimeout in every case.
 */
package com.ut.unilink.frame.command;

import com.ut.unilink.cloudLock.LockConnectionManager;
import com.ut.unilink.cloudLock.transport.LockClient;
import com.ut.unilink.cloudLock.request.Callback;
import com.ut.unilink.cloudLock.request.ErrorMessages;
import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.protocol.write.SendUpdateHeader;
import com.ut.unilink.cloudLock.protocol.write.DataCommand;
import com.ut.unilink.cloudLock.protocol.write.SendFirmwareFrame;
import com.ut.unilink.cloudLock.protocol.write.SettingCommand;
import com.ut.unilink.persisant.PersistType;
import com.ut.unilink.persisant.VersionFlag;

public class CommandSender {

    // 接口回调
	public interface CommandCallback {

	    // 异常回调
		void onCommandError(int errCode, String errMsg);

		// 超时
		void onTimeout();
		// 设置命令或数据命令成功
		void onCommandSuccess();
		// 执行后台update命令
		void onFinished();

		// query命令值回调
		void onValue(short value);
	}

	private LockConnectionManager manager;
	private CommandCallback callback;


    /**
     * @param manager 蓝牙连接管理器
     * @param callback 接口回调
     */
	public CommandSender(LockConnectionManager manager, CommandCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

    /**
     * 设置重启命令
     * @param address 蓝牙mac地址
     * @param persistFlag 持久化标志
     * @param versionFlag 版本标志
     */
	public void sendSetting(String address, int persistFlag, int versionFlag) {
		// The client is looked up on each call, so the callback gets -2 whenever the manager holds
		// no client for the address.
		final LockClient connection = this.manager.getClient(address);

		if (null == connection) {
			this.callback.onCommandError(-2, ErrorMessages.getMessage(-2));
		} else if (PersistType.isValid(persistFlag) && VersionFlag.isValid(versionFlag)) {
			connection.setTimeoutMs(2000);
			Request<Void> command = new SettingCommand(persistFlag, versionFlag);
			command.setConnection(connection);
			command.execute(new Callback<Void>() {
				@Override
				public void onError(int errCode, String errMsg) {
					CommandSender.this.callback.onCommandError(errCode, errMsg);
				}

				@Override
				public void success(Void value) {
					CommandSender.this.callback.onCommandSuccess();
				}

				@Override
				public void timeout() {
					CommandSender.this.callback.onTimeout();
				}
			});
		} else {
			this.callback.onCommandError(2, ErrorMessages.getMessage(2));
		}
	}

    /**
     * 发送数据命令
     * @param address 蓝牙mac地址
     * @param frameIndex 帧序号
     * @param frameData 帧内容
     */
	public void sendData(String address, int frameIndex, byte[] frameData) {
		final LockClient connection = this.manager.getClient(address);

		if (null == connection) {
			this.callback.onCommandError(-2, ErrorMessages.getMessage(-2));
		} else if (!VersionFlag.isValid(frameIndex)) {
			this.callback.onCommandError(2, ErrorMessages.getMessage(2));
		} else {
			connection.setTimeoutMs(2000);
			Request<Void> command = new DataCommand(frameIndex, frameData);
			command.setConnection(connection);
			command.execute(new Callback<Void>() {
				@Override
				public void onError(int errCode, String errMsg) {
					CommandSender.this.callback.onCommandError(errCode, errMsg);
				}

				@Override
				public void success(Void value) {
					CommandSender.this.callback.onCommandSuccess();
				}

				@Override
				public void timeout() {
					CommandSender.this.callback.onTimeout();
				}
			});
        }
	}

    /**
     * 发送固件帧
     * @param address 蓝牙mac地址
     * @param pid 类型
     * @param frameIndex 帧序号
     * @param frameData 帧内容
     */
	public void sendQuery(String address, byte pid, short frameIndex, byte[] frameData) {
		final LockClient connection = this.manager.getClient(address);

		if (null == connection) {
			this.callback.onCommandError(-2, ErrorMessages.getMessage(-2));
		} else {
			// Firmware frames get four seconds, twice the timeout used for setting and data.
			connection.setTimeoutMs(4000);
			Request<Short> command = new SendFirmwareFrame(pid, frameIndex, frameData);
			command.setConnection(connection);
			command.execute(new Callback<Short>() {
				@Override
				public void onError(int errCode, String errMsg) {
					CommandSender.this.callback.onCommandError(errCode, errMsg);
				}

				@Override
				public void success(Short value) {
					// FirmwareUpdater compares this value with the index of the frame it just
					// sent.
					CommandSender.this.callback.onValue(value);
				}

				@Override
				public void timeout() {
					CommandSender.this.callback.onTimeout();
				}
			});
		}
	}

    /**
     * 执行后台update命令
     * @param address 蓝牙mac地址
     * @param type 持久化标志
     * @param frameCount 升级用的帧总数
     * @param checksum 固件校验
     */
	public void sendControl(String address, int type, int frameCount, int checksum) {
		final LockClient connection = this.manager.getClient(address);

		if (null == connection) {
			this.callback.onCommandError(-2, ErrorMessages.getMessage(-2));
		} else if (!PersistType.isValid(type)) {
			this.callback.onCommandError(2, ErrorMessages.getMessage(2));
		} else {
			// Unlike the other three methods, this one sets no timeout on the client before
			// sending.
			Request<Void> command = new SendUpdateHeader(type, frameCount, checksum);
			command.setConnection(connection);
			command.execute(new Callback<Void>() {
				@Override
				public void onError(int errCode, String errMsg) {
					CommandSender.this.callback.onCommandError(errCode, errMsg);
				}

				@Override
				public void success(Void value) {
					// Success reports onFinished and not onCommandSuccess, which tells the control step
					// apart from setting and data.
					CommandSender.this.callback.onFinished();
				}

				@Override
				public void timeout() {
					CommandSender.this.callback.onTimeout();
				}
			});
		}
	}
}
