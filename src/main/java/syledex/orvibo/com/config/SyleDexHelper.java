/*
 * Runs a device setup session over a Wi-Fi access point. It checks that the phone is on a
 * supported access point, opens a TCP link to the gateway through a shared socket client, and
 * sends framed JSON commands. Socket events come back as caller callbacks carrying numeric error
 * codes. Connect and send work runs on a small thread pool, while scan results are gathered into a
 * list and handed to the send listener. homemateConnect must come first because it builds the pool
 * and handler that homemateSend uses, and homemateClose tears them down.
 */
package syledex.orvibo.com.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import syledex.orvibo.com.config.ap.ApConfig;
import syledex.orvibo.com.config.ap.ApSocketClient;
import syledex.orvibo.com.config.ap.EntityWifi;
import syledex.orvibo.com.config.ap.WifiHelper;
import syledex.orvibo.com.config.util.HomeMateLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the socket client's connection listener, so the socket events handled at the end of this
 * class drive the registered callbacks.
 */
public class SyleDexHelper  implements ApSocketClient.ConnectionListener {
    /**
     * A scan is reported only once this many entries are collected; a shorter list is reported as
     * an empty string.
     */
    private static final int CACHE_WIFI_SIZE = 5;
    /**
     * Static, so the socket client and Wi-Fi helper are shared by every use of the class rather
     * than held per instance.
     */
    private static ApSocketClient apTcpClient;
    private static WifiHelper apWifiHelper;
    private ThreadPoolExecutor threadPool;
    private Handler mHandler;
    /**
     * Collects cmd 80 scan replies between a scan request and its report.
     */
    private List<EntityWifi> entityWifiList = new ArrayList<>();
    private static final int SCANE_WIFI_CALLBACK_WHAT = 1;
    /**
     * Milliseconds to wait after a scan request before reporting whatever has been collected.
     */
    private static final long DELAY_TIME = 3000;
    private IHomemateConnectCallBackListener homemateConnectCallBackListener;
    private IHomemateOnCloseCallBackListener homemateOnCloseCallBackListener;
    private IHomemateSendCallBackListener homemateSendCallBackListener;
    private Context mContext;

    /**
     * The context is kept so that init can build the Wi-Fi helper on each connect.
     */
    private SyleDexHelper(Context context){
        this.mContext=context;
    }
    /**
     * Receives error 4 when the phone is not on a supported access point, and error 1 when the TCP
     * connection fails.
     */
    public interface IHomemateConnectCallBackListener {
        void homemateOnError(int code);

        void homemateOnConnect();

    }

    /**
     * homemateOnClose fires once per registration; error 3 reports a socket timeout.
     */
    public interface IHomemateOnCloseCallBackListener {
        void homemateOnError(int code);

        void homemateOnClose();
    }

    /**
     * Gets every reply that is not a scan entry, batched scan results, and error 2 when a send
     * fails.
     */
    public interface IHomemateSendCallBackListener {
        void homemateOnError(int code);

        void homemateOnMessage(String msg);
    }

    private static volatile SyleDexHelper  instance;

