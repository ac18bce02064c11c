/*
 * Lets the user edit a name and either returns it to the calling screen, saves it through the
 * server API, or applies it to a DeviceKey through DeleteKeyViewModel. onCreate reads the mode and
 * identifiers from the launching Intent, wires the views and then subscribes to the view model.
 * saveName first rejects empty input, then branches on nameType. Results go back to the caller
 * through setResult with the new name, or with the updated DeviceKey. finish is overridden so the
 * keyboard is hidden on every exit path.
 */
package com.ut.module_lock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.api.ApiManager;
import com.ut.commoncomponent.ToastUtils;
import com.ut.database.entity.DeviceKey;
import com.ut.module_lock.R;
import com.ut.module_lock.activity2.BaseActivity;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.base.customView.SimpleTextWatcher;
import com.ut.module_lock.utils.helper.CommonUtils;
import com.ut.module_lock.viewmodel.DeleteKeyViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改名字
 */
@Route(path = "/lock/editKeyName")
public class EditNameActivity extends BaseActivity {
    /**
     * Chooses the saveName path: 1 returns the name locally, 0 calls the server, 3 updates a
     * DeviceKey; any other value makes saving do nothing.
     */
    private int nameType = 1;
    private EditText nameEditText = null;
    private String macAddress = null;
    /**
     * Zero means no key was supplied, which disables the server branch even when nameType is 0.
     */
    private long keyId = 0;
    private Button saveButton = null;
    private DeleteKeyViewModel viewModel = null;
    /**
     * Assigned only in the type 3 branch and read by the success observer, which returns it to the
     * caller.
     */
    DeviceKey deviceKey;

    /**
     * Also assigns viewModel, which the type 3 branch of saveName needs, so this must run before
     * any save; a false success value is ignored.
     */
    private void observeViewModel(){
        viewModel = ViewModelProviders.of(this).get(DeleteKeyViewModel.class);
        viewModel.getSuccessData().observe(this, success ->{
            if (success){
                Intent intent = new Intent();
                intent.putExtra("extra_lock_device_key", deviceKey);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        viewModel.getErrorMessage().observe(this, s->{
            ToastUtils.showMessage(this,s);
        });
    }

    private void initViews() {
        setupImmersiveToolbar();
        nameEditText = findViewById(R.id.edt_name);
        // With a hardware key event only ACTION_DOWN saves, so the matching ACTION_UP does not
        // save twice; the soft keyboard's Done arrives with a null event. Returning false keeps
        // the default editor handling.
        nameEditText.setOnEditorActionListener((v, actionId, event) -> {
            if(event!=null){
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    saveName();
                }
            }else{
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    saveName();
                }
            }
            return false;
        });
        nameEditText.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            protected void onAfterTextChanged(Editable e) {
                super.onAfterTextChanged(e);
                // Save is disabled while the field is empty; saveName still checks emptiness
                // because the editor action can call it directly.
                boolean enable = !TextUtils.isEmpty(e);
                findViewById(R.id.btn_save).setEnabled(enable);
            }
        });
        nameEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus){
                CommonUtils.hideKeyboard(getBaseContext(), nameEditText.getRootView());
            }
        });
        // Runs after the watcher is attached, so a prefilled name also enables the Save button.
        if (getIntent().hasExtra("name")){
            nameEditText.setText(getIntent().getStringExtra("name"));
        }
        findViewById(R.id.clear).setOnClickListener(v -> {
            nameEditText.setText("");
        });
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(v -> {
            saveName();
        });
    }

    @SuppressLint("CheckResult")
    private void saveName(){
        String keyName = nameEditText.getText().toString();
        if (TextUtils.isEmpty(keyName)){
            ToastUtils.showMessage(this,getString(R.string.lock_name_not_allow_null));
            return;
        }
        // A type 1 save with no "mac" extra returns without any message, leaving the screen open.
        if (nameType == 1){
            /*没有mac时不保存*/
            if (TextUtils.isEmpty(macAddress)){
                return;
            }
            if (!CommonUtils.isAlphanumeric(keyName)){
                ToastUtils.showTip(getBaseContext(), getString(R.string.do_not_input_special_symbol));
                return;
            }
            // Example: the caller launched with no "name_type" extra, so nameType is 1 and the
            // typed text comes back under "edit_key_name".
            Intent intent = new Intent();
            intent.putExtra("edit_key_name",nameEditText.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else if (nameType == 0 && keyId != 0){
            //通过接口修改名称
            if (!CommonUtils.isAlphanumeric(keyName)){
                ToastUtils.showTip(getBaseContext(), getString(R.string.do_not_input_special_symbol));
                return;
            }
            // Example: "name_type" 0 with no "key_id" gives keyId 0, so this branch is skipped,
            // the type 3 branch does not match, and nothing happens.
            ApiManager
                    .updateKeyName(keyId, keyName)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            longResult -> {
                                if (longResult.isSuccess()){
                                    Intent intent = new Intent();
                                    intent.putExtra("edit_key_name",nameEditText.getText().toString());
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                                // The server message is shown on success and failure alike, even
                                // after finish has been requested.
                                ToastUtils.showMessage(getBaseContext(), longResult.msg);

                            },
                            new NetworkErrorHandler(){
                                @Override
                                public void accept(Throwable t) {
                                    super.accept(t);
                                }
                            });
        }else  if (nameType == 3){
            //修改本地钥匙名称
            deviceKey = getIntent().getParcelableExtra("extra_lock_device_key");
            deviceKey.setName(keyName);
            viewModel.removeDeviceKey(deviceKey);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Placed here so every close, including result returns, dismisses the soft keyboard.
        CommonUtils.hideKeyboard(getBaseContext(), getWindow().getDecorView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        String nameTitle =  getIntent().getStringExtra("edit_name_title");
        // Extras are read before initViews and observeViewModel so later callbacks see the final
        // mode and identifiers.
        nameType = getIntent().getIntExtra("name_type", 1);
        macAddress = getIntent().getStringExtra("mac");
        keyId = getIntent().getLongExtra("key_id", 0);
        initViews();
        setTitle(nameTitle);
        observeViewModel();
    }
}
