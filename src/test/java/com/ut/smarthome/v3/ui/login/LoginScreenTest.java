/*
 * Drives the real MainActivity under Robolectric against a local cloud started from the account
 * data file, and checks each login-side flow end to end by clicking bound views and reading the
 * NavController's current destination. Before each test the database is cleared, so the app opens
 * on the code login. The @After method tears down the app and then the cloud. Screen bindings come
 * through shown, which waits until the navigation host's fragment is laid out with the expected
 * binding. Outcomes are confirmed a second time by logging in through ApiManager directly, outside
 * the screens.
 */
package com.ut.smarthome.v3.ui.login;

import static com.ut.smarthome.v3.Screens.callCloud;
import static com.ut.smarthome.v3.Screens.current;
import static com.ut.smarthome.v3.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.MainActivity;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.WebActivity;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.LocalCloud;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.model.UserInfo;
import com.ut.smarthome.v3.binding.FragmentRegisterBinding;
import com.ut.smarthome.v3.binding.FragmentForgetPwd3Binding;
import com.ut.smarthome.v3.binding.FragmentForgetPwdBinding;
import com.ut.smarthome.v3.binding.FragmentPasswordLoginBinding;
import com.ut.smarthome.v3.binding.FragmentSetPasswordBinding;
import com.ut.smarthome.v3.binding.FragmentForgetPwd2Binding;
import com.ut.smarthome.v3.binding.FragmentSmsLoginBinding;
import com.ut.smarthome.v3.binding.WebPageBinding;
import com.ut.smarthome.v3.ui.mine.WebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.cloud.CloudServer;