    /**
     * Double-checked locking on a volatile field, so only one instance is ever built; the context
     * from the first call is the one kept.
     */
    public static SyleDexHelper getInstance(Context context){
        if (instance ==null){
            synchronized(SyleDexHelper.class){
                if (instance ==null){
                    instance=new SyleDexHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds only the parts that are missing, so repeated connects reuse the existing pool and
     * handler until homemateClose clears them.
     */
    private void init(Context context) {
        if (apWifiHelper == null) {
            apWifiHelper = new WifiHelper(context);
        }
        if (threadPool == null) {
            // Two core and four maximum threads, with a queue of three. When all four are busy and
            // the queue is full, the oldest queued task is dropped to make room.
            threadPool = new ThreadPoolExecutor(2, 4, 3,//闲置时间
                    TimeUnit.SECONDS, 
                    new ArrayBlockingQueue<Runnable>(3), 
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        if (mHandler == null) {
            // Bound to the main looper, so the delayed scan report reaches the listener on the UI
            // thread.
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case SCANE_WIFI_CALLBACK_WHAT:
                            String scanResultStr = "";
                            // For example, three entries collected after three seconds give an
                            // empty string, not a partial array.
                            if(entityWifiList!=null && entityWifiList.size()>=CACHE_WIFI_SIZE){
                                scanResultStr = new Gson().toJson(entityWifiList);
                            }
                            if (homemateSendCallBackListener != null) {
                                homemateSendCallBackListener.homemateOnMessage(scanResultStr);
                            }
                            break;
                    }
                }
            };
        }
    }


    /**
     * Passes when the helper reports a connection to either the fixed access point name or the
     * configured prefix; without a helper it fails.
     */
    private  boolean isConnectSupportAp() {
        if (apWifiHelper !=null
                && (apWifiHelper.isConnectedToAp("alink_ORVIBO") || apWifiHelper.isConnectedToAp(ApConfig.ssidPrefix))){
            HomeMateLogger.getCommLogger().logDebug("连接的到了支持绑定的wifi");
            return true;
        }
        HomeMateLogger.getCommLogger().logDebug("连接的到了不绑定的wifi");
        return false;
    }

    public void homemateClose(SyleDexHelper.IHomemateOnCloseCallBackListener homemateOnCloseCallBackListener){
        this.homemateOnCloseCallBackListener = homemateOnCloseCallBackListener;
        // The client is disconnected before its reference is cleared, so the next connect obtains
        // it again through getInstance.
        if (apTcpClient != null) {
            apTcpClient.disconnect();
            apTcpClient =null;
        }
        apWifiHelper=null;
        if (threadPool!=null){
            threadPool.shutdownNow();
            threadPool=null;
        }
        if (entityWifiList!= null){
            entityWifiList.clear();
            entityWifiList =null;
        }
        if (mHandler!=null) {
            mHandler.removeCallbacks(null);
            mHandler=null;
        }

        homemateConnectCallBackListener=null;
        homemateSendCallBackListener=null;
    }

    /**
     * Error 4 is reported at once when the phone is not on a supported access point; otherwise
     * success or failure arrives later through onConnectSuccess or onConnectFail.
     */
    public void homemateConnect(IHomemateConnectCallBackListener connectCallBackListener){
        this.homemateConnectCallBackListener = connectCallBackListener;
//            1、判断wifi是否会连接
        init(mContext);
        //            2、连接tcp通道
        if (isConnectSupportAp()){
            // An existing client is disconnected but kept, so getInstance only runs on the first
            // connect or after homemateClose.
            if (apTcpClient != null) {
                apTcpClient.disconnect();
            }
            if (apTcpClient == null) {
                apTcpClient = ApSocketClient.getInstance();
            }
            if (apTcpClient !=null) {
                threadPool.execute(new SyleDexConnectTcpRunnbale());//连接tcp
                apTcpClient.setConnectionListener(this);
            }
        }else{
            if(connectCallBackListener !=null){
                connectCallBackListener.homemateOnError(4);
            }
        }
    }

    //发送数据
    public void homemateSend(String data, IHomemateSendCallBackListener sendCallBackListener){
        // Each call replaces the send listener, so replies and errors go to whichever caller sent
        // last.
        this.homemateSendCallBackListener = sendCallBackListener;
        if (apTcpClient !=null){
            if (data !=null){
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int cmd = jsonObject.getInt("cmd");
                    // A scan empties the list and restarts the three-second timer. Two quick scans
                    // therefore yield one report, timed from the second.
                    if (cmd == 80){//发的是扫描路由器指令时，延时返回数据
                        if (entityWifiList != null) {
                            entityWifiList.clear();
                        }
                        mHandler.removeMessages(SCANE_WIFI_CALLBACK_WHAT);
                        mHandler.sendEmptyMessageDelayed(SCANE_WIFI_CALLBACK_WHAT,DELAY_TIME);
                    }else{
                        // Any other command cancels a pending scan report, so a late timer cannot
                        // deliver stale results.
                        mHandler.removeMessages(SCANE_WIFI_CALLBACK_WHAT);//其他指令，移除所有已发送的扫描路由器指令
                    }
                } catch (JSONException e) {
                    // Unparsable data is still framed and sent below; only the scan timer handling
                    // is skipped.
                    e.printStackTrace();
                }
                SyleDexSendMsgRunnable syleDexSendMsgRunnable = new SyleDexSendMsgRunnable();
                // 拼接成的数据包，然后通过tcp连接发送
                syleDexSendMsgRunnable.setData(ApSocketClient.buildCommand(data, "pk"));
                threadPool.execute(syleDexSendMsgRunnable);
            }else {
                HomeMateLogger.getCommLogger().logDebug("data is empty");
            }
        }else{
            HomeMateLogger.getCommLogger().logDebug("apTcpClient =null");
        }
    }

    /**
     * Toggles the shared logger for this whole module.
     */
    public void initSdk(boolean isPrintLog){
        HomeMateLogger.setEnabled(isPrintLog);
    }

    // 发送消息
    class SyleDexSendMsgRunnable implements Runnable {

        private byte[] data;

        @Override
        public void run() {
            // Runs on a pool thread, so the send stays off the caller's thread.
            apTcpClient.send(data);
        }

        public void setData(byte[] data) {
            this.data = data;
        }
    }

    //连接tcp
    class SyleDexConnectTcpRunnbale implements Runnable {
        @Override
        public void run() {
            // The device is reached at the Wi-Fi gateway address on TCP port 8295; the settings
            // homemate.ap.address and homemate.ap.port point this at another place (this machine).
            String gatewayIp = System.getProperty("homemate.ap.address", apWifiHelper.getGatewayIp());
            apTcpClient.connect(gatewayIp, Integer.getInteger("homemate.ap.port", 8295));
        }
    }

    /**
     * Scan replies (cmd 80) are parsed into entries and batched, and every other reply is passed
     * through as received.
     */
    @Override
    public void onReceive(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int cmd = jsonObject.getInt("cmd");
            try {
                if(cmd == 80){ // 收到扫描wifi消息
                    Gson gson = new Gson();
                    EntityWifi entityWifi = gson.fromJson(jsonObject.toString(), EntityWifi.class);
                    if (entityWifi!=null){
                        if (entityWifiList ==null){
                            entityWifiList =new ArrayList<>();
                        }
                        if (entityWifiList !=null){
                            entityWifiList.add(entityWifi);
                            HomeMateLogger.getCommLogger().logDebug("entityWifiList size=" + entityWifiList.size());
                        }
                    }
                    // With five entries the whole list goes out at once and the timer is
                    // cancelled. Each later entry, the sixth for instance, sends the grown list
                    // again.
                    if (entityWifiList !=null&& entityWifiList.size()>=CACHE_WIFI_SIZE){
                        // Reassigning data means the closing debug log shows the batched JSON
                        // rather than the single reply.
                        data = gson.toJson(entityWifiList);
                        mHandler.removeMessages(SCANE_WIFI_CALLBACK_WHAT);//收到了扫描路由器返回的消息，移除所有已发送的扫描路由器指令。
                        if (homemateSendCallBackListener != null) {
                            homemateSendCallBackListener.homemateOnMessage(data);
                        }
                    }
                }else{
                    if (homemateSendCallBackListener != null) {
                        homemateSendCallBackListener.homemateOnMessage(data);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                HomeMateLogger.getCommLogger().logError(e);
            }
        }catch (JSONException e) {
            e.printStackTrace();
            HomeMateLogger.getCommLogger().logError(e);
        }

        // Reached even when parsing failed, since both catch blocks only log.
        HomeMateLogger.getCommLogger().logDebug("onReceive 运行到最后了"+data);
    }

    @Override
    public void onConnectClose() {
        if (homemateOnCloseCallBackListener != null) {
            homemateOnCloseCallBackListener.homemateOnClose();
            // Cleared after use, so a second close event is not reported to the same listener.
            homemateOnCloseCallBackListener=null;
        }
    }

    @Override
    public void onConnectFail() {
        if(homemateConnectCallBackListener !=null){
            homemateConnectCallBackListener.homemateOnError(1);
        }
    }

    @Override
    public void onSendFail() {
        if(homemateSendCallBackListener !=null){
            homemateSendCallBackListener.homemateOnError(2);
        }
    }

    @Override
    public void onConnectSuccess() {
        // The access point is checked again, because the phone may have left the supported network
        // while the connection was opening.
        if (isConnectSupportAp()){
            if(homemateConnectCallBackListener !=null){
                homemateConnectCallBackListener.homemateOnConnect();
            }
        }else{
            if (homemateConnectCallBackListener !=null){
                homemateConnectCallBackListener.homemateOnError(4);
            }
            HomeMateLogger.getCommLogger().logDebug("连接的不是支持的wifi");
        }
    }

    @Override
    public void onTimeout() {
        // A timeout is reported through the close listener, not the connect or send listener.
        if(homemateOnCloseCallBackListener !=null){
            homemateOnCloseCallBackListener.homemateOnError(3);
        }
    }
}
