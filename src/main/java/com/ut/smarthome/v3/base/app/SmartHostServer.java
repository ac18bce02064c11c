/*
 * Keeps one shared object that finds smart home hosts on the local network, keeps their stored IP
 * and port current, and turns host state reports into stored device status. getInstance wires the
 * DAO, a UDP source built from the MAC bytes read through the context, and an EventBus
 * registration; close undoes all three so the next getInstance builds a fresh object. Hosts are
 * looked up either once per org through startSearch, or on a timer through startSearchLoop, which
 * probes a web URL first and broadcasts over UDP only when that probe fails. Device states come
 * from a direct UDP read or from pushed UDP messages. Both go through one byte parser, are grouped
 * by device id and are then written to the database, with a status change event posted for each
 * product dev.
 */
package com.ut.smarthome.v3.base.app;

import android.content.Context;

import com.google.gson.Gson;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.RawRequestService;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.database.SmartHomeDao;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.HostDeviceBaseData;
import com.ut.smarthome.v3.base.model.MelekData;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.base.model.pushData.PushMessageBody;
import com.ut.smarthome.v3.common.network.converter.GsonConverterFactory;
import com.ut.smarthome.v3.common.udp.Data.HostDeviceInfo;
import com.ut.smarthome.v3.common.udp.Msg;
import com.ut.smarthome.v3.common.udp.UdpDataSource;
import com.ut.smarthome.v3.common.udp.cmd.BroadcastCallBack;
import com.ut.smarthome.v3.common.udp.cmd.ReadDeviceStateHelper;
import com.ut.smarthome.v3.common.udp.cmd.UDPCallBack;
import com.ut.smarthome.v3.common.ui.ValueCallback;
import com.ut.smarthome.v3.common.util.AppUtil;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.common.util.HexUtil;
import com.ut.smarthome.v3.common.util.JsonUtil;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.common.util.MacAddressUtil;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Singleton holding the database access, UDP transport and search timer that the methods below
 * share.
 */
public class SmartHostServer {
    private SmartHomeDao dataDao;
    /**
     * Set in getInstance and nulled in close, so a reference kept after close sees the old
     * instance without a UDP source.
     */
    private UdpDataSource udpDataSource;
    private static SmartHostServer sInstance;
    /**
     * Retrofit service used only to check internet reachability; it is built lazily by the first
     * startSearchLoop and reused afterwards.
     */
    private RawRequestService pingServer;

    /**
     * Subscription of the running search timer; startSearchLoop and close dispose it, so at most
     * one timer runs per instance.
     */
    private Disposable looperSearchHost;

    private SmartHostServer(){ }

    /**
     * Takes the same class lock as getInstance, so teardown cannot interleave with construction.
     * It stops the timer, closes UDP and unregisters from EventBus before clearing the singleton,
     * so no message handler or tick reaches a discarded object.
     */
    public static void close() {
        synchronized (SmartHostServer.class){
            if(sInstance != null) {
                LogUtil.logEmpty("Create SmartHostServer close.");
                if(sInstance.looperSearchHost != null && !sInstance.looperSearchHost.isDisposed())
                    sInstance.looperSearchHost.dispose();

                if (sInstance.udpDataSource != null) {
                    sInstance.udpDataSource.close();
                    sInstance.udpDataSource = null;
                }
                if (EventBus.getDefault().isRegistered(sInstance))
                    EventBus.getDefault().unregister(sInstance);

                sInstance = null;
            }
        }
    }

    /**
     * Double-checked creation: the outer null check avoids locking on each call and the inner one
     * stops two threads from both building an instance. The context is read only on first
     * creation; later calls ignore it.
     */
    public static SmartHostServer getInstance(Context context) {
        if (sInstance == null){
            LogUtil.logEmpty("Create SmartHostServer.");
            synchronized (SmartHostServer.class){
                if(sInstance == null) {
                    sInstance = new SmartHostServer();
                    sInstance.dataDao = AppDataBase.getInstance(context).getSmartHomeDao();
                    byte[] mac = MacAddressUtil.getMacBytes(context);
                    sInstance.udpDataSource = UdpDataSource.getInstance(mac);
                    // Registration lets receiverUdpMessage get Msg events posted on the default
                    // EventBus.
                    if (!EventBus.getDefault().isRegistered(sInstance))
                        EventBus.getDefault().register(sInstance);
                }
            }
        }

        return sInstance;
    }

