/*
 * Provides the shared behaviour of device control dialogs: it binds the content view to a device,
 * keeps that device current from view-model LiveData, and routes control requests through online
 * and power checks. On create it gets a DeviceControlViewModel and registers on the default
 * EventBus. On resume, when a device is set, it wires the favourite checkbox, the owner-only name
 * editor and the device observer. Each LiveData emission updates the device field, the dialog
 * state and the data binding. Subclasses call checkAndControl, which either calls executeControl
 * or shows a toast.
 */
package com.ut.smarthome.v3.ui.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.HomeDataStore;
import com.ut.smarthome.v3.base.app.ActivityStack;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.RemoteDeviceType;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.ui.BaseDeviceDialog;
import com.ut.smarthome.v3.ui.MainFragmentDirections;
import com.ut.smarthome.v3.ui.device.control.DeviceControlViewModel;
import com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter;
import com.ut.smarthome.v3.ui.mine.wf.remotecontrol.RemoteControlViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses supply the layout; this base class relies on ids such as iv_star, textView10,
 * edt_device_name, iv_edit_name and tv_reset_study being present in it.
 */
public abstract class BaseDeviceFragment extends BaseDeviceDialog {
    /**
     * Binding created from the attached content view; it can stay null until setupBinding looks it
     * up again from rootView.
     */
    protected ViewDataBinding contentBinding;
    protected View rootView;
    protected DeviceControlViewModel viewModel;
    /**
     * The LiveData currently observed is kept so that a later observeDevice, or onDetach, can
     * remove this fragment's observers before it is replaced.
     */
    private LiveData<Device> deviceLiveData;
    /**
     * Created once and reused across resumes, so each re-subscription attaches the same observer
     * instance.
     */
    private Observer<Device> deviceObserver;

    /**
     * 构造函数
     */
    public BaseDeviceFragment() {
        super();
    }

