/*
 * Wraps a GetKeyInfoCommand: building and parsing both delegate to the one instance created in the
 * constructor, and the parsed key list is placed in a Result.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.protocol.command.GetKeyInfoCommand;
import com.ut.unilink.cloudLock.protocol.data.KeyInfo;
import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.util.List;

/**
 * 读取钥匙信息，报文与 GetKeyInfoCommand 相同，结果包装为 Result
 */
public class ReadKeyInfos extends Request<ReadKeyInfos.Result> {
    /**
     * buildRequest and parseResponse share this object, so its settings are fixed at construction.
     */
    private GetKeyInfoCommand query;

    public ReadKeyInfos(boolean queryAll, int index, int[] keyIds) {
        this.query = new GetKeyInfoCommand(queryAll, index, keyIds);
    }

    @Override
    public LockMessage buildRequest() {
        return query.buildRequest();
    }

    @Override
    public Result parseResponse(LockMessage resp) {
        Result result = new Result();
        result.keys = query.parseResponse(resp);
        return result;
    }

    public static class Result {
        public List<KeyInfo> keys;
    }
}