    /**
     * Stored hosts of the org are read synchronously on the caller's thread, while the UDP
     * broadcast runs on the io scheduler. The callback gets those same stored host objects, some
     * of them with refreshed addresses, or null when the search times out or fails.
     */
    public void startSearch(long orgId, final ValueCallback<List<SmartHomeHost>> callback) {
        List<SmartHomeHost> hosts = dataDao.getSmartHomeHostsByOrg(orgId);

        LogUtil.errorFormat("本地主机列表：%s", new Gson().toJson(hosts));

        Observable.just(orgId)
            .subscribeOn(Schedulers.io())
            .doOnNext(id -> searchHostFromUdp(hostInfos -> {
                if (hostInfos == null) {
                    callback.accept(null);
                    return;
                }

                // For each pair the helper gives, a stored host is updated only when its MAC
                // matches and the found IP differs from the stored one; when the IP is unchanged
                // the port is not rewritten either.
                CollectionUtil.forEachPair(hostInfos, hosts, (left, right) -> {
                    String ipAddress = AppUtil.bytesToDottedDecimal(left.iPAddress);
                    if (AppUtil.macToString(left.mac).equals(right.getMacAddr())) {
                        if (!ipAddress.equals(right.getIpAddress())) {
                            right.setIpAddress(ipAddress);
                            // Port is two big-endian bytes with the sign masked off, e.g. 0x1F,
                            // 0x90 gives 31 * 256 + 144 = 8080.
                            right.setPort((left.port[0] & 0xFF) * 256 + (left.port[1] & 0xFF));
                            dataDao.updateSmartHomeHost(right);
                            LogUtil.errorFormat("更新了主机mac %s的ip地址，改为%s", right.getMacAddr(), ipAddress);
                        }
                    }
                });

                callback.accept(hosts);
            }))
            .doOnError(Throwable::printStackTrace)
            .subscribe();
    }

    /**
     * Asks ApiManager to sync its cache file only when its cache is not loaded yet; it is called
     * on every successful reachability tick, so after one load the later calls return at once.
     */
    private void checkAndGetCFile(){
        if(ApiManager.getInstance().isCacheLoaded())
            return;

        ApiManager.getInstance().syncCacheFile();
    }

    /**
     * Each call replaces any earlier timer. The callback gets null while the internet is
     * reachable, and a host list when it is not; that list comes either straight from storage or
     * after a UDP search.
     */
    public void startSearchLoop(final ValueCallback<List<SmartHomeHost>> callback) {
        if(looperSearchHost != null && !looperSearchHost.isDisposed())
            looperSearchHost.dispose();

        if(pingServer == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://www.baidu.com/");
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            pingServer = builder.build().create(RawRequestService.class);
        }

        // First tick after 6 seconds, then one every 12 seconds; ticks are emitted on the single
        // scheduler and each probe runs on io.
        looperSearchHost = Observable.interval(6, 12, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.single())
                .subscribe(tick -> pingServer.fetchRawUrl("https://www.baidu.com/")
                        .subscribeOn(Schedulers.io())
                        .timeout(10, TimeUnit.SECONDS)
                        .doOnNext(s -> {
                            // A successful probe means the network is online, so no UDP search
                            // happens on this tick.
                            callback.accept(null);
                            checkAndGetCFile();
                            LogUtil.error("host udp search stopped. network online");
                        })
                        .onErrorResumeNext(observer -> {
                            LogUtil.error("host udp search started");
                            List<SmartHomeHost> hosts = dataDao.getSmartHomeHosts();
                            // When no stored host lacks an IP, e.g. both hosts have addresses, the
                            // select is empty and the stored list is returned without
                            // broadcasting.
                            if(CollectionUtil.select(hosts, item -> item.getIpAddress() == null || item.getIpAddress().length() == 0).size() == 0){
                                LogUtil.error("host everyone get ip address, device_curtainstop searching");
                                callback.accept(hosts);
                            }
                            else {
                                LogUtil.error("host udp search started");
                                searchHostFromUdp(hostInfos -> searchResultHandle(hosts, hostInfos, callback));
                            }
                        })
                        .subscribe());
    }

