/*
 * Backs the login, code-login, registration and password-reset screens. Data-bound
 * ObservableFields hold what the user types. Click handlers validate those values, call apiService
 * through RxJava chains, and then navigate with the nav host controller or show a toast. The two
 * login chains check whether apiService reports its cache as loaded and, if not, wait for
 * ApiManager.loadCache before calling checkRegistered. A successful login or registration appends
 * the account to a comma-separated "key_account_records" preference, which showAccountHistoryPopup
 * later splits and filters as the user types. The send-code handlers share startCountdown, which
 * locks the pressed view for 60 seconds.
 */
package com.ut.smarthome.v3.ui.login;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.common.network.NetWorkManager;
import com.ut.smarthome.v3.common.network.response.Result;
import com.ut.smarthome.v3.common.ui.adapter.HeaderFooterAdapter;
import com.ut.smarthome.v3.common.util.AppUtil;
import com.ut.smarthome.v3.common.util.CollectionUtil;
import com.ut.smarthome.v3.common.util.DisplayUtil;
import com.ut.smarthome.v3.common.util.MacAddressUtil;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One account field feeds password login, code login, code sending and every reset-password step,
 * so a value typed on one screen is what later handlers read.
 */
public class LoginViewModel extends BaseViewModel {

    //登录
    public ObservableField<String> account = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();

    //注册/验证码
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> verifyCode = new ObservableField<>();
    public ObservableField<String> registerAccount = new ObservableField<>();
    public ObservableField<String> registerPassword = new ObservableField<>();
    public ObservableField<String> confirmPassword = new ObservableField<>();
    public ObservableField<String> inviteCode = new ObservableField<>();
    public ObservableField<Boolean> isCodeLogin = new ObservableField<>();

    //重置密码
    public ObservableField<String> resetVerifyCode = new ObservableField<>();
    public ObservableField<String> newPassword = new ObservableField<>();
    public ObservableField<String> confirmNewPassword = new ObservableField<>();
    /**
     * agreeProtocol starts false, so both login handlers stop until it is set to true. The other
     * fields start with no value.
     */
    public ObservableField<Boolean> agreeProtocol = new ObservableField<>(false);


    /**
     * Holds the latest countdown subscription so that the tick reaching zero can dispose it. Each
     * startCountdown call overwrites it.
     */
    private Disposable countDownDisposable = null;
    /**
     * Static, so the MAC-derived device id is looked up by the first instance in the process and
     * then reused by every instance for login and register calls.
     */
    private static String deviceId;

    public LoginViewModel(Application application) {
        super(application);
        if(deviceId == null){
            deviceId = MacAddressUtil.getMacAddress(getApplication());
        }
    }

    /**
     * Dispatches on the login Result. Success stores the user, binds push, navigates to the main
     * screen and records the account. Code 402 opens setPasswordFragment with isInitPassword true.
     * Any other code shows the server msg.
     */
    private void handleLoginResult(Result<UserInfo> result) {
        if (result.isSuccess()) {
            // a 401 of the session before this login is no news for the new one
            EventBus.getDefault().removeStickyEvent(NetWorkManager.CODE_401);
            // cacheUserInfo and bindUserAndPush only schedule background work, so the navigation
            // below does not wait for them.
            cacheUserInfo(result.data);
            bindUserAndPush(result.data);
            getNavController(R.id.nav_host_fragment).navigate(R.id.action_log_mode_to_mainFragment);

            // Appends the account only when the stored string does not already contain it.
            // Example: stored "A", log in as "B", giving "A,B". Logging in as "A" leaves it "A". A
            // null or empty record becomes just the account.
            String accountList = UserInfoPrefs.getInstance(getApplication()).getString("key_account_records");
            if(accountList != null && !accountList.isEmpty()){
                if(!accountList.contains(result.data.getAccount())){
                    accountList += "," + result.data.getAccount();
                }
            }else{
                accountList = result.data.getAccount();
            }
            UserInfoPrefs.getInstance(getApplication()).putString("key_account_records", accountList);
            // Runs after the record update, which reads the account from result.data and not from
            // the field being cleared.
            clearInputs();
        }
        else if (result.code == 402) {//需要设置密码
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInitPassword",true);
            getNavController(R.id.nav_host_fragment).navigate(R.id.setPasswordFragment, bundle);
        }
        else {
            showToast(result.msg);
        }

    }

