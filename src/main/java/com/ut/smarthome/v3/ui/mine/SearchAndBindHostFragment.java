/*
 * Finds hosts on the local network, lists them, and takes one through a chain of bind steps. The
 * chain runs a UDP login with the typed password, then a UDP bind whose response is parsed for a
 * session key and host details, then a server bind request, a cloud bind over UDP and a final
 * server confirmation. Each step starts the next only from its success callback, and any failure,
 * error code or timeout ends in the same failure toast. The steps share state through fields:
 * selectedHost and pendingHost hold the row being bound, and bindKey holds the access password
 * from login. After a search or a confirmed bind, owner flags are refreshed by MAC address.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.pushData.SearchHostData;
import com.ut.smarthome.v3.binding.FragmentSearchAndBindHostBinding;
import com.ut.smarthome.v3.common.udp.Data.BindHostAck;
import com.ut.smarthome.v3.common.udp.Data.LoginAckInfo;
import com.ut.smarthome.v3.common.udp.cmd.UDPCallBack;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.ui.toast.ToastHelper;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.widget.EditTextDialog;
import com.ut.smarthome.v3.widget.NotifyDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchAndBindHostFragment extends BaseFragment<FragmentSearchAndBindHostBinding, HomeManageViewModel> {
    /**
     * Home passed in the navigation arguments; its org id goes to the server bind and confirm
     * calls, and its name becomes the title.
     */
    private SmartHomeInfo smartHomeInfo;
    private byte[] bindKey;
    /**
     * Row whose bound flag confirmBond updates; startLogin sets it after the login request is
     * sent.
     */
    private SearchHostData pendingHost;
    /**
     * Row whose MAC and name parseBindResponse sends to the server; startLogin sets it before the
     * login request is sent.
     */
    private SearchHostData selectedHost;
    private HeaderFooterAdapter<SearchHostData> hostAdapter;

    @Override
    protected void initView() {
        searchHosts();
    }

    @Override
    protected void initData() {
        // The adapter starts empty and searchHosts fills it. It must exist before a search result
        // arrives, because the result callback replaces its items.
        hostAdapter = new HeaderFooterAdapter<SearchHostData>(getHostActivity(), R.layout.item_search_host, 32, new ArrayList<>()) {
            @Override
            protected void onBindItem(View view, SearchHostData searchHostData) {
                View button = view.findViewById(R.id.btn_bind);
                // An offline host only gets a notice dialog. Only an online host is asked for the
                // password that starts the bind chain.
                button.setOnClickListener(v -> {
                    if (!searchHostData.getData().isOnline()) {
                        NotifyDialogFragment notifyDialogFragment = NotifyDialogFragment.create(null, getString(R.string.string_host_is_off_line), getString(R.string.string_sure), null);
                        notifyDialogFragment.showDialog(getParentFragmentManager());
                    } else {
                        promptPassword(searchHostData);
                    }
                });
            }
        };
        binding.recyclerView.setAdapter(hostAdapter);
        hostAdapter.setEmptyView(R.layout.layout_data_empty);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        // Pull to refresh reruns the search, and searchHosts stops the spinner straight away.
        binding.refreshLayout.setOnRefreshListener(this::searchHosts);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_and_bind_host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate, so smartHomeInfo is set before getTitle or any bind call
        // uses it.
        SearchAndBindHostFragmentArgs fragmentArgs = SearchAndBindHostFragmentArgs.fromBundle(getArguments());
        smartHomeInfo = fragmentArgs.getSmartHomeInfo();
    }

    @Override
    protected String getTitle() {
        return smartHomeInfo.getOrgName();
    }

    private void searchHosts() {
        // The spinner is stopped at once, and a loading toast shows progress instead.
        binding.refreshLayout.setRefreshing(false);
        ToastHelper.showTip(getHostActivity(), R.drawable.ic_loading, getString(R.string.string_start_searching));
        // The result is posted to the main thread because it updates the adapter and shows
        // dialogs. A null or empty list counts as no hosts found.
        viewModel.searchHosts(searchHostData -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
            boolean success = searchHostData != null && searchHostData.size() > 0;
            ToastHelper.showResult(true, getString(R.string.string_stop_searching));
            if (success) {
                // CollectionUtil.distinct removes duplicates before the list replaces all rows,
                // and owner flags are then fetched for the new rows.
                hostAdapter.replaceItems(CollectionUtil.distinct(searchHostData));
                updateOwnerInfo();
            } else {
                NotifyDialogFragment notifyDialogFragment = NotifyDialogFragment.create(null, getString(R.string.string_cant_search_any_host), getString(R.string.string_sure), null);
                notifyDialogFragment.setMessageTextSize(getResources().getDimension(R.dimen.dimen_14sp));
                notifyDialogFragment.showDialog(getParentFragmentManager());
            }
        }));
    }

    private void promptPassword(SearchHostData searchHostData) {
        // The dialog's callback passes the typed text straight to startLogin as the password.
        EditTextDialog editTextDialog = EditTextDialog.newInstance("身份验证", s -> startLogin(searchHostData, s));
        editTextDialog.setHint("请输入密码(6位数)");
        editTextDialog.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editTextDialog.showDialog(getParentFragmentManager());
    }

    private void startLogin(SearchHostData searchHostData, String password) {
        selectedHost = searchHostData;
        String hostName = searchHostData.getData().getName();
        String macId = searchHostData.getData().getMac();
        String ip = searchHostData.getData().getIp();
        // Integer.parseInt throws NumberFormatException if the port text is not a decimal integer,
        // and no request has been sent at that point.
        int port = Integer.parseInt(searchHostData.getData().getPort());
        ToastHelper.showTip(getHostActivity(), R.drawable.ic_loading, "正在绑定...");
        requestLogin(hostName, macId, ip, port, password);
        pendingHost = searchHostData;
    }

    private void requestLogin(String hostName, String macId, String ip, int port, String password) {
        // Only a successful login goes on. Its access password, together with the MAC, drives the
        // UDP bind.
        viewModel.loginHost(ip, macId, hostName, password, port, new UDPCallBack<LoginAckInfo>() {
            @Override
            public void success(LoginAckInfo loginAck) {
                LogUtil.logEmpty("login host success !!!");
                requestBindHost(loginAck.accessPwd, macId);
            }

            @Override
            public void fail(int error) {
                showBindFailed();
            }

            @Override
            public void timeout() {
                showBindFailed();
            }
        });
    }

    private void requestBindHost(byte[] accessPwd, String macId) {
        // The access password from login is kept so that the later cloud bind can send it too.
        bindKey = accessPwd;
        // The raw bind response goes to parseBindResponse. On fail, the error code is logged
        // before the failure toast.
        viewModel.bindHostFromApp(accessPwd, macId, new UDPCallBack<byte[]>() {
            @Override
            public void success(byte[] response) {
                parseBindResponse(response);
            }

            @Override
            public void fail(int error) {
                LogUtil.logEmpty("bind host fail " + error);
                showBindFailed();
            }

            @Override
            public void timeout() {
                showBindFailed();
            }
        });
    }

    /**
     * The last 8 bytes are always read as the session key. The host fields are read only from
     * responses of 24 bytes or more. Outside the version fields, bytes are signed, so a value above
     * 127 prints as a negative number. For example, 0xC8 becomes "-56".
     */
    private void parseBindResponse(byte[] respData) {
        // A null response, or one shorter than the 8-byte key, ends the chain here with the
        // failure toast.
        if (respData == null || respData.length < 8) {
            showBindFailed();
            return;
        }
        // The last 8 bytes of the response make up the session key
        StringBuilder stringBuilder = new StringBuilder();
        byte[] sessionBytes = new byte[8];
        System.arraycopy(respData, respData.length - 8, sessionBytes, 0, 8);
        for (int i = 0; i < sessionBytes.length; i++) {
            // Each byte is appended as a signed decimal with no separator. For example, bytes 1,
            // 2, 3, 4, 5, 6, 7, -1 give "1234567-1".
            stringBuilder.append(sessionBytes[i]);
        }
        String sessionKey = stringBuilder.toString();
        LogUtil.logEmpty("bind host success !!!");
        String hostType = null, hostSerialNumber = null, hostModel = null, hostModelCode = null, appVersion = null, bootVersion = null, cfgVersion = null;
        // Longer responses also carry the host's versions, type, model and serial number
        if (respData.length >= 24) {
            // Only three bytes of each version are copied, at offsets 2, 6 and 10. For example,
            // bytes 10, 0, 1 give "10.0.1".
            byte[] appVersionBytes = new byte[3];
            System.arraycopy(respData, 2, appVersionBytes, 0, 3);
            byte[] bootVersionBytes = new byte[3];
            System.arraycopy(respData, 6, bootVersionBytes, 0, 3);
            byte[] cfgVersionBytes = new byte[3];
            System.arraycopy(respData, 10, cfgVersionBytes, 0, 3);
            // The & 0xFF mask reads each byte as 0 to 255, so 0xC8 gives 200 here rather than -56.
            appVersion = (appVersionBytes[0] & 0xFF) + "." + (appVersionBytes[1] & 0xFF) + "." + (appVersionBytes[2] & 0xFF);
            bootVersion = (bootVersionBytes[0] & 0xFF) + "." + (bootVersionBytes[1] & 0xFF) + "." + (bootVersionBytes[2] & 0xFF);
            cfgVersion = (cfgVersionBytes[0] & 0xFF) + "." + (cfgVersionBytes[1] & 0xFF) + "." + (cfgVersionBytes[2] & 0xFF);
            // Type, model and model code are single signed bytes at offsets 13, 14 and 15, printed
            // as decimals.
            hostType = String.valueOf(respData[13]);
            hostModel = String.valueOf(respData[14]);
            hostModelCode = String.valueOf(respData[15]);
            // The serial number comes from bytes 16 to 21, joined as decimal values in the same way as
            // the session key.
            byte[] serialNumberBytes = new byte[6];
            System.arraycopy(respData, 16, serialNumberBytes, 0, 6);
            StringBuilder serialNumberBuilder = new StringBuilder();
            for (int i = 0; i < serialNumberBytes.length; i++) {
                serialNumberBuilder.append(serialNumberBytes[i]);
            }
            hostSerialNumber = serialNumberBuilder.toString();
        }
        // Short responses still go on, with every host detail field null. selectedHost must
        // already be set, which startLogin does before logging in.
        submitBindHost(smartHomeInfo.getOrgId(), selectedHost.getData().getMac(), selectedHost.getData().getName(), sessionKey, hostType, hostSerialNumber, hostModel, hostModelCode, cfgVersion, bootVersion, appVersion);
    }

    private void submitBindHost(long orgId, String macId, String name, String sessionKey, String hostType, String hostSerialNumber, String hostModel, String hostModelCode, String cfgVersion, String bootVersion, String appVersion) {
        // The decimal key text is Base64-encoded from its bytes in the platform default charset,
        // without line breaks. For example, "12" becomes "MTI=".
        sessionKey = Base64.encodeToString(sessionKey.getBytes(), Base64.NO_WRAP);
        // The cipher type is always sent as "1".
        String cipherType = "1";
        // On success, the result's data field is read as the new host id. The cloud bind and the
        // confirmation both use that id, along with bindKey from requestBindHost.
        Disposable disposable = viewModel.bindHost(orgId, macId, name, sessionKey, cipherType, hostType, hostSerialNumber, hostModel, hostModelCode, cfgVersion, bootVersion, appVersion).subscribe(result -> {
            if (result.isSuccess()) {
                // 网关绑定
                bindHostToCloud(bindKey, macId, Long.parseLong(result.data));
            } else {
                showBindFailed();
            }
        }, e -> showBindFailed());
        // The subscription is handed to the view model, which holds it with its other disposables.
        viewModel.addDisposable(disposable);
    }

    private void bindHostToCloud(byte[] accessPwd, String macId, long hostId) {
        // Uses the same access password as the app bind. Only a successful ack goes on to
        // confirmation, carrying the host id from the server.
        viewModel.bindHostFromCloud(accessPwd, macId, new UDPCallBack<BindHostAck>() {
            @Override
            public void success(BindHostAck bindAck) {
                LogUtil.logEmpty("cloud bind success !!!  ---> " + bindAck.opType);
                confirmBond(hostId);
            }

            @Override
            public void fail(int error) {
                LogUtil.logEmpty("cloud bind error ---> " + error);
                showBindFailed();
            }

            @Override
            public void timeout() {
                showBindFailed();
            }
        });
    }

    /**
     * Binding counts as confirmed only once confirmHostBinding for the new host succeeds. The
     * row's bound flag is set to match its result.
     */
    private void confirmBond(long hostId) {
        viewModel.addDisposable(viewModel.confirmHostBinding(smartHomeInfo.getOrgId(), hostId).subscribe(result -> {
            if (result.isSuccess()) {
                ToastHelper.showResult(true, "绑定成功");
                // The row's flag is changed in place and the whole list is redrawn, so its bind
                // state matches the confirmation result.
                if (pendingHost != null) {
                    pendingHost.getData().setBond(true);
                    hostAdapter.notifyDataSetChanged();
                }
                updateOwnerInfo();
            } else {
                if (pendingHost != null) {
                    pendingHost.getData().setBond(false);
                    hostAdapter.notifyDataSetChanged();
                }
                showBindFailed();
            }
        }, e -> {
            // Errors also go to the view model's handler before the failure toast.
            viewModel.handleError(e);
            showBindFailed();
        }));
    }

    private void showBindFailed() {
        // Posted to the UI thread so it can be called from any callback thread.
        getHostActivity().runOnUiThread(() -> ToastHelper.showResult(false, "绑定失败"));
    }

    private void updateOwnerInfo() {
        // Builds the MAC array in list order; indexOf places each MAC at its row's first index.
        List<SearchHostData> hostDataList = hostAdapter.getItems();
        String[] macArr = new String[hostDataList.size()];
        for (SearchHostData searchHostData : hostDataList) {
            macArr[hostDataList.indexOf(searchHostData)] = searchHostData.getData().getMac();
        }
        // The comparison upper-cases only the local MAC, so a row matches only when the owner list
        // gives that MAC in upper case. For example, local a1:b2 matches A1:B2. A matched row is
        // marked as owner when isOwner is 1.
        viewModel.queryHostOwners(macArr, list -> {
            CollectionUtil.matchEach(list, hostDataList, (one, two) -> {
                if (two.getData().getMac().toUpperCase().equals(one.getMac())) {
                    two.getData().setOwner(one.getIsOwner() == 1);
                }
            });
            hostAdapter.notifyDataSetChanged();
        });
    }
}
