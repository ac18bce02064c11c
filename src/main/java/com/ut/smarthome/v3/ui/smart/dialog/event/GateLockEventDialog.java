/*
 * Lets the user pick a door-lock trigger: one of two lock states, or an unlock by bluetooth, admin
 * password, temporary password, a named fingerprint or a named card. onCreate asks the
 * dialog-scoped DoorKeyViewModel for the lock's keys. Each time a key list arrives, parseExtParam
 * reads whether temporary keys are supported, and buildItems rebuilds all rows, headers included,
 * for the adapter made in setupRecyclerView. The option rebuilt in the constructor is the earlier
 * choice; buildItems swaps in the equal row and marks it. Rows toggle one at a time, and the
 * action button writes the chosen option into the device and reports it through
 * DeviceEventDialog.Callback.
 */
package com.ut.smarthome.v3.ui.smart.dialog.event;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DoorKey;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.devids.LockerDevIds;
import com.ut.smarthome.v3.binding.DialogGateLockEventBinding;
import com.ut.smarthome.v3.binding.EventDialogBinding;
import com.ut.smarthome.v3.common.ui.adapter.MultiTypeAdapter;
import com.ut.smarthome.v3.common.ui.toast.BaseDialogFragment;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.ui.smart.linkage.DoorKeyViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GateLockEventDialog extends BaseDialogFragment {
    private DialogGateLockEventBinding binding;
    private Device device;
    private DoorKeyViewModel viewModel;

    /**
     * Flat row list for the adapter: type 0 rows hold a header title and type 1 rows hold an
     * EventOption.
     */
    private List<MultiTypeAdapter.TypedItem> items;

    /**
     * Starts as the option rebuilt in the constructor, then points at the row the user taps; it
     * stays null when no earlier choice was given.
     */
    private EventOption selectedOption;
    private DeviceEventDialog.Callback listener;

    /**
     * Decides whether the temporary-password row is listed, and gives the admin-password row its
     * last flag.
     */
    private boolean supportsTemporaryKey = false;

    private MultiTypeAdapter adapter;

    /**
     * For the system's re-creation, which brings back neither the device nor the caller's
     * listener: onCreate then closes the dialog.
     */
    public GateLockEventDialog() {
    }

    /**
     * Rebuilds the earlier choice from the device's first ProductDev and the condition text; a
     * null device, product dev list or condition leaves no earlier choice. Text containing the
     * fingerprint label loses its last 5 characters, and text containing the IC card label its
     * last 6, before it becomes the option's name. Text of only 5 or 6 characters is kept whole.
     */
    public GateLockEventDialog(Device device, String condition) {
        this.device = device;
        if (device == null || device.getProductDevList() == null || condition == null){
            return;
        }
        ProductDev pd = device.getProductDevList().get(0);
        //移除后缀
        if (condition.contains(BaseApplication.getAppContext().getString(R.string.string_fingerprint_unlock))
                 && condition.length() > 5){
            condition = condition.substring(0, condition.length() - 5);
        } else if (condition.contains(BaseApplication.getAppContext().getString(R.string.string_ic_card_unlock))
                && condition.length() > 6){
            condition = condition.substring(0, condition.length() - 6);
        }
        selectedOption = new EventOption(condition, pd.getProductDevId(), pd.getProductDevStatus());
    }

    /**
     * Builds every row anew on each key update. Every candidate option goes through selectOption,
     * so the earlier choice is compared with each of them. The method relies on the binding and
     * adapter from onContentViewCreated.
     */
    private void buildItems(final List<DoorKey> keys) {
        items = new ArrayList<>();
        //解闭锁状态
        EventOption antiLockItem = new EventOption(getString(R.string.string_state_anti_lock), LockerDevIds.getLockerStateId(), LockerDevIds.LOCKER_STATE.STATE_ANTI);
        selectOption(antiLockItem);
        EventOption lockItem = new EventOption(getString(R.string.string_state_close_lock), LockerDevIds.getLockerStateId(), LockerDevIds.LOCKER_STATE.STATE_CLOSE);
        selectOption(lockItem);
        //蓝牙开锁方式
        EventOption bluetoothUnlockItem = new EventOption(getString(R.string.string_bluetooth_unlock), LockerDevIds.getUnlockedStateId(), 1);
        selectOption(bluetoothUnlockItem);
        //密码开锁
        EventOption adminPwdItem = new EventOption(getString(R.string.string_admin_pwd_unlock), LockerDevIds.getUnlockedStateId(), 1);
        selectOption(adminPwdItem);
        EventOption tempPwdItem = new EventOption(getString(R.string.string_temp_pwd_unlock), LockerDevIds.getUnlockedStateId(), 1);
        selectOption(tempPwdItem);
        //指纹及卡
        List<DoorKey> fingerPrints = new ArrayList<>();
        List<DoorKey> cards = new ArrayList<>();
        // Admin password, temporary password and bluetooth keys become the tag of their fixed row;
        // if several keys share one of these types, the last one wins. Fingerprints and cards are
        // collected so each gets its own row.
        for (DoorKey key : keys){
            int type = key.getKeyType();
            // key types: 0 fingerprint, 4 card, 1 admin password, 100 temporary password, 3 bluetooth
            switch (type){
                case DoorKey.FINGERPRINT : {
                    fingerPrints.add(key);
                    break;
                }
                case DoorKey.ICCARD :{
                    cards.add(key);
                    break;
                }
                case DoorKey.PASSWORD:{
                   adminPwdItem.tag = key;
                    break;
                }
                case DoorKey.TEMP_PASSWORD:{
                    tempPwdItem.tag = key;
                    break;
                }
                case DoorKey.BLUETOOTH:{
                    bluetoothUnlockItem.tag = key;
                    break;
                }
                default:
                    break;
            }
        }
        //解闭锁状态
        items.add(new LockItem(1, antiLockItem, true));
        items.add(new LockItem(1, lockItem, fingerPrints.size() == 0 && cards.size() == 0));

        items.add(new LockItem(1, bluetoothUnlockItem, true));
        //管理员密码
        items.add(new LockItem(1, adminPwdItem, supportsTemporaryKey));
        //临时密码
        if (supportsTemporaryKey) {
            items.add(new LockItem(1, tempPwdItem));
        }
        //指纹
        if (fingerPrints.size() > 0){
            // Each key group gets a type 0 header, then one type 1 row per key named after it. All
            // these rows share the unlocked-state id and status 1, so only their name and tag tell
            // them apart.
            items.add(new LockItem(0, getString(R.string.string_fingerprint_unlock)));
            for (DoorKey item : fingerPrints){
                EventOption option = new EventOption(item.getName(), LockerDevIds.getUnlockedStateId(), 1);
                option.tag = item;
                selectOption(option);
                items.add(new LockItem(1, option));
            }
            // The final fingerprint row gets the last flag only when no card section follows, and
            // the final card row always gets it. With two fingerprints and no cards, the rows are
            // header, row, and a second row with last true.
            if (cards.size() == 0){
                ((LockItem) items.get(items.size() - 1)).last = true;
            }
        }
        //卡
        if (cards.size() > 0){
            items.add(new LockItem(0, getString(R.string.string_ic_card_unlock)));
            for (DoorKey item : cards){
                EventOption option = new EventOption(item.getName(), LockerDevIds.getUnlockedStateId(), 1);
                option.tag = item;
                selectOption(option);
                items.add(new LockItem(1, option));
            }
            ((LockItem) items.get(items.size() - 1)).last = true;
        }

        adapter.setItems(items);
    }

    /**
     * Compares the candidate with the earlier choice using EventOption.equals. On a match the
     * candidate replaces it, so selectedOption then refers to the object shown in the list, and
     * the action button is enabled.
     */
    private void selectOption(EventOption option){
        if (this.selectedOption != null && this.selectedOption.equals(option)){
            selectedOption = option;
            option.selected.set(true);
            binding.actionButton.setEnabled(true);
        }
    }

    private void setupRecyclerView() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.recyclerView.getLayoutParams();
        // Max width comes from getContentWidth(), and the measured height is capped at dimen_384dp
        // by an AT_MOST spec, whatever the parent asked for.
        lp.matchConstraintMaxWidth = getContentWidth();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
                super.setMeasuredDimension(
                        childrenBounds,
                        wSpec,
                        View.MeasureSpec.makeMeasureSpec(GateLockEventDialog.this.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_384dp), View.MeasureSpec.AT_MOST)
                );
            }
        });
        this.adapter = new MultiTypeAdapter(getContext());
        // Types 0 and 1 are the header and option rows that buildItems creates.
        adapter.registerLayoutInfo(0, new MultiTypeAdapter.ItemConfig(R.layout.include_item_event_section, -1, 89));
        adapter.registerLayoutInfo(1, new MultiTypeAdapter.ItemConfig(R.layout.include_item_event, -1, 23));
        adapter.registerLayoutInfo(2, new MultiTypeAdapter.ItemConfig(R.layout.item_btn, -1));

        binding.recyclerView.setAdapter(adapter);
        // items holds whatever buildItems last produced, which is null before the first key list.
        adapter.setItems(items);
        // Every bound row gets a click listener, but only type 1 rows react. Tapping another row
        // unmarks the previous one, and tapping the selected row turns it off and disables the
        // button.
        adapter.setOnBindListener(((binding, itemView, itemType, position) -> {
           if (itemType == 1){
               LockItem item = (LockItem) this.items.get(position);
               ((EventDialogBinding) binding).setFlag(item.last);
           }
            itemView.setOnClickListener(v -> {
                if (itemType == 1){
                    EventOption option = ((EventDialogBinding) binding).getViewModel();
                    if (selectedOption != null && selectedOption != option){
                        selectedOption.selected.set(false);
                    }
                    ObservableField<Boolean> selected = option.selected;
                    selected.set(!(selected.get() == null ? false : selected.get()));
                    if (selected.get()){
                        selectedOption = option;
                    }
                    this.binding.actionButton.setEnabled(selected.get());
                }
            });
        }));
    }

    /**
     * supportsTemporaryKey stays unchanged when extParam is empty or lacks the key. Malformed JSON
     * or a non-boolean value is printed and ignored. For {"supportTemporaryKey":true} it becomes
     * true.
     */
    private void parseExtParam() {
        if (TextUtils.isEmpty(device.getExtParam())){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(device.getExtParam());
            if (jsonObject.has("supportTemporaryKey")){
                supportsTemporaryKey = jsonObject.getBoolean("supportTemporaryKey");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setListener(DeviceEventDialog.Callback listener) {
        this.listener = listener;
    }

    @Override
    protected void onContentViewCreated(View root) {
        // buildItems relies on the binding made here and the adapter made in setupRecyclerView.
        binding = (DialogGateLockEventBinding) DataBindingUtil.bind(root);
        binding.setDevice(device);

        setupRecyclerView();

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                device.clearProductDevs();
                // The button is enabled only by a matched earlier choice or a row tap, so
                // selectedOption is non-null whenever it is pressed.
                device.addProdDevStatus(selectedOption.productDevId, selectedOption.status);
                if (listener != null) {
                    listener.onOptionSelected(device, selectedOption);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (device == null) {
            // Re-created by the system: the lock is picked again from the trigger list.
            dismiss();
            return;
        }
        // Scoped to this dialog. Each new key list reparses extParam before rebuilding rows, since
        // the temporary-key flag shapes the list.
        DoorKeyViewModel viewModel = new ViewModelProvider(this).get(DoorKeyViewModel.class);
        this.viewModel = viewModel;
        viewModel.doorKeys.observe(this, new Observer<List<DoorKey>>() {
            @Override
            public void onChanged(List<DoorKey> doorKeys) {
                parseExtParam();
                buildItems(doorKeys);
            }
        });
        // Loads keys for this device and its type; results arrive through the observer above.
        viewModel.loadDoorKeys(device, device.getDeviceType());
    }

    /**
     * Returns 80% of the screen height in pixels: a 2000-pixel-high screen gives 1600, used as the
     * list's maximum width.
     */
    public int getContentWidth(){
        return  (int) (DisplayUtil.getScreenHeight(getContext()) * 0.8);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_gate_lock_event;
    }


    /**
     * Adapter row carrying a last flag; type and model go to TypedItem, and last defaults to
     * false.
     */
    public static class LockItem extends MultiTypeAdapter.TypedItem {
        public boolean last;

        public  LockItem(int type, Object model) {
            super(type, model);
        }

        public  LockItem(int type, Object model, boolean last) {
            super(type, model);
            this.last = last;
        }
    }
}
