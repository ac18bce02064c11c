/*
 * Lists nearby Bluetooth locks found by LockBindViewModel and binds the one the user picks.
 * onCreate reads orgId, sets up the toolbar, empty view and pull-to-refresh, subscribes to the
 * view model and starts a scan. Pulling to refresh scans again. Tapping add on an unbound lock
 * either asks for a bind password, when its type supports one, or binds with an empty password. A
 * selected-lock result opens SetNameActivity with the MAC and marks that row bound. A device
 * result is posted on EventBus and closes the screen. Permission request 101 and activity request
 * 102 restart scanning once satisfied.
 */
package com.ut.module_lock.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ut.cloudbase.util.EnumCollection;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.NearScanLock;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.databinding.BleDeviceListBinding;
import com.ut.module_lock.dialog.PasswordDialog;
import com.ut.module_lock.utils.dialog.CustomAlertDialog;
import com.ut.module_lock.viewmodel.LockBindViewModel;
import com.ut.module_lock.widget.BaseListAdapter;
import com.ut.module_lock.widget.LockResourceMaps;
import com.ut.module_lock.widget.ViewHolder;
import com.ut.smarthome.v3.base.model.EventBusIntentAction;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/lock/nearLock")
public class NearLockActivity extends BaseActivity {

  private BleDeviceListBinding binding;
  private BaseListAdapter<NearScanLock> lockAdapter;
  private LockBindViewModel viewModel = null;
  /**
   * The lock whose add button was tapped last. Its row is marked bound when the view model reports
   * a selected lock.
   */
  private NearScanLock selectedLock = null;
  private TextView emptyTitleView = null;
  private TextView emptyTipView = null;
  private View emptyView = null;
  /**
   * Read from the "orgId" extra with a default of 0, and passed to the view model as the user id.
   */
  private long orgId;
  private CustomAlertDialog permissionDeniedDialog = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = (BleDeviceListBinding) DataBindingUtil.setContentView(NearLockActivity.this, R.layout.activity_near_lock);
    orgId = getIntent().getLongExtra("orgId", 0L);
    setupToolbar();
    findEmptyViews();
    initRefresh();
    observeViewModel();
    startScan();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Dismisses the denial dialog so it is not left open over the paused screen.
    if (permissionDeniedDialog != null && permissionDeniedDialog.isShowing()) {
      permissionDeniedDialog.dismiss();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    if (requestCode == 101) {
      // An empty result does nothing. Any single denied permission shows the settings prompt and
      // returns, so the scan restarts only when all are granted.
      if (grantResults.length > 0) {
        for (int result : grantResults) {
          if (result != PackageManager.PERMISSION_GRANTED) { //REJECT ACTION
            CustomAlertDialog permissionDialog = new CustomAlertDialog(this, false);
            permissionDialog.setConfirmText(getString(R.string.lock_location_need_tips));
            permissionDialog.setConfirmListener(v -> {
            });
            // The cancel button opens this app's system settings page so the user can grant the
            // permission there.
            permissionDialog.setCancelListener(v -> {
              Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              Uri uri = Uri.parse("package:" + getPackageName());
              intent.setData(uri);
              startActivity(intent);
            });
            NearLockActivity.this.permissionDeniedDialog = permissionDialog;
            permissionDialog.show();
            return;
          }
        }
        startScan();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void setupToolbar() {
    setupImmersiveToolbar();
    setTitle(R.string.lock_title_near_lock);
  }

  private void showPasswordDialog(NearScanLock lock) {
    PasswordDialog dialog = new PasswordDialog(this);
    dialog.setTitle(getString(R.string.bind_check));
    dialog.setContent(getString(R.string.lock_add_verify_tip));
    dialog.setPasswordHint(getString(R.string.input_bind_password));
    dialog.setConfirmButton(getString(R.string.confirm), (view, canInit) -> {
      String password = view.getPassword();
      // An empty password only shows a toast. The dialog stays open because show() is not called.
      if (TextUtils.isEmpty(password)) {
        showToast(getString(R.string.input_bind_password));
      } else {
        // Bind passwords must be 6 to 12 characters long. When the length is wrong, the dialog
        // closes (show() closes it) and the add button offers another try.
        if ((password.length() > 12 || password.length() < 6)) {
          showToast(getString(R.string.lock_device_lock_verify_pwd_error_tips));
          view.show();
        } else {
          // Binding starts with the loading indicator up, and the dialog is closed at once. The
          // result arrives through the view model's LiveData.
          showLoading();
          viewModel.startBind(lock, password);
          view.show();
        }
      }
    });

    dialog.setCancelButton(getString(R.string.cancel), (view, canInit) -> {
      // Cancel only closes the dialog.
      view.show();
    });
    dialog.showDialog();
  }


  private void findEmptyViews() {
    // The empty view's title and tip texts are changed later by the loading observer to match the
    // scan state.
    emptyView = findViewById(R.id.empty_view_list);
    emptyTitleView = (TextView) emptyView.findViewById(R.id.textView4);
    emptyTipView = (TextView) emptyView.findViewById(R.id.textView5);

  }

  private void initRefresh() {
    //init refresh UI
    binding.swfBleDevice.setColorSchemeResources(R.color.color_tv_blue);
    binding.swfBleDevice.setOnRefreshListener(() -> startScan());
  }

  private void observeViewModel() {
    viewModel = ViewModelProviders.of(this).get(LockBindViewModel.class);
    viewModel.getNearLocks().observe(this, nearScanLocks -> showLockList(nearScanLocks));
    viewModel.setUserId(orgId);
    viewModel.getLoadingLiveData().observe(this, isLoading -> {
      // Any loading dialog is dismissed first. Scanning shows the progress bar and a scanning
      // title. When a scan ends, the error tip is shown, which is seen only while the list is
      // empty.
      dismissLoading();
      if (isLoading) {
        binding.progressBarGreen.setVisibility(View.VISIBLE);
        emptyTitleView.setText(R.string.scaning);
        emptyTipView.setVisibility(View.GONE);
      } else {
        emptyTitleView.setText(R.string.lock_near_lock_scan_tip_error);
        binding.progressBarGreen.setVisibility(View.INVISIBLE);
        emptyTipView.setVisibility(View.VISIBLE);
      }
    });
    viewModel.getSelectedLock().observe(this, nearScanLock -> {
      // The chosen lock's MAC is passed to SetNameActivity under "bundle_extra_ble".
      Bundle bundle = new Bundle();
      bundle.putString("bundle_extra_ble", nearScanLock.getMac());
      SetNameActivity.start(NearLockActivity.this, bundle);
      dismissLoading();

      // Finds the row by indexOf, so it relies on NearScanLock equality. It marks the row HASBIND
      // and sets the items again, which hides its add button.
      if (selectedLock != null) {
        List<NearScanLock> scanLocks = lockAdapter.getItems();
        if (scanLocks.indexOf(selectedLock) > -1) {
          scanLocks.get(scanLocks.indexOf(selectedLock)).setBindStatus(EnumCollection.BindStatus.HASBIND.ordinal());
          lockAdapter.setItems(scanLocks);
        }
      }

    });
    viewModel.getLoadingState().observe(this, loading -> {
      if (loading) {
        showLoading();
      } else {
        dismissLoading();
      }
    });
    viewModel.getErrorMessage().observe(this, s -> ToastUtils.showToast(this, s));

    // A finished device result is broadcast on EventBus for other screens, and this screen closes.
    viewModel.getDeviceLiveData().observe(this, device -> {
      EventBus.getDefault().post(new EventBusIntentAction(device));
      finish();
    });
  }

  private void showLockList(List<NearScanLock> nearScanLocks) {
    // Copies the list so the adapter holds its own list rather than the view model's.
    List<NearScanLock> locks = new ArrayList<>();
    for (int i = 0; i < nearScanLocks.size(); i++) {
      locks.add(nearScanLocks.get(i));
    }

    // The first call creates the adapter and attaches the empty view. Later calls only swap in the
    // new items.
    if (lockAdapter == null) {
      if (nearScanLocks == null) {
        return;
      }
      lockAdapter = new BaseListAdapter<NearScanLock>(NearLockActivity.this, locks, R.layout.item_ble_list) {
        @Override
        public void convert(ViewHolder viewHolder, int position, NearScanLock nearScanLock) {
          TextView deviceName = (TextView) viewHolder.findCachedView(R.id.tv_ble_name);
          deviceName.setText(nearScanLock.getName());

          Button addButton = (Button) viewHolder.findCachedView(R.id.iBtn_ble_add);
          // The add button appears only for locks whose status is UNBIND.
          addButton.setVisibility(nearScanLock.getBindStatus() == EnumCollection.BindStatus.UNBIND.ordinal() ? View.VISIBLE : View.GONE);

          addButton.setOnClickListener(view -> {
            selectedLock = nearScanLock;
            // Lock types that support a password get the password dialog. Others bind at once with
            // an empty password.
            boolean isPasswordRequired = com.ut.database.util.LockTypeUtil.supportsPassword(nearScanLock.getType());
            if (isPasswordRequired) {
              showPasswordDialog(nearScanLock);
            } else {
              showLoading();
              viewModel.startBind(nearScanLock, "");
            }
          });

          // Types with no mapped icon keep a plain name. When an icon exists it goes on the left,
          // and the other three compound drawables are kept.
          Integer lockIconResource = LockResourceMaps.lockListIcons.get(nearScanLock.getType());

          if (lockIconResource != null) {
            Drawable drawable = getResources().getDrawable(lockIconResource);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//设置边界
            deviceName.setCompoundDrawables(drawable, deviceName.getCompoundDrawables()[1], deviceName.getCompoundDrawables()[2], deviceName.getCompoundDrawables()[3]);
          }
        }
      };

      binding.lvBleDevice.setEmptyView(emptyView);
      binding.lvBleDevice.setAdapter(lockAdapter);
    } else {
      lockAdapter.setItems(locks);
    }
  }

  private void startScan() {
    // The pull-to-refresh spinner is stopped after 1.5 seconds whatever the scan is doing. Scan
    // state is shown by the green progress bar instead.
    binding.swfBleDevice.postDelayed(() -> binding.swfBleDevice.setRefreshing(false), 1500);
    viewModel.startSearch(NearLockActivity.this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 102 returning OK restarts the scan. Any other result hides the scan bar, and a
    // failed 102 also toasts a prompt to turn on Bluetooth.
    if (resultCode == RESULT_OK) {
      if (requestCode == 102) {
        startScan();
      }
    } else {
      binding.progressBarGreen.setVisibility(View.INVISIBLE);
      if (requestCode == 102) {
        ToastUtils.showToast(this, getString(R.string.lock_tip_open_ble));
      }
    }
  }

}
