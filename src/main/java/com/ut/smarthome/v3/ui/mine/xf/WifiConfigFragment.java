/*
 * Base Wi-Fi credentials form. It fills the SSID from the phone's current connection and can show
 * or hide the password. It enables confirm only for a non-empty SSID with a password of at least
 * eight characters, then passes both to onConfirm, which subclasses override. Reading the SSID
 * needs location permission, so onViewCreated requests coarse location and warns when location
 * services are off. The SSID is read again after the permission is granted and after returning
 * from the system Wi-Fi settings.
 */
package com.ut.smarthome.v3.ui.mine.xf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseFragment;
import com.ut.smarthome.v3.common.util.LocationUtil;
import com.ut.smarthome.v3.binding.FragmentNetworkConfigBinding;
import com.ut.smarthome.v3.ui.mine.third.viewmodel.ThirdDeviceViewModel;

public class WifiConfigFragment<VM extends ThirdDeviceViewModel> extends BaseFragment<FragmentNetworkConfigBinding, VM> {
    /**
     * Set when the Wi-Fi settings screen opens and cleared by the next onResume, so the SSID is
     * read once more after the user may have switched networks.
     */
    private boolean returnedFromSettings = false;

    private void updateConfirmButton() {
        String wifiName = binding.editText11.getText().toString().trim();
        String password = binding.editText3.getText().toString().trim();
        // Both values are trimmed before the check. "MyHome" with "abcd1234" (8 characters)
        // enables the button, while "abcd123" (7), or an SSID of only spaces, disables it.
        if (wifiName.length() > 0 && password.length() > 7) {
            binding.button17.setEnabled(true);
        } else {
            binding.button17.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        // Fills the SSID at once; if the system reports "<unknown ssid>", as it can without
        // location permission, the field is left empty.
        fillCurrentSsid();
    }

    @Override
    protected void initData() {
        binding.button17.setOnClickListener(v -> {
            // onConfirm receives the untrimmed text, so spaces that updateConfirmButton ignored
            // still reach the subclass.
            onConfirm(binding.editText11.getText().toString(), binding.editText3.getText().toString());
        });

        binding.mTextView.setOnClickListener(v -> {
            returnedFromSettings = true;
            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        });

        binding.mCheckBox.setOnClickListener(v -> {
            if (v instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    binding.editText3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // The cursor is put back at the end of the text in both branches after the
                    // transformation changes.
                    binding.editText3.setSelection(binding.editText3.length());
                } else {
                    binding.editText3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.editText3.setSelection(binding.editText3.length());
                }
            }
        });

        // Both watchers act only in afterTextChanged, re-checking the button after each edit to
        // either field.
        binding.editText11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
        binding.editText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2002 is the code used in requestLocationPermission. A grant reads the SSID again, now
        // that it can be read; a denial with no rationale to show gives a toast naming the
        // location permission.
        if (requestCode == 2002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fillCurrentSsid();
            } else if (grantResults.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                String message = String.format(getString(R.string.permissionTip), getString(R.string.location_permission));
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.string_set_wifi);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (returnedFromSettings) {
            returnedFromSettings = false;
            fillCurrentSsid();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!LocationUtil.isLocationEnabled(getContext())) {
            Toast.makeText(getContext(), getString(R.string.open_location_tip), Toast.LENGTH_SHORT).show();
        }

        requestLocationPermission();
    }

    private void requestLocationPermission() {
        // Asks only when neither coarse nor fine location is held, and then asks only for coarse;
        // holding either one skips the request.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 2002);
        }
    }

    private void fillCurrentSsid() {
        // getSSID returns a known name wrapped in double quotes, so "\"MyHome\"" becomes MyHome
        // once the quotes are removed. It returns "<unknown ssid>" when the name cannot be read,
        // which clears the field.
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        if (!ssid.contains("<unknown ssid>")) {
            binding.editText11.setText(ssid.replace("\"", ""));
            binding.editText11.setSelection(binding.editText11.getText().length());
        } else {
            binding.editText11.setText("");
        }
    }

    /**
     * Hook for subclasses; the base class does nothing when confirm is tapped.
     */
    protected void onConfirm(String wifiName, String password) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_network_config;
    }

    @Override
    protected ViewModelStoreOwner getStoreOwner() {
        return this;
    }
}