    /**
     * On success, registration pops back to the previous screen and records the account the same
     * way as login. It does not cache the user or bind push.
     */
    private void handleRegisterResult(Result<UserInfo> result) {
        if (result.isSuccess()) {
            getNavController(R.id.nav_host_fragment).popBackStack();
            String accountList = UserInfoPrefs.getInstance(getApplication()).getString("key_account_records");
            if(accountList != null && !accountList.isEmpty()){
                if(!accountList.contains(result.data.getAccount())){
                    accountList += "," + result.data.getAccount();
                }
            }else{
                accountList = result.data.getAccount();
            }
            UserInfoPrefs.getInstance(getApplication()).putString("key_account_records", accountList);
            clearInputs();
        } else {
            showToast(result.msg);
        }
    }

    private void cacheUserInfo(UserInfo data) {
        // Runs the DAO write on the io scheduler and returns at once. No result or error is
        // observed here.
        Schedulers.io().scheduleDirect(() -> floorDao.saveUserInfo(data));
    }

    /**
     * Sets every text field to an empty string rather than null, so later TextUtils.isEmpty checks
     * still see them as empty. agreeProtocol and isCodeLogin are left unchanged.
     */
    private void clearInputs() {
        account.set("");
        registerAccount.set("");
        password.set("");
        newPassword.set("");
        confirmNewPassword.set("");
        registerPassword.set("");
        confirmPassword.set("");
        inviteCode.set("");
        verifyCode.set("");
        nickname.set("");
        resetVerifyCode.set("");
    }