    /**
     * A failed search yields an empty list here, where startSearch yields null. Only matched hosts
     * whose IP is still empty are filled in and saved; hosts that already have an address keep it
     * even when the search reports another.
     */
    private void searchResultHandle(List<SmartHomeHost> hosts, List<HostDeviceInfo> hostInfos, final ValueCallback<List<SmartHomeHost>> callback){
        if (hostInfos == null)
            callback.accept(new ArrayList<>());
        else {
            CollectionUtil.forEachPair(hostInfos, hosts, (left, right) -> {
                if((AppUtil.macToString(left.mac).equals(right.getMacAddr())) &&
                        (right.getIpAddress() == null || right.getIpAddress().length() == 0)){
                    setupHostIpAndPort(left, right);
                    dataDao.updateSmartHomeHost(right);
                }
            });

            callback.accept(hosts);
        }
    }

    /**
     * Maps the three broadcast outcomes onto one callback: the found host infos on success, null
     * on timeout or failure. A null callback means no broadcast is sent at all.
     */
    private void searchHostFromUdp(final ValueCallback<List<HostDeviceInfo>> callback) {
        if (callback == null)
            return;

        this.udpDataSource.searchHost(new BroadcastCallBack<HostDeviceInfo>() {
            @Override
            public void timeout() {
                callback.accept(null);
            }

            @Override
            public void success(List<HostDeviceInfo> successDevices) {
                callback.accept(successDevices);
            }

            @Override
            public void fail(List<Integer> sockIds) {
                callback.accept(null);
            }
        });
    }

    /**
     * Copies the found IP as dotted decimal and the two-byte big-endian port into the host without
     * saving it; the caller persists it.
     */
    private void setupHostIpAndPort(HostDeviceInfo hostDeviceInfo, SmartHomeHost host){
        host.setIpAddress(AppUtil.bytesToDottedDecimal(hostDeviceInfo.iPAddress));
        host.setPort((hostDeviceInfo.port[0] & 0xFF) * 256 + (hostDeviceInfo.port[1] & 0xFF));
    }

    /**
     * MAC is upper-cased before the request. Fail and timeout are ignored, so a failed read leaves
     * stored device state and online flags unchanged.
     */
    public void getDeviceStateByUDP(SmartHomeHost host) {
        this.udpDataSource.getDeviceStates(host.getIpAddress(), host.getPort(), host.getMacAddr().toUpperCase(), new UDPCallBack<ReadDeviceStateHelper.Data>() {
            @Override
            public void fail(int code) {

            }

            @Override
            public void success(ReadDeviceStateHelper.Data result) {
                handleDeviceStates(result, host);
            }

            @Override
            public void timeout() {

            }
        });
    }

    /**
     * deviceCounts and deviceStates are paired by index: block i holds deviceCounts[i] device
     * entries. Offline marking runs before the online update, using the ids found in all blocks
     * together.
     */
    private void handleDeviceStates(ReadDeviceStateHelper.Data data, SmartHomeHost host) {
        List<ProductDev> allProdDevs = new ArrayList<>();
        for (int i = 0; i < data.deviceCounts.size(); i++) {
            int deviceCount = data.deviceCounts.get(i);
            byte[] statesBytes = data.deviceStates.get(i);
            List<ProductDev> prodDevs = parseDeviceState(host.getMacAddr(), deviceCount, statesBytes);
            allProdDevs.addAll(prodDevs);
        }
        Map<Long, List<ProductDev>> prodDevMap = parseProDevListToMap(allProdDevs);
        handleOfflineDevices(host, prodDevMap);
        updateDeviceStatusByProductDevMap(prodDevMap);
    }

    /**
     * Devices are taken from the host's whole org and kept only where they belong to this host
     * and their id is not in the set of ids just reported by it, and those are the ones given
     * isOnline = 0. Right after this, updateDeviceStatusByProductDevMap sets the reported devices
     * to 1.
     */
    private void handleOfflineDevices(SmartHomeHost host, Map<Long, List<ProductDev>> prodDevMap) {
        // Keys are device ids that produced at least one parsed state. A device whose only report
        // was an unknown-status value or that had no base data is absent, so it is marked offline
        // here.
        Set<Long> onlineSet = prodDevMap.keySet();
        List<Device> hostDevs = dataDao.getDevicesByOrgId(host.getOrgId());
        hostDevs = CollectionUtil.filter(hostDevs, dev -> dev.getHostId() == host.getId() && !onlineSet.contains(dev.getDeviceId()));
        CollectionUtil.forEach(hostDevs, dev -> {
            dev.setIsOnline(0);
            dataDao.updateDevice(dev);
        });
    }

