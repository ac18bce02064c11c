/*
 * Turns a camera player error code into a Chinese message for the user, falling back to the code
 * itself as text.
 */
package com.ut.smarthome.v3.ui.device.camera;

public class ErrorMessageMapper {
    
    public static String getErrorMessage(int errorCode) {
        // Codes not listed below return their decimal text; for example, 12345 gives "12345".
        String errMsg = "" + errorCode;
        switch (errorCode) {
            // Two codes share the connection-interrupted message.
            case 390027:
            case 395454:
                errMsg = "连接中断";
                break;
            case 395547:
                errMsg = "超过账号下同时播放人数";
                break;
            case 395546:
                errMsg = "超过单个设备同时播放人数";
                break;
            case 395405:
                errMsg = "网络超时";
                break;
            case 120006:
            case 20006:
                errMsg = "网络异常";
                break;
                
            case 110029:
                errMsg = "调用频率超过个人版账户频率限制20次/分钟";
                break;
        }
        return errMsg;
    }
}