    //登录方式1
    public void onLoginClick(View v) {
        // v is not read, which is why onPasswordLoginSubmit can call this with null. The checks
        // run in order: protocol agreed, both fields filled (a silent return otherwise),
        // phone-number format, password rule.
        String accountId = account.get();
        String pwd = password.get();

        if(!agreeProtocol.get()) {
            showToast(getString(R.string.login_checkbox_read_tip));
            return;
        }
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(pwd)) {
            return;
        }
        if (!AppUtil.isPhoneNumber(accountId)) {
            // The toast text follows AppUtil.isChineseLocale(): the phone hint in a Chinese locale
            // and the email hint otherwise.
            showToast(getString(AppUtil.isChineseLocale()? R.string.string_plz_right_input_phone: R.string.string_plz_right_input_email));
            return;
        }
        if (AppUtil.isValidPassword(pwd)) {
            // Observable.just reads isCacheLoaded() once, when the chain is built. True goes
            // straight to checkRegistered. False waits for ApiManager.loadCache, and its emitted
            // value is ignored.
            Observable.just(apiService.isCacheLoaded())
                    .flatMap(loaded -> {
                        if (loaded)
                            return Observable.just(true);
                        else
                            return ApiManager.getInstance().loadCache();
                    })
                    .flatMap(isSuccess -> apiService.checkRegistered(accountId))
                    .doOnNext(it -> {
                        // The login call is subscribed inside doOnNext and its disposable is added
                        // to the view model. An unsuccessful check or an unregistered account both
                        // show the not-registered toast.
                        if(it.isSuccess() && it.data.isRegister()) {
                            addDisposable(apiService.login(accountId, pwd, deviceId).subscribe(this::handleLoginResult, throwable -> handleError(throwable)));
                        } else {
                            showToast(getApplication().getString(R.string.string_acount_have_not_register));
                        }
                    })
                    .doOnError(this::handleError)
                    .subscribe();
        } else {
            showToast(getString(R.string.string_plz_input_right_password));
        }

    }

    //登录方式2
    public void onLoginByCodeClick(View v) {
        // Only the account format is checked up front. verifyCode is read from its field later,
        // when checkRegistered answers.
        String accountId = account.get();

        if(!agreeProtocol.get()) {
            showToast(getString(R.string.login_checkbox_read_tip));
            return;
        }

        // Uses isEmailOrPhone, where onLoginClick uses isPhoneNumber.
        if (AppUtil.isEmailOrPhone(accountId)) {

            addDisposable(Observable.just(apiService.isCacheLoaded())
                    .flatMap(loaded -> {
                        if (loaded)
                            return Observable.just(true);
                        else
                            return ApiManager.getInstance().loadCache();
                    })
                    .flatMap(isSuccess -> apiService.checkRegistered(accountId))
                    .subscribe(it -> {
                        // The result is read without checking isSuccess. A registered account logs
                        // in with the code through loginByMobile. Any other account is verified
                        // first and then sent to set a password.
                        if(it.data.isRegister())
                            apiService.loginByMobile(account.get(), verifyCode.get(),deviceId)
                                    .doOnNext(this::handleLoginResult)
                                    .doOnError(this::handleError)
                                    .subscribe();
                        else{
                            // On success this navigates without arguments, unlike the 402 path in
                            // handleLoginResult, which passes isInitPassword true.
                            apiService.verifyAccount(account.get(), verifyCode.get())
                                    .doOnNext(res -> {
                                        if(res.isSuccess())
                                            getNavController(R.id.nav_host_fragment).navigate(R.id.action_smsLoginFragment_to_setPasswordFragment);
                                        else{
                                            showToast(res.msg);
                                        }
                                    })
                                    .doOnError(this::handleError)
                                    .subscribe();
                        }

                    },this::handleError));
        } else {
            showToast(getString(AppUtil.isChineseLocale()? R.string.string_plz_right_input_phone : R.string.string_plz_right_input_email));
        }
    }

    //发送重置密码验证码
    public void onSendResetCodeClick(View view) {
        // The format check uses the untrimmed account, and the request sends it trimmed. The
        // countdown starts only when the server reports success.
        if (AppUtil.isEmailOrPhone(account.get())) {
            apiService.sendResetPasswordCode(account.get().trim())
                    .doOnNext(it -> {
                        if (it.isSuccess()) {
                            startCountdown(view);
                            showToast(getString(R.string.string_verify_code_had_sent));
                        } else {
                            showToast(it.msg);
                        }
                    })
                    .doOnError(this::handleError)
                    .subscribe();
        } else {
            showToast(getString(AppUtil.isChineseLocale()? R.string.string_plz_right_input_phone : R.string.string_plz_right_input_email));
        }
    }


    //补充信息发送验证码
    public void onSendVerifyCodeClick(View view) {
        if (AppUtil.isEmailOrPhone(account.get())) {
            // For a registered account the code request goes through sendLoginVerifyCode. Otherwise a
            // register code is sent. Both branches feed the same success handling.
            apiService.checkRegistered(account.get()).flatMap(it -> {
                if (it.isSuccess() && it.data.isRegister()) {
                    return apiService.sendLoginVerifyCode(account.get());
                } else {
                    return apiService.sendRegisterCode(account.get());
                }
            }).subscribe(it -> {
                if (it.isSuccess()) {
                    startCountdown(view);
                    showToast(getString(R.string.string_verify_code_had_sent));
                } else {
                    showToast(it.msg);
                }
            },this::handleError);
        } else {
            showToast(getString(AppUtil.isChineseLocale()? R.string.string_plz_right_input_phone:R.string.string_plz_right_input_email));
        }
    }

    //注册发送验证码
    public void onSendRegisterCodeClick(View v) {
        // Reads registerAccount, the register form's own field, and keeps the disposable in the
        // view model.
        if (AppUtil.isEmailOrPhone(registerAccount.get())) {
            addDisposable(apiService.sendRegisterCode(registerAccount.get())
                    .subscribe(it -> {
                        if (it.isSuccess()) {
                            startCountdown(v);
                            showToast(getString(R.string.string_verify_code_had_sent));
                        } else {
                            showToast(it.msg);
                        }
                    }, this::handleError));
        } else {
            showToast(getString(AppUtil.isChineseLocale()? R.string.string_plz_right_input_phone : R.string.string_plz_right_input_email));
        }
    }


    /**
     * 注册
     */
    public void onRegisterClick(View v) {
        String accountId = registerAccount.get();
        String pwd = registerPassword.get();
        String confirmPwd = confirmPassword.get();
        // The local inviteCode shadows the field of the same name, hence this.inviteCode.
        String inviteCode = this.inviteCode.get();

        // The first failing check, in the order phone format, password rule, confirmation match,
        // shows its toast and returns before any request.
        if (!AppUtil.isPhoneNumber(accountId)) {
            showToast(getString(R.string.string_plz_input_phone));
            return;
        }
        if (!AppUtil.isValidPassword(pwd)) {
            showToast(getString(R.string.string_plz_input_right_password));
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            showToast(getString(R.string.string_pwd_twice_error));
            return;
        }
        // The loading state is cleared in both the success and error paths of checkRegistered. The
        // nested registerByMobile call then runs without a loading indicator.
        postShowLoadingDefault();
        // Only a successful check with isRegister false goes on to registerByMobile. A successful
        // check on an existing account shows the already-registered toast. An unsuccessful check
        // shows nothing.
        apiService.checkRegistered(registerAccount.get()).doOnNext(it -> {
            resetState();
            if (it.isSuccess()) {
                if (!it.data.isRegister()) {
                    // Failed registerByMobile results show their message here, and
                    // handleRegisterResult shows it again in its else branch.
                    addDisposable(apiService.registerByMobile(accountId, pwd, inviteCode,deviceId).doOnNext(result -> {
                        if (!result.isSuccess()) {
                            showToast(result.msg);
                        }
                    }).subscribe(this::handleRegisterResult, this::handleError));
                } else {
                    showToast(getApplication().getString(R.string.string_the_account_had_register));
                }
            }
        }).doOnError(throwable -> {
            resetState();
            handleError(throwable);
        }).subscribe();
    }

    /**
     * Runs on the single scheduler, so host switching and push alias setting happen one after
     * another off the calling thread. The alias is the user id as a string, with sequence number
     * 1.
     */
    public void bindUserAndPush(UserInfo userInfo) {
        Schedulers.single().scheduleDirect(() -> {
            ApiManager.getInstance().setCurrentHost(userInfo.getId());
            JPushInterface.setAlias(getApplication(),1,""+ userInfo.getId());
        });
    }

    /**
     * 重置密码
     */
    public void onResetPasswordClick() {

        // The account comes from the shared login field, so this step depends on the value entered
        // on the first reset screen still being there.
        String account = this.account.get();
        String pwd = newPassword.get();
        String confirmPassword = confirmNewPassword.get();
        String verifyCode = resetVerifyCode.get();

        if (!AppUtil.isValidPassword(pwd)) {
            showToast(getString(R.string.string_plz_input_right_password));
        } else if (pwd.equals(confirmPassword)) {
            // The server msg is shown in both outcomes. Success also navigates back to the
            // password login screen.
            apiService.changeUserPassword(account, verifyCode, pwd).doOnNext(it -> {
                if (it.isSuccess()) {
                    getNavController(R.id.nav_host_fragment).navigate(R.id.action_forgetPwd3Fragment_to_passwordLoginFragment);
                }
                showToast(it.msg);
            }).doOnError(this::handleError).subscribe();
        } else {
            showToast(getApplication().getString(R.string.string_pwd_twice_error));
        }

    }


    /**
     * 登录方式提交方法，成功后重新执行密码登录
     *
     * @param isInitPassword true 时通过 resetPasswordByUserId 提交密码，false 时连同验证码一起提交
     */
    public void onPasswordLoginSubmit(boolean isInitPassword) {
        String pwd = password.get();

        if (!AppUtil.isValidPassword(pwd)) {
            showToast(getString(R.string.string_plz_input_right_password));
        } else if (isInitPassword) {
            // An initial password is sent alone through resetPasswordByUserId. The other path
            // also sends the account and verifyCode. In both cases success repeats the password
            // login.
            apiService.resetPasswordByUserId(pwd).doOnNext(it -> {
                if (it.isSuccess()) {
                    onLoginClick(null);
                } else {
                    showToast(it.msg);
                }
            }).doOnError(this::handleError).subscribe();
        } else {
            // This path passes verifyCode where onRegisterClick passes inviteCode. Code 402 counts
            // as success here, and both rerun onLoginClick, which repeats all its own checks and
            // reads the same password field.
            apiService.registerByMobile(account.get(), pwd, verifyCode.get(),deviceId).subscribe(it -> {
                if (it.isSuccess() || it.code == 402) {
                    onLoginClick(null);
                } else {
                    showToast(it.msg);
                }
            }, this::handleError);
        }
    }

    /**
     * 校验账号是否注册 ，进而跳转重置密码第二部页面
     */
    public void onCheckAccountClick(View view) {
        // Only a successful result for a registered account moves to the second reset step. Every
        // other result shows the not-found toast.
        addDisposable(apiService.checkRegistered(account.get()).subscribe(res -> {
            if (res.isSuccess() && res.data.isRegister()) {
                getNavController(R.id.nav_host_fragment).navigate(R.id.action_forgetPwdFragment_to_forgetPwd2Fragment);
            } else {
                showToast(getApplication().getString(R.string.string_cant_find_this_account));
            }
        }, this::handleError));

    }

    /**
     * 重置密码验证验证码
     */
    public void onVerifyResetCodeClick(View v) {
        // Sends the trimmed code with the fixed purpose "resetPassword". Success moves to the
        // third step, where onResetPasswordClick submits resetVerifyCode again together with the
        // new password.
        apiService.checkVerifyCode(account.get(), resetVerifyCode.get().trim(), "resetPassword")
                .doOnNext(it -> {
                    if (it.isSuccess()) {
                        getNavController(R.id.nav_host_fragment).navigate(R.id.action_forgetPwd2Fragment_to_forgetPwd3Fragment);
                    } else {
                        showToast(it.msg);//错误

                    }
                })
                .doOnError(this::handleError)
                .subscribe();
    }


    @SuppressLint("CheckResult")
    public PopupWindow showAccountHistoryPopup(EditText account) {
        // Overrides the four-argument showAsDropDown so the field's background changes only after
        // the popup is on screen. The dismiss listener set below restores it.
        PopupWindow popupWindow = new PopupWindow(getApplication()) {
            @Override
            public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
                super.showAsDropDown(anchor, xoff, yoff, gravity);
                //需要在显示之后 再设置
                account.setBackgroundResource(R.drawable.shape_bg_edt_color_b9b9b9_corner_20dp_3);
            }
        };
        popupWindow.setWidth(account.getWidth());
        // The list starts empty. The text-change stream below fills it.
        HeaderFooterAdapter<String> adapter = new HeaderFooterAdapter<>(getApplication(), R.layout.item_account_record, 54, new ArrayList<>());
        RecyclerView recyclerView = new RecyclerView(getApplication());
        // Caps the measured height at 130dp with AT_MOST, so short lists wrap their content and
        // longer ones scroll within that height.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplication(), RecyclerView.VERTICAL, false) {
            @Override
            public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
                //高度最多 130dp
                super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec((int) DisplayUtil.dpToPx(getApplication(), 130), View.MeasureSpec.AT_MOST));

            }
        });
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setPadding(0, (int) DisplayUtil.dpToPx(getApplication(), 6), 0, (int) DisplayUtil.dpToPx(getApplication(), 6));
        recyclerView.setScrollBarSize(0);
        recyclerView.setAdapter(adapter);
        // Picking an entry fills the field, moves the cursor to the end and closes the popup.
        // setText also fires a text change, which refilters the list.
        adapter.setItemClickListener((v, item) -> {
            account.setText(item);
            account.setSelection(account.getText().length());
            popupWindow.dismiss();
        });
        popupWindow.setContentView(recyclerView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(getApplication().getResources(), R.drawable.shape_bg_edt_color_b9b9b9_corner_20dp_2, null));

        String accountList = UserInfoPrefs.getInstance(getApplication()).getString("key_account_records");
        // The popup and list are built before this check, so with an empty history they are
        // discarded and the caller receives null.
        if (accountList == null || accountList.length() == 0) return null;
        List<String> accounts = CollectionUtil.newList(accountList.split(","));
        //按输入过滤历史账号
        com.jakewharton.rxbinding3.widget.RxTextView.textChangeEvents(account).doOnNext(v -> {
                    String inputWord = v.getText().toString().replace(" ", "");
                    List<String> finds = CollectionUtil.filter(accounts, it -> it.contains(inputWord));
                    adapter.replaceItems(finds);
                    if (finds.isEmpty()) {
                        popupWindow.dismiss();
                    }
                }
        ).subscribe();

        // Anchored at the start of the field with no offset. The dismiss listener is attached
        // after showing.
        popupWindow.showAsDropDown(account, 0, 0, Gravity.START | Gravity.TOP);
        popupWindow.setOnDismissListener(() -> {
            //恢复输入框背景
            account.setBackgroundResource(R.drawable.shape_bg_edt_color_b9b9b9_corner_20dp);
        });
        return popupWindow;
    }

    /**
     * A null view returns without starting. interval emits 0, 1, 2 and so on, once a second. The
     * first tick arrives after one second and shows 60, tick 59 shows 1, and tick 60 unlocks the
     * view.
     */
    public void startCountdown(View v) {
        if (v == null) return;
        addDisposable(countDownDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).doOnNext(it -> {
            // Ticks arrive on the computation scheduler, so every view change is posted to the
            // view's own thread.
            v.post(() -> {
                if (60 - it > 0) {
                    v.setSelected(true);
                    v.setEnabled(false);
                    if (v instanceof Button) {
                        ((Button) v).setText(String.format(getString(R.string.string_count_time_wait), 60 - it));
                    }
                    // The tag is true while the countdown runs and false once it ends.
                    v.setTag(true);
                }
                // Only the tick where 60 - it reaches 0 gets here. It restores the view, shows the
                // obtain-again text and disposes the interval to stop further ticks.
                if (60 - it <= 0) {
                    v.setEnabled(true);
                    v.setSelected(false);
                    v.setTag(false);
                    if (v instanceof Button) {
                        ((Button) v).setText(getString(R.string.string_obtain_again));
                    }
                    if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
                        countDownDisposable.dispose();
                    }
                }
            });
        }).subscribe());
    }

}