    /**
     * Each entry is a 2-byte big-endian index number, read as a signed short, then 1, 2 or 4 state
     * bytes, the count depending on the var type of the base data found for that host MAC and
     * index. A short buffer returns what was parsed so far. An index with no base data, or an
     * unsupported var type, gives a count of -1 and stops the whole parse, so later entries in the
     * buffer are dropped.
     */
    private List<ProductDev> parseDeviceState(String hostMac, int deviceCount, byte[] statesBytes) {
        ByteBuffer stateBuff = ByteBuffer.wrap(statesBytes);
        List<ProductDev> result = new ArrayList<>();
        for (int i = 0; i < deviceCount; i++) {
            if (stateBuff.remaining() < 2) return result;
            int indexNo = stateBuff.getShort();
            HostDeviceBaseData hostDeviceBaseData = getDeviceBaseData(hostMac, indexNo);
            int varType = getVarType(hostDeviceBaseData);
            int stateBytesCount = getStateBytesNumber(hostDeviceBaseData);
            if (stateBytesCount < 0 || stateBytesCount > 4) break;
            if (stateBuff.remaining() < stateBytesCount) return result;

            // 状态不足4字节时，数据无法正确转换成int，此处在Buffer不足4字节时从前面补0
            byte[] statesBytes4Int = new byte[4];
            // Right-aligns the state in a 4-byte array so getInt reads it as an unsigned value,
            // e.g. var type 32 with bytes 0x01, 0x2C gives 00 00 01 2C = 300.
            stateBuff.get(statesBytes4Int, 4 - stateBytesCount, stateBytesCount);
            int status = ByteBuffer.wrap(statesBytes4Int).getInt();

            int prodDevId = getProductDevId(hostDeviceBaseData);
            long deviceId = getDeviceId(hostDeviceBaseData);
            // Entries without a positive device id or with the unknown value for their var type
            // are skipped but still consumed, so the buffer stays aligned for the next entry.
            if (deviceId > 0 && !isUnknownStatus(varType, status)) {
                ProductDev dev = ProductDev.createProductDev(deviceId, prodDevId, status);
                dev.setVarType(varType);
                result.add(dev);
            }
        }
        return result;
    }

    /**
     * 判断当前设备状态是否为不可知状态
     */
    private boolean isUnknownStatus(int varType, int status) {
        // Each var type has one fixed status value treated as unknown; type 96 and any other type
        // have none, so for them every status counts as known.
        switch (varType) {
            case 0:
                // 0...0111000
                return status == 0x38;
            case 32:
                // 0...011111111111
                return status == 0x7ff;
            case 64:
                // 0...01111111111111111111
                return status == 0x7ffff;
            default:
                return false;
        }
    }

    /**
     * -1 stands for missing base data and falls through to the default branch of every switch that
     * reads it.
     */
    private int getVarType(HostDeviceBaseData hostDeviceBaseData) {
        if (hostDeviceBaseData != null) {
            return hostDeviceBaseData.getVarType();
        } else {
            return -1;
        }
    }

    private int getProductDevId(HostDeviceBaseData hostDeviceBaseData) {
        if (hostDeviceBaseData != null) {
            return hostDeviceBaseData.getProductDevId();
        } else {
            return -1;
        }
    }

    /**
     * -1 fails the deviceId > 0 test in parseDeviceState, so entries without base data are never
     * stored.
     */
    private long getDeviceId(HostDeviceBaseData baseData) {
        if (baseData != null) {
            return baseData.getDeviceId();
        } else {
            return -1;
        }
    }

    /**
     * Fetches the full base data table on each call and scans it linearly, so a block of n entries
     * costs n table reads. The MAC comparison is case-sensitive, so callers pass the MAC in the
     * same case the table stores.
     */
    private HostDeviceBaseData getDeviceBaseData(String hostMac, int indexNo) {
        List<HostDeviceBaseData> hostDeviceBaseDataList = dataDao.getHostDeviceBaseData();
        for (HostDeviceBaseData data : hostDeviceBaseDataList) {
            if (data.getMacAddr().equals(hostMac) && data.getIndexNo() == indexNo) {
                return data;
            }
        }
        return null;
    }