/**
 * The account jobs of the login screens, from the app's start: code login (a new number registers
 * and sets its password), password login, registering, the initial password, forgot password and
 * the agreement pages. The stand-in's data adds an account without a password to the example.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginScreenTest {
    /**
     * Started anew before each test from the same data file, and the verification codes the flows
     * type are read back from it.
     */
    private CloudServer cloud;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Every flow's progress is judged by this controller's current destination id.
     */
    private NavController nav;

    /**
     * Runs once for the class, ahead of the first LocalCloud.start in any test.
     */
    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void startCloudAndApp() throws IOException {
        cloud = LocalCloud.start("src/test/resources/account/account-data.json");
        // With no stored user, start-up goes to the code login; the stored-user test shows that a
        // saved user leads to the home screen instead.
        AppDataBase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        // setup() takes the activity through create, start and resume, so the navigation host
        // exists when it is looked up next.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // No test may touch a screen until start-up navigation has reached the code login.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.smsLoginFragment);
    }

    @After
    public void stopAppAndCloud() {
        // Reverse of the start order: the app is closed before its cloud.
        controller.pause().stop().destroy();
        cloud.stop();
    }

    @Test
    public void withAStoredUserTheSplashGoesOnToTheHomeScreen() {
        // The app from @Before is closed first, so the user saved below is read by a fresh start.
        controller.pause().stop().destroy();
        // A real login outside the UI yields a UserInfo carrying the session the cloud issued.
        UserInfo user = callCloud(() -> ApiManager.getInstance().login("13800138000", "abc123456", "phone-1"));
        AppDataBase.getInstance(RuntimeEnvironment.getApplication()).getSmartHomeDao().saveUserInfo(user);

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        NavController restarted = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Right after setup the splash is still the destination; the move to the main screen comes
        // later, hence the wait.
        assertEquals(R.id.navigation_splash, restarted.getCurrentDestination().getId());
        waitFor(() -> restarted.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, restarted.getCurrentDestination().getId());
    }

    @Test
    public void aNewNumberLogsInWithItsCodeRegistersAndSetsItsPassword() {
        FragmentSmsLoginBinding login = shown(FragmentSmsLoginBinding.class);
        login.phoneInput.setText("13900139000");
        // The agreement box is ticked before any request, as in the other flows.
        login.agreeCheck.performClick();
        // In this form cancelButton is what requests the code: the cloud holds a code for the
        // number only after this click.
        login.cancelButton.performClick();
        waitFor(() -> cloud.verificationCode("13900139000") != null);
        // The code is read from the server itself, so the test types exactly what the cloud
        // expects.
        login.codeInput.setText(cloud.verificationCode("13900139000"));
        login.confirmButton.performClick();

        // A code login for an unknown number ends on the set-password screen instead of the home
        // screen.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.setPasswordFragment);
        FragmentSetPasswordBinding password = shown(FragmentSetPasswordBinding.class);
        password.accountEdit.setText("new123456");
        password.loginButton.performClick();

        // logged in; a new account has no home yet, so the app goes on to create one
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.createHomeSplashFragment);
        assertEquals(R.id.createHomeSplashFragment, nav.getCurrentDestination().getId());
        // the cloud knows the number now, with that password
        assertEquals("13900139000", callCloud(() -> ApiManager.getInstance().login("13900139000", "new123456", "phone-2")).getAccount());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneLogsIn() {
        // Reaches the password login through the code login's hint text, as a user would.
        FragmentPasswordLoginBinding login = openPasswordLogin();
        login.phoneInput.setText("13800138000");
        login.passwordInput.setText("wrong1234");
        login.agreeCheck.performClick();
        login.loginButton.performClick();
        waitFor(() -> "wrong password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        // The destination is checked as well as the toast, so a refusal that still navigated would
        // fail.
        assertEquals(R.id.passwordLoginFragment, nav.getCurrentDestination().getId());

        // Only the password changes; the number and the ticked box keep their state from the first
        // attempt.
        login.passwordInput.setText("abc123456");
        login.loginButton.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void theRegisterEntryOfThePasswordLoginRegistersANumber() {
        FragmentPasswordLoginBinding login = openPasswordLogin();
        // The register entry is the title bar's right-hand text, not part of the binding, so it is
        // found by id and must be visible with a width before the click.
        TextView register = login.getRoot().findViewById(R.id.tv_tool_right);
        assertEquals(activity.getString(R.string.string_register), register.getText().toString());
        assertTrue(register.isShown() && register.getWidth() > 0);
        register.performClick();

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.registerFragment);
        FragmentRegisterBinding form = shown(FragmentRegisterBinding.class);
        form.accountInput.setText("13600136000");
        // primaryButton asks the cloud for a code for the typed number.
        form.primaryButton.performClick();
        waitFor(() -> cloud.verificationCode("13600136000") != null);
        // The code and password fields are reached through view, which also asserts each one is
        // laid out.
        this.<EditText>view(form, R.id.et_code).setText(cloud.verificationCode("13600136000"));
        this.<EditText>view(form, R.id.et_password).setText("reg123456");
        this.<EditText>view(form, R.id.et_password_again).setText("reg123456");
        form.registerButton.performClick();

        // registered: back on the password login, and the new account logs in
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.passwordLoginFragment);
        assertEquals(R.id.passwordLoginFragment, nav.getCurrentDestination().getId());
        assertEquals("13600136000", callCloud(() -> ApiManager.getInstance().login("13600136000", "reg123456", "phone-3")).getAccount());
    }

    @Test
    public void anAccountWithoutPasswordSetsItsFirstPasswordAfterTheCodeLogin() {
        // Same code-login steps as for a new number; here too the set-password screen follows the
        // code.
        FragmentSmsLoginBinding login = shown(FragmentSmsLoginBinding.class);
        login.phoneInput.setText("13700137000");
        login.agreeCheck.performClick();
        login.cancelButton.performClick();
        waitFor(() -> cloud.verificationCode("13700137000") != null);
        login.codeInput.setText(cloud.verificationCode("13700137000"));
        login.confirmButton.performClick();

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.setPasswordFragment);
        FragmentSetPasswordBinding password = shown(FragmentSetPasswordBinding.class);
        password.accountEdit.setText("first12345");
        password.loginButton.performClick();

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.createHomeSplashFragment);
        assertEquals(R.id.createHomeSplashFragment, nav.getCurrentDestination().getId());
        // The first password set in the app is the one the cloud now accepts.
        assertEquals("13700137000", callCloud(() -> ApiManager.getInstance().login("13700137000", "first12345", "phone-4")).getAccount());
    }

    @Test
    public void aForgottenPasswordIsResetInThreeSteps() {
        FragmentPasswordLoginBinding login = openPasswordLogin();
        // forgotText on the password login starts the three-step reset.
        login.forgotText.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.forgetPwdFragment);
        FragmentForgetPwdBinding step1 = shown(FragmentForgetPwdBinding.class);
        step1.inputField.setText("13800138000");
        // The next button is waited on until it is enabled after the number is typed, rather than
        // clicked at once.
        waitFor(() -> step1.button2.isEnabled());
        assertTrue(step1.button2.isEnabled() && step1.button2.getWidth() > 0);
        step1.button2.performClick();

        // step 2 asks for the code on its own as it opens
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.forgetPwd2Fragment);
        waitFor(() -> cloud.verificationCode("13800138000") != null);
        FragmentForgetPwd2Binding step2 = shown(FragmentForgetPwd2Binding.class);
        step2.inputField.setText(cloud.verificationCode("13800138000"));
        // registerButton submits the code and leads to the third step.
        step2.registerButton.performClick();

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.forgetPwd3Fragment);
        FragmentForgetPwd3Binding step3 = shown(FragmentForgetPwd3Binding.class);
        // Both fields take the same new password.
        step3.accountInput.setText("reset12345");
        step3.passwordInput.setText("reset12345");
        step3.loginButton.performClick();

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.passwordLoginFragment);
        assertEquals(R.id.passwordLoginFragment, nav.getCurrentDestination().getId());
        // The account's old password no longer matters: the reset one logs in.
        assertEquals("13800138000", callCloud(() -> ApiManager.getInstance().login("13800138000", "reset12345", "phone-5")).getAccount());
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheirPages() {
        // the first-start dialog: its "service agreement" text opens the agreement, "privacy policy" the policy
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The first-start dialog opens at launch with no action by the test; null here means it
        // never appeared.
        assertNotNull(dialog);
        // Links are found by their shown text inside the dialog's decor view.
        assertPageOpens(textIn(dialog.getWindow().getDecorView(), activity.getString(R.string.string_service_agreement)),
                R.string.url_service_agreement);
        assertPageOpens(textIn(dialog.getWindow().getDecorView(), activity.getString(R.string.string_privacy_policy)),
                R.string.url_privary_policy);

        // the login form's links
        FragmentSmsLoginBinding login = shown(FragmentSmsLoginBinding.class);
        // On this form actionText opens the agreement and errorText the policy, as the two
        // assertions pin down.
        assertPageOpens(login.actionText, R.string.url_service_agreement);
        assertPageOpens(login.errorText, R.string.url_privary_policy);
    }

    /** Clicks the view and checks that WebActivity opens and loads the stand-in's page. */
    private void assertPageOpens(View link, int urlRes) {
        // The link must be visible and laid out, so a hidden view that still has a click handler
        // fails here.
        assertTrue(link.isShown() && link.getWidth() > 0);
        link.performClick();
        // Under Robolectric the click only records the intent; the WebActivity is then built by
        // hand from it to see what it loads.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, intent).setup();
        Fragment page = web.get().getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        assertTrue(page instanceof WebViewFragment);
        WebPageBinding pageBinding = DataBindingUtil.getBinding(page.getView());
        String url = Shadows.shadowOf(pageBinding.webView).getLastLoadedUrl();
        // The loaded address is the API base URL followed by the page path held in the string
        // resource.
        assertEquals(ApiManager.baseUrl + activity.getString(urlRes), url);
        // Destroyed so the opened page does not outlive this check.
        web.pause().stop().destroy();
    }

    /**
     * Returns the first visible TextView whose whole text equals the given text; findViewsWithText
     * also matches parts of texts regardless of case, which the contentEquals check filters out.
     * With no match it throws AssertionError and fails the test.
     */
    private static View textIn(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        }
        throw new AssertionError("no view shows " + text);
    }

    /**
     * Returns the password login's binding once it is laid out.
     */
    private FragmentPasswordLoginBinding openPasswordLogin() {
        FragmentSmsLoginBinding codeLogin = shown(FragmentSmsLoginBinding.class);
        codeLogin.hintText.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.passwordLoginFragment);
        return shown(FragmentPasswordLoginBinding.class);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(ViewDataBinding binding, int id) {
        T view = binding.getRoot().findViewById(id);
        assertTrue(view.isShown() && view.getWidth() > 0);
        return view;
    }

    /** The binding of the screen the navigation host shows, once its view is laid out. */
    private <T extends ViewDataBinding> T shown(Class<T> type) {
        // The instance check keeps the wait going while the previous screen is still shown, until
        // navigation swaps the fragment.
        waitFor(() -> current(activity) != null && current(activity).getView() != null && current(activity).getView().getWidth() > 0
                && type.isInstance(DataBindingUtil.getBinding(current(activity).getView())));
        return type.cast(DataBindingUtil.getBinding(current(activity).getView()));
    }
}
