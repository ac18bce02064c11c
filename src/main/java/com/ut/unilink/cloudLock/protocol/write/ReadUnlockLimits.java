/*
 * Delegates building and parsing to a GetUnlockLimitsCommand created with argument 1, and returns
 * only its limits list in a Result.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.protocol.command.GetUnlockLimitsCommand;
import com.ut.unilink.cloudLock.protocol.data.UnlockLimitInfo;
import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.util.List;

/**
 * 读取全部开锁次数限制，报文与模式1的 GetUnlockLimitsCommand 相同
 */
public class ReadUnlockLimits extends Request<ReadUnlockLimits.Result> {
    private GetUnlockLimitsCommand query = new GetUnlockLimitsCommand(1);

    @Override
    public LockMessage buildRequest() {
        return query.buildRequest();
    }

    @Override
    public Result parseResponse(LockMessage resp) {
        Result result = new Result();
        // Only the limits field of the delegate's parsed response is kept; anything else it
        // carries is dropped.
        result.limits = query.parseResponse(resp).limits;
        return result;
    }

    public static class Result {
        public List<UnlockLimitInfo> limits;
    }
}