    // 根据变量类型返回状态所占的字节数
    private int getStateBytesNumber(HostDeviceBaseData hostDeviceBaseData) {
        // Var types 64 and 96 both take 4 bytes; only these four types are parsed.
        int type = getVarType(hostDeviceBaseData);
        switch (type) {
            case 0:
                return 1;
            case 32:
                return 2;
            case 64:
            case 96:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * Handled only while the stored LAN flag is true and only for app command 64; the host address
     * is refreshed before the states so later direct reads use the new address.
     */
    @Subscribe
    public void receiverUdpMessage(Msg msg) {
        boolean isInLAN = UserInfoPrefs.getInstance(BaseApplication.getAppContext()).getBoolean("key_is_in_lan");
        if (!isInLAN) return;

        if (msg.getAppCmd() == 64) {
            updateHostIpAddress(msg);
            parseDeviceStateStatus(msg);
        }
    }

    /**
     * 解析 Udp 消息中的设备状态并更新设备
     */
    private void parseDeviceStateStatus(Msg msg) {
        byte[] content = msg.getContent();
        // The first two bytes carry the entry count and the rest are entries; content shorter than
        // two bytes has no count and is ignored.
        if (content == null || content.length < 2) return;
        ByteBuffer buffer = ByteBuffer.wrap(content);
        int deviceCounts = buffer.getShort();

        byte[] stateBytes = new byte[content.length - 2];
        buffer.get(stateBytes);
        // Source MAC is formatted as upper-case hex pairs joined by dashes so it can match stored
        // host MACs in the base data lookup.
        String hostMac = HexUtil.bytesToHexWithSeparator(msg.getSrcMac(), "-").toUpperCase();
        List<ProductDev> prodevList = parseDeviceState(hostMac, deviceCounts, stateBytes);
        // Pushed updates only mark reported devices online; unlike handleDeviceStates, nothing is
        // marked offline here.
        Map<Long, List<ProductDev>> prodDevMap = parseProDevListToMap(prodevList);
        updateDeviceStatusByProductDevMap(prodDevMap);
    }

    /**
     * 将 List<ProductDev> 转化为 Map<Long, List<ProductDev>>
     */
    private Map<Long, List<ProductDev>> parseProDevListToMap(List<ProductDev> prodevList) {
        // Groups entries by device id while keeping their parse order; a device reported under
        // several index numbers gets one list with all its product devs.
        Map<Long, List<ProductDev>> result = new HashMap<>();
        for (ProductDev dev : prodevList) {
            if (result.containsKey(dev.getDeviceId())) {
                List<ProductDev> devList = result.get(dev.getDeviceId());
                if (devList != null) {
                    devList.add(dev);
                }
            } else {
                List<ProductDev> devList = new ArrayList<>();
                devList.add(dev);
                result.put(dev.getDeviceId(), devList);
            }
        }
        return result;
    }

    /**
     * Work runs on the io scheduler, so it finishes after the status update that called it.
     * Records are keyed to today's local midnight plus the current hour, and the earlier page for
     * the device is read with that midnight and hour.
     */
    private void saveOtherOrderDeviceInfo(Device otherDevice) {
        if(otherDevice.getProductDevList() != null && !otherDevice.getProductDevList().isEmpty()){
            Schedulers.io().scheduleDirect(() -> {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int date = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                calendar.clear();
                // Clearing and re-setting gives local midnight of the same day; the month is
                // shifted back because Calendar months start at 0.
                calendar.set(year, month - 1, date, 0, 0, 0);
                List<MelekData> melekData = new ArrayList<>();
                List<MelekData> lastData = dataDao.getMelekDataPage(otherDevice.getDeviceId(), calendar.getTimeInMillis(), 0, hour);
                for (final ProductDev productDev : otherDevice.getProductDevList()) {
                    MelekData data = new MelekData();
                    data.setDataType(productDev.getProductDevId());
                    for (MelekData item : lastData) {
                        if (item.getDataType() == productDev.getProductDevId()) {
                            // The new value is the mean of the current status and the first
                            // earlier record of the same data type, e.g. status 20 and a stored
                            // 30.0 give 25.0; without a matching record the value is left unset.
                            data.setDataValue((productDev.getProductDevStatus() + item.getDataValue()) / 2.0F);
                            break;
                        }
                    }
                    data.setDeviceId(otherDevice.getDeviceId());
                    data.setCreateTime(calendar.getTimeInMillis());
                    data.setTimePoint(hour);
                    melekData.add(data);
                }

                dataDao.insertMelekData(melekData);
            });
        }
    }

    /**
     * 更新主机 IPAdress
     */
    private void updateHostIpAddress(Msg msg) {
        // MAC is upper-cased and dash-separated to match the stored host format; only the first
        // matching host is checked.
        String mac = HexUtil.bytesToHexWithSeparator(msg.getSrcMac(), "-").toUpperCase();
        List<SmartHomeHost> hosts = dataDao.getSmartHomeHosts();
        for (SmartHomeHost host : hosts) {
            if (!host.getMacAddr().equals(mac)) continue;
            LogUtil.logFormat("find host mac equal dest mac: %s, %s", host.getMacAddr(), mac);
            // A stored host without an IP yet takes the address from the message.
            if (host.getIpAddress() == null || !host.getIpAddress().equals(msg.getDestAddress())) {
                // Both values come from the message's destination fields, and the port is written
                // only when the IP differs.
                host.setIpAddress(msg.getDestAddress());
                host.setPort(msg.getDestPort());
                dataDao.updateSmartHomeHost(host);
            }
            break;
        }
    }

    /**
     * 根据 ProductDev 映射更新设备状态并发送状态变化事件
     */
    private void updateDeviceStatusByProductDevMap(Map<Long, List<ProductDev>> prodDevMap) {
        // 类别为15的设备需另外保存数据
        Device otherDevice = null;
        // Each grouped device id is looked up; ids with no stored device are skipped, so unknown
        // devices are neither created nor announced.
        Iterator<Map.Entry<Long, List<ProductDev>>> iterator = prodDevMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, List<ProductDev>> entry = iterator.next();
            long deviceId = entry.getKey();
            Device device = dataDao.getDevice(deviceId);
            if (device == null) continue;
            // Only one category 15 device is remembered, the last one met in map order, so a
            // report with several such devices gets extra data saved for one of them only.
            if (device.getDeviceCategory() == 15) {
                otherDevice = device;
            }
            List<ProductDev> devList = entry.getValue();
            for (ProductDev dev : devList) {
                device.addProdDevStatus(dev);
            }
            device.setIsOnline(1);
            // Product devs and the device are saved before events go out, so subscribers reading
            // the database see the new state.
            dataDao.insertProductDevs(device.getProductDevList());
            dataDao.updateDevice(device);
            LogUtil.errorFormat("changeDeviceStatus device name %s, devList-> %s", device.getDeviceName(), JsonUtil.toJson(device.getProductDevList()));

            // Events cover the device's whole product dev list after merging, not just the entries
            // from this report, each sent with isOnline set to 1.
            for (ProductDev dev : device.getProductDevList()) {
                PushMessageBody messageBody = new PushMessageBody();
                messageBody.deviceId = device.getDeviceId();
                messageBody.pruductDevId = dev.getProductDevId();
                messageBody.pruductDevStatus = dev.getProductDevStatus();
                messageBody.isOnline = 1;
                PushMessage message = PushMessage.create("device_status_change", messageBody);
                EventBus.getDefault().post(message);
            }
        }

        // 保存其他设备的数据
        if (otherDevice != null) {
            saveOtherOrderDeviceInfo(otherDevice);
        }
    }

    /**
     * A search callback named after its one method: it receives the stored hosts of the org with
     * the addresses the search found, or null when the search failed.
     */
    public interface OnSearchListener extends ValueCallback<List<SmartHomeHost>> {

        /**
         * The default accept below forwards to this method, so a lambda for onSearchListener can
         * be passed wherever a host list ValueCallback is expected.
         */
        void onSearchListener(List<SmartHomeHost> list);

        @Override
        default void accept(List<SmartHomeHost> list) {
            onSearchListener(list);
        }
    }
}
