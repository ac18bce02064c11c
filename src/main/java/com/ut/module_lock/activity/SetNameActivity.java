/*
 * Asks for a name for a lock and sends it to the server with the lock's address; the screen closes
 * once the server accepts it. A loading dialog covers the request and is dismissed on every
 * outcome: success, a refused reply or a network error.
 */
package com.ut.module_lock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.example.api.ApiManager;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.databinding.ActivitySetNameBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Names a lock that was just bound; the name goes to the server with the lock's address
 * ("bundle_extra_ble").
 */
public class SetNameActivity extends BaseActivity {
    private ActivitySetNameBinding binding;
    private String mac;

    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, SetNameActivity.class);
        // Every extra of bundle is copied, so the caller must put the lock address under
        // "bundle_extra_ble".
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_name);
        mac = getIntent().getStringExtra("bundle_extra_ble");
        binding.searchButton.setOnClickListener(v -> saveName());
    }

    private void saveName() {
        String name = binding.editText.getText().toString().trim();
        // A name of only spaces trims to empty, and the click then does nothing and shows no
        // message.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        showLoading();
        // Replies are handled on the main thread because they touch the dialog and the views. A
        // refused reply shows its message and leaves the screen open for another try.
        ApiManager.updateLockName(mac, name).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            dismissLoading();
            if (result.isSuccess()) {
                finish();
            } else {
                showToast(result.msg);
            }
        }, new NetworkErrorHandler() {
            @Override
            public void accept(Throwable throwable) {
                // Calling super keeps the failure logged before the dialog closes.
                super.accept(throwable);
                dismissLoading();
            }
        });
    }
}
