/*
 * Answers the lock's 0x58 report with an empty status-0 message and relies on the parsing
 * inherited from GetRegistStatusCommand for the report data.
 */
package com.ut.unilink.cloudLock.transport.write;

import com.ut.unilink.cloudLock.protocol.command.GetRegistStatusCommand;
import com.ut.unilink.cloudLock.transport.LockMessage;

/**
 * 锁主动上报的钥匙写入结果 0x58，数据格式与录入状态 0x57 相同，收到后回复确认
 */
public class WriteKeyCommand extends GetRegistStatusCommand {

    @Override
    public LockMessage buildRequest() {
        LockMessage command = new LockMessage();
        command.setCommand((byte) 0x58);
        command.setStatus(0);
        return command;
    }

    /**
     * True only for 0x58.
     */
    public static boolean isWriteCommandCode(int code) {
        return code == 0x58;
    }
}