    public BaseDeviceFragment(Device device) {
        super(device);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so each dialog instance gets its own view model.
        viewModel = new ViewModelProvider(this).get(DeviceControlViewModel.class);
        // EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) { // 注册当前设备控制事件总线
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onContentAttached(View view) {
        super.onContentAttached(view);
        rootView = view;
        // DataBindingUtil.bind returns null when the layout is not a data binding layout;
        // updateBinding then does nothing.
        contentBinding = DataBindingUtil.bind(view);
    }


    /**
     * 更新绑定的设备数据
     *
     * @param device
     */
    protected void updateBinding(Device device) {
        // Emissions after detach are ignored, and the device field changes here only when a
        // binding exists.
        if (isDetached()) return;
        if (contentBinding != null) {
            this.device = device;
            // Pushes the device into the binding variable with id 15 so the layout refreshes from
            // it.
            contentBinding.setVariable(15, device);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (deviceLiveData != null) {
            // Removes every observer this fragment owns on the LiveData, not only deviceObserver.
            deviceLiveData.removeObservers(this);
        }
        // Both onDismiss and onDetach unregister; the isRegistered guard keeps whichever runs
        // second from unregistering an unregistered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (EventBus.getDefault().isRegistered(this)) { // 卸载设备总线事件
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(String state) {
        // Only these two strings close the dialog and every other posted String is ignored.
        // EventBus delivers on the posting thread by default, so dismiss is scheduled on the main
        // thread.
        if (state.equals("remote_login") || "code_401".equals(state)) {
            // 关闭设备控制界面
            AndroidSchedulers.mainThread().scheduleDirect(this::dismiss);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a device nothing is set up. Otherwise the setup repeats on every resume,
        // replacing listeners and re-subscribing.
        if (getDevice() == null) return;
        setupFavoriteButton();
        setupNameEditor();
        setupBinding();
    }

    private void setupFavoriteButton() {
        CheckBox checkBox = getContentView().findViewById(R.id.iv_star);
        // The checkbox starts from getIsFavorited() == 1; a click only asks the view model to
        // toggle, and the new value arrives through the observed device.
        checkBox.setChecked(getDevice().getIsFavorited() == 1);

        getContentView()
                .findViewById(R.id.iv_star)
                .setOnClickListener(view -> toggleFavorite(getDevice()));
    }

    // 设置设备名可编辑
    private void setupNameEditor() {
        SmartHomeInfo info = HomeDataStore.getSmartHomeInfo();
        // Owner status needs a loaded SmartHomeInfo with getIsOwner() == 1; non-owners get neither
        // the name editor nor the reset-study control.
        boolean isHomeOwner = info != null && HomeDataStore.getSmartHomeInfo().getIsOwner() == 1;

        ViewGroup detailRootView = (ViewGroup) getContentView();
        if (detailRootView == null) return;
        if (isHomeOwner) {
            TextView deviceName = detailRootView.findViewById(R.id.textView10);
            EditText editText = detailRootView.findViewById(R.id.edt_device_name);
            // Tapping the name opens the inline editor filled with the current name, with the
            // cursor at its end; the Done and focus listeners are attached afresh on each tap.
            deviceName.setOnClickListener(v -> {
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
                editText.setText(deviceName.getText());
                editText.setSelection(editText.getText().length());
                DisplayUtil.showKeyboard(getActivity(), editText);

                //注册输入法回车事件
                editText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // An unchanged name just hides the editor, an empty name shows a toast and
                        // hides it without saving, and anything else is saved; for example "Lamp"
                        // cleared to "" gives the toast.
                        if (deviceName.getText().toString().equals(editText.getText().toString())) {
                            editText.setVisibility(View.GONE);
                        } else if (editText.getText().length() == 0) {
                            viewModel.showToast(getString(R.string.string_device_name_cant_empty));
                            editText.setVisibility(View.GONE);
                        } else {
                            saveDeviceName(deviceName, editText);
                        }
                    }
                    // Returning false lets the default IME action handling continue.
                    return false;
                });
                //注册输入框失去焦点事件
                editText.setOnFocusChangeListener((view, isFocus) -> {
                    // On focus loss the same three outcomes as Done apply, then the listener
                    // removes itself, so it fires once per edit session.
                    if (!editText.hasFocus()) {
                        if (deviceName.getText().toString().equals(editText.getText().toString())) {
                            editText.setVisibility(View.GONE);
                        } else if (editText.getText().length() == 0) {
                            viewModel.showToast(getString(R.string.string_device_name_cant_empty));
                            editText.setVisibility(View.GONE);
                        } else {
                            saveDeviceName(deviceName, editText);
                        }
                        editText.setOnFocusChangeListener(null);
                    }
                });
            });
            // The edit icon reuses the name's click handler.
            detailRootView
                    .findViewById(R.id.iv_edit_name)
                    .setOnClickListener(view -> deviceName.performClick());
            //点击任意地方隐藏输入法
            detailRootView.setOnClickListener(v -> {
                editText.clearFocus();
                DisplayUtil.hideKeyboard(getActivity(), editText);
            });


            // 所有者显示编辑框
            detailRootView.findViewById(R.id.iv_edit_name).setVisibility(View.VISIBLE);
            TextView tvRemoteStudy = detailRootView.findViewById(R.id.tv_reset_study);
            // Reset-study is shown only for device types 82 and 85, the two types
            // openRemoteControl maps to a remote kind.
            tvRemoteStudy.setVisibility(getDevice().getDeviceType() == 82 || getDevice().getDeviceType() == 85 ? View.VISIBLE : View.GONE);
            tvRemoteStudy.setOnClickListener(v -> {
                dismiss();
                openRemoteControl();
            });
        }
    }

    private void setupBinding() {
        if (contentBinding == null) {
            // When no binding was stored, this looks up one already associated with rootView.
            contentBinding = DataBindingUtil.getBinding(rootView);
        }
        observeDevice();
    }

    private void saveDeviceName(TextView tvDeviceName, EditText editText) {
        // The callback receives the renamed device and copies it into both the fragment and the
        // dialog state before updating the label.
        viewModel.renameDevice(getDevice(), editText.getText().toString(), device -> {
            this.device = device;
            dialogState.device = device;
            tvDeviceName.setText(device.getDeviceName());
            editText.setVisibility(View.GONE);
            DisplayUtil.hideKeyboard(getActivity(), editText);
        });

    }

    private void observeDevice() {
        if (deviceLiveData != null) {
            deviceLiveData.removeObservers(this);
        }
        // The id comes from the current device, so a resume after a device change observes the new
        // id; earlier observers were removed above, so only one source feeds this fragment.
        deviceLiveData = viewModel.observeDevice(getDevice().getDeviceId());
        if (deviceObserver == null) {
            deviceObserver = device -> {
                // Null emissions are skipped, so the dialog keeps the last known device.
                if (device == null)
                    return;
                updateDevice(device);
                updateBinding(device);
            };
        }
        // With the fragment as lifecycle owner, delivery stops on its own when the fragment is
        // destroyed.
        deviceLiveData.observe(this, deviceObserver);
    }

    private void openRemoteControl() {
        // 跳转到红外遥控
        final MainFragmentDirections.ActionMainFragmentToSelectUtRemoteBrandFragment action = MainFragmentDirections.actionToSelectUtRemoteBrand();
        // The remote-control view model is taken from the activity on top of ActivityStack, so the
        // destination screen reads the same instance after navigation.
        final RemoteControlViewModel remoteControlViewModel = new ViewModelProvider(ActivityStack.getInstance().peek()).get(RemoteControlViewModel.class);
        remoteControlViewModel.setUtRemoteDeviceId(getDevice().getDeviceId());
        // Type 85 selects the air-conditioner brand list ("ARC") and type 82 the set-top box list
        // ("TVBOX"); any other type navigates without a model type.
        if (getDevice().getDeviceType() == 85) {
            action.setModelType("ARC");
            remoteControlViewModel.setRemoteDeviceType(new RemoteDeviceType("ARC", getString(R.string.string_air_condition), R.drawable.infrared_control_air));
        }else if (getDevice().getDeviceType() == 82) {
            action.setModelType("TVBOX");
            remoteControlViewModel.setRemoteDeviceType(new RemoteDeviceType("TVBOX", "机顶盒", R.drawable.infrared_control_tv));
        }
        viewModel.getNavController(R.id.nav_host_fragment).navigate(action);
    }

    private void toggleFavorite(Device device) {
        if (viewModel != null) {
            viewModel.toggleFavorite(device, null);
        }
    }

    private void updateDevice(Device device) {
        this.device = device;
        if (dialogState != null) {
            dialogState.device = device;
            // A device counts as online when DeviceListAdapter treats it as a non-smart door lock
            // or when it reports getIsOnline() == 1.
            setOnline((DeviceListAdapter.isNonSmartDoorLocker(device)) || device.getIsOnline() == 1);
            if (binding != null) {
                // Rebinding the dialog state refreshes the title bar, and the title bar's
                // favourite checkbox is set explicitly from the new device.
                binding.setModel(dialogState);
                binding.titleBar.checkBox.setChecked(device.getIsFavorited() == 1);
            }
        }
    }

    /**
     * 检查设备在线及开关状态后执行控制
     *
     * @param device 设备
     * @param ctrl   控制Id
     * @param val    控制值
     */
    protected void checkAndControl(Device device, int ctrl, int val) {
        // Without a context the fragment is not attached, so no toast or control is attempted.
        if (getContext() == null) return;
        if (device.getIsOnline() == 1) {
            final int switchStateId = DeviceStatusHelper.getSwitchStateId(device);
            // A switch-state id of -1 means the device has no on/off state, so every control is
            // sent directly.
            if (switchStateId == -1) {
                executeControl(device, ctrl, val);
            } else {
                // With a switch state, a control goes through if it is the switch itself, if the
                // category is 27, if it is colour temperature on a category 20 device, or if the
                // device is on. Otherwise, for example a non-switch control on an off device of
                // category 5, the user is asked to turn it on first.
                if (ctrl == switchStateId) { // 控制开关
                    executeControl(device, ctrl, val);
                } else if (device.getDeviceCategory() == 27) {
                    executeControl(device, ctrl, val);
                } else if (device.getDeviceCategory() == 20 && ctrl == DimmingDevIds.getColorTemperatureId()) { // 色温控制
                    executeControl(device, ctrl, val);
                } else if (DeviceStatusHelper.isDeviceOn(device)) {// 设备已打开
                    executeControl(device, ctrl, val);
                } else { // 设备未打开
                    viewModel.showToast(getString(R.string.string_plz_turn_device_on_first));
                }
            }
        } else if (device.getDeviceCategory() == 9) {
            executeControl(device, ctrl, val);
        } else {
            viewModel.showToast(getString(R.string.string_device_is_offline));
        }
    }


    protected void executeControl(Device device, int ctrlId, int val) {
        // Does nothing until onCreate has created the view model.
        if (viewModel != null) {
            viewModel.controlDevice(device, ctrlId, val);
        }
    }

}
