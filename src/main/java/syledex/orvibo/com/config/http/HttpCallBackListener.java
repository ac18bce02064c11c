package syledex.orvibo.com.config.http;

/**
 * Http回调接口
 */
public interface HttpCallBackListener {

    /**
     * Called when the server's answer is read, even when status is non-zero. errorCode and
     * errorMsg only carry values when status is not 0, and obj may be null.
     */
    public void callBackSuccess(int status, int errorCode, String errorMsg, Object obj);//返回信息

    /**
     * Called when the request itself fails with an IOException or its answer cannot be read. msg
     * is that exception's message, which may be null.
     */
    public void callBackFail(String msg);//请求失败

}
