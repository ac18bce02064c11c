/*
 * Passes its arguments straight to KeyOperation and changes only the command code it returns.
 */
package com.ut.unilink.cloudLock.protocol.command;

import com.ut.unilink.cloudLock.protocol.write.KeyOperation;

/**
 * 分页版的钥匙权限操作，命令字 0x61，报文与结果同 KeyOperation
 */
public class KeyOperationCommand extends KeyOperation {

    public KeyOperationCommand(int command, boolean flag, int param, int[] params) {
        super(command, flag, param, params);
    }

    @Override
    protected byte commandCode() {
        return 0x61;
    }
}
