/*
 * Full-screen dialog that guides the user onto a device's Wi-Fi network. It shows the SSID and
 * password through data binding and highlights the SSID inside the tip text. The first step copies
 * the password to the clipboard, and the third opens the system Wi-Fi settings. Both values come
 * only from the constructor.
 */
package com.ut.smarthome.v3.ui.mine.xf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.binding.ManualConnectWifiBinding;

public class WifiPasswordDialog extends DialogFragment {
    private ManualConnectWifiBinding binding;
    private String ssid;
    /**
     * Null when the dialog is built with the one-argument constructor.
     */
    private String password;
    public WifiPasswordDialog(String ssid) {
        this(ssid, null);
    }

    public WifiPasswordDialog(String ssid, String password){
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after the dialog exists, so getDialog() has a window whose status bar can be
        // changed here.
        super.onActivityCreated(savedInstanceState);
        //设置状态栏透明色
        getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
        //内容延伸到状态栏，状态栏文字为深色
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ManualConnectWifiBinding.bind(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView text_title = view.findViewById(R.id.tv_title);
        text_title.setText(getString(R.string.connect_to_device_wifi));
        // Without an SSID only the title is set; the toolbar, tip text, step clicks and bindings
        // are all skipped.
        if (ssid == null) return;

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            dismiss();
        });

        String result = String.format(getString(R.string.connect_wifi_tip2), ssid);
        SpannableString spannableString = new SpannableString(result);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_app_primary));

        // Colours the first occurrence of the SSID in the formatted tip. For example, SSID
        // "Dev_01" found at index 10 spans indices 10 to 15, with 16 as the exclusive end.
        int ssidIndex = result.indexOf(ssid);
        spannableString.setSpan(colorSpan, ssidIndex, ssidIndex + ssid.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.tvTips2Content.setText(spannableString);

        binding.step3Text.setOnClickListener(v -> {
            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        });

        binding.step1Text.setOnClickListener(v -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("password", password);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);

            // The toast shows the copied password after the message text.
            Toast.makeText(getActivity(), getString(R.string.already_copy_password) + password, Toast.LENGTH_SHORT).show();
        });

        // Binding variables: subtitle gets the SSID and title gets the password.
        binding.setSubtitle(ssid);
        binding.setTitle(password);
    }
}
