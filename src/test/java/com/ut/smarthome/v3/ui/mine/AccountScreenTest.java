/*
 * Robolectric tests that drive the Mine tab's account and settings screens of MainActivity against
 * a local cloud server, then check both what the screen shows and what the cloud answers
 * afterwards. Before each test, signInAndStartApp empties FileProvider's cached roots and the Room
 * database, starts the cloud from a JSON data file, logs in through ApiManager, stores the
 * returned user and builds the activity until navigation reaches mainFragment. stopAppAndCloud
 * tears both down again. Screens are reached by tapping views that pass the tap check (shown and
 * with a size), and asynchronous steps are awaited with waitFor before they are asserted. resultOf
 * and callCloud query the cloud directly, outside the screens, to confirm what changed there.
 */
package com.ut.smarthome.v3.ui.mine;

import static com.ut.smarthome.v3.Screens.callCloud;
import static com.ut.smarthome.v3.Screens.current;
import static com.ut.smarthome.v3.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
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
import com.ut.smarthome.v3.binding.BaseNickNameEditBinding;
import com.ut.smarthome.v3.binding.FragmentModifyPhoneBinding;
import com.ut.smarthome.v3.binding.FragmentModifyPwdBinding;
import com.ut.smarthome.v3.binding.MainDrawerBinding;
import com.ut.smarthome.v3.binding.PayBinding;
import com.ut.smarthome.v3.binding.FragmentFeedbackBinding;
import com.ut.smarthome.v3.binding.FragmentSettingBinding;
import com.ut.smarthome.v3.binding.FragmentPolicyProtocalBinding;
import com.ut.smarthome.v3.binding.FragmentAboutUsBinding;
import com.ut.smarthome.v3.binding.UserProfileBinding;
import com.ut.smarthome.v3.binding.FragmentMineBinding;
import com.ut.smarthome.v3.binding.WebPageBinding;
import com.ut.smarthome.v3.common.network.response.Result;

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
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.cloud.CloudServer;

/**
 * The account and settings jobs of the Mine tab, with a signed-in user (the session the login made
 * and the user LoginViewModel stores): profile, logout, unregister, the forced logout, settings,
 * feedback and the agreement pages. The stand-in's data offers a newer app version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountScreenTest {
    /**
     * Started fresh for each test. Its verificationCode and feedback accessors let tests read what
     * the app sent without going through the screens.
     */
    private CloudServer cloud;
    /**
     * Reassigned by aStoredUserWhoseSessionEndedIsToldSoAtTheStart, so stopAppAndCloud destroys
     * whichever activity was built last.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The NavController of nav_host_fragment. Most tests wait on and assert its current
     * destination id.
     */
    private NavController nav;

    @BeforeClass
    public static void pointCloudUrlAtLocalPort() throws IOException {
        LocalCloud.pointCloudUrlAtLocalPort();
    }

    @Before
    public void signInAndStartApp() throws IOException, ReflectiveOperationException {
        // FileProvider keeps the folders of its first use; each test has folders of its own
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a static field, so it is read with a null receiver. Emptying it makes
        // FileProvider rebuild its roots from this test's directories, which the avatar tests rely
        // on for their photo paths.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Every test starts from the same data file, so changes one test makes on the cloud, such
        // as a new password or a deleted account, do not carry into the next.
        cloud = LocalCloud.start("src/test/resources/account/account-data.json");
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        // Removes any user a previous test stored. This has to come before the save below, or
        // clearAllTables would wipe the new user too.
        db.clearAllTables();
        // The same number, password and device triple is reused by later assertions: logging in
        // again returns the account as the cloud holds it at that moment.
        UserInfo user = callCloud(() -> ApiManager.getInstance().login("13800138000", "abc123456", "phone-1"));
        // Saved before the activity is built, so the app starts with a stored user rather than at
        // the login.
        db.getSmartHomeDao().saveUserInfo(user);
        // setup() takes the activity through create, start and resume, so its navigation host
        // exists when it is looked up below.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Every test begins from the main screen; without this wait, the first tap could land on a
        // screen still being replaced.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
    }

    @After
    public void stopAppAndCloud() {
        // The controller's lifecycle is ended in order (pause, stop, destroy) before the cloud is
        // stopped.
        controller.pause().stop().destroy();
        cloud.stop();
    }

    @Test
    public void theNicknameIsRefusedEmptyAndThenChanged() {
        UserProfileBinding profile = openProfile();
        // menuRow5 is the profile row that opens the nickname editor in this test.
        tap(profile.menuRow5);
        BaseNickNameEditBinding edit = shown(BaseNickNameEditBinding.class);
        edit.nickNameEdit.setText("");
        tap(edit.confirmButton);
        // String.valueOf turns a missing toast (null) into text, so the comparison keeps polling
        // instead of failing with a null pointer.
        waitFor(() -> activity.getString(R.string.string_nick_name_cant_be_empty).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(activity.getString(R.string.string_nick_name_cant_be_empty), ShadowToast.getTextOfLatestToast());

        edit.nickNameEdit.setText("Neo");
        tap(edit.confirmButton);
        UserProfileBinding back = shown(UserProfileBinding.class);
        waitFor(() -> "Neo".contentEquals(back.idText.getText()));
        assertEquals("Neo", back.idText.getText().toString());
        // The nickname is checked on a fresh login, so it proves the cloud stored the change and
        // not just the screen.
        assertEquals("Neo", callCloud(() -> ApiManager.getInstance().login("13800138000", "abc123456", "phone-1")).getNickName());
    }

    @Test
    public void theNewPhoneNumberLogsInAfterwards() {
        FragmentModifyPhoneBinding phone = askCodeForNewPhone("13500135000");
        // Reads the code the cloud issued for the new number, as an SMS would deliver it.
        String code = cloud.verificationCode("13500135000");
        phone.editValue.setText(code);
        tap(phone.secondButton);

        shown(UserProfileBinding.class);
        // the new number logs in with the account's password; the code did not become it
        assertEquals("13500135000", callCloud(() -> ApiManager.getInstance().login("13500135000", "abc123456", "phone-1")).getMobile());
        // resultOf returns the raw Result rather than the user, so the refusal's code can be
        // compared with WRONG_PASSWORD.
        assertEquals(CloudServer.WRONG_PASSWORD, resultOf(() -> ApiManager.getInstance().login("13500135000", code, "phone-1")).code);
    }

    @Test
    public void aWrongCodeForTheNewPhoneNumberIsRefusedAndTheScreenStays() {
        FragmentModifyPhoneBinding phone = askCodeForNewPhone("13500135000");
        // Picks a code that cannot match the issued one: if the cloud issued "000000" the field
        // gets "111111", otherwise it gets "000000".
        phone.editValue.setText("000000".equals(cloud.verificationCode("13500135000")) ? "111111" : "000000");
        tap(phone.secondButton);

        waitFor(() -> ShadowToast.showedToast("wrong verification code"));
        assertTrue(ShadowToast.showedToast("wrong verification code"));
        // The screen stays on modify_phone, and the next line shows the old number still logs in,
        // so nothing changed on either side.
        assertEquals(R.id.modify_phone, nav.getCurrentDestination().getId());
        assertEquals("13800138000", callCloud(() -> ApiManager.getInstance().login("13800138000", "abc123456", "phone-1")).getMobile());
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        UserProfileBinding profile = openProfile();
        tap(profile.menuRow4);
        FragmentModifyPwdBinding form = shown(FragmentModifyPwdBinding.class);
        // From the values set here, valueEdit holds the old password and timeEdit and nameEdit
        // both hold the new one. Only valueEdit is corrected for the second save.
        form.valueEdit.setText("wrong1234");
        form.timeEdit.setText("next12345");
        form.nameEdit.setText("next12345");
        tap(form.saveButton);
        waitFor(() -> "wrong password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());

        form.valueEdit.setText("abc123456");
        tap(form.saveButton);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.userInfoFragment);
        assertEquals(R.id.userInfoFragment, nav.getCurrentDestination().getId());
        // Logging in with the new password returns the account, which shows the cloud accepted the
        // change.
        assertEquals("13800138000", callCloud(() -> ApiManager.getInstance().login("13800138000", "next12345", "phone-1")).getAccount());
    }

    @Test
    public void loggingOutReturnsToTheLoginAndEndsTheSession() {
        UserProfileBinding profile = openProfile();
        // Tapping nameText opens the logout confirmation, which confirmDialogFragment then
        // accepts.
        tap(profile.nameText);
        confirmDialogFragment();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.smsLoginFragment);
        assertEquals(R.id.smsLoginFragment, nav.getCurrentDestination().getId());
        // the session of the app is gone on the cloud (the app leaves for the login without waiting for the logout's answer)
        waitFor(() -> resultOf(() -> ApiManager.getInstance().getMessageCount()).code == CloudServer.NOT_LOGGED_IN);
        assertEquals(CloudServer.NOT_LOGGED_IN, resultOf(() -> ApiManager.getInstance().getMessageCount()).code);
    }

    @Test
    public void thePayPageShowsItsTitleAndItsButtonSaysPaymentIsNotAvailable() {
        // layoutThird is the Mine entry that leads to payFragment.
        tap(mine().layoutThird);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.payFragment);
        PayBinding pay = shown(PayBinding.class);
        TextView title = pay.getRoot().findViewById(R.id.tv_title);
        assertTrue(title.isShown());
        assertEquals(activity.getString(R.string.string_pay), title.getText().toString());
        assertEquals(activity.getString(R.string.string_pay), pay.buttonAction.getText().toString());
        tap(pay.buttonAction);
        // Asserted without a wait, so the toast is expected while performClick is still running.
        assertEquals(activity.getString(R.string.toast_pay_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLogoutNoticeIsCancelledAndTheSessionStays() {
        UserProfileBinding profile = openProfile();
        tap(profile.nameText);
        waitFor(() -> dialogFragment() != null);
        // The cancel label is the platform's android.R.string.cancel, not an app string.
        tap(buttonIn(dialogFragment().getView(), activity.getString(android.R.string.cancel)));
        waitFor(() -> dialogFragment() == null);
        assertEquals(null, dialogFragment());
        assertEquals(R.id.userInfoFragment, nav.getCurrentDestination().getId());
        // An OK reply to getMessageCount shows the session token is still valid on the cloud.
        assertEquals(CloudServer.OK, resultOf(() -> ApiManager.getInstance().getMessageCount()).code);
    }

    @Test
    public void theAccountPageOfTheSettingsUnregisters() {
        FragmentSettingBinding settings = openSettings();
        // row1 of the settings opens the in-app web page served from the cloud's base URL.
        tap(settings.row1);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.webViewJSFragment);
        WebPageBinding page = shown(WebPageBinding.class);
        assertEquals(ApiManager.baseUrl + "pages/account.html", Shadows.shadowOf(page.webView).getLastLoadedUrl());
        // what the page's button does: window.appWebOpt.deleteAccount(), called on a thread of the web view
        Object bridge = Shadows.shadowOf(page.webView).getJavascriptInterface("appWebOpt");
        // A one-element array lets the lambda hand a failure back to the test thread, which reads
        // it after join().
        Throwable[] failed = new Throwable[1];
        Thread js = new Thread(() -> {
            try {
                // getJavascriptInterface returns a plain Object, so deleteAccount is looked up and
                // called by reflection.
                bridge.getClass().getMethod("deleteAccount").invoke(bridge);
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        js.start();
        try {
            js.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertEquals(null, failed[0]);
        // Unlike the logout notice, this confirmation is a platform Dialog, so it is found through
        // ShadowDialog instead of dialogFragment().
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        waitFor(() -> shows(confirm.getWindow().getDecorView(), activity.getString(R.string.string_sure)));
        tap(buttonIn(confirm.getWindow().getDecorView(), activity.getString(R.string.string_sure)));

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.smsLoginFragment);
        assertEquals(R.id.smsLoginFragment, nav.getCurrentDestination().getId());
        // After confirming, the same credentials give UNKNOWN_ACCOUNT, so the account is gone on
        // the cloud and not only signed out locally.
        assertEquals(CloudServer.UNKNOWN_ACCOUNT, resultOf(() -> ApiManager.getInstance().login("13800138000", "abc123456", "phone-1")).code);
    }

    @Test
    public void aReplyOf401LogsTheUserOut() {
        // the session ends on the cloud's side (as when the account logs in elsewhere)
        resultOf(() -> ApiManager.getInstance().requestLogout());
        // the next request of a screen gets 401
        openSettings();
        // The 401 reply makes a NotifyDialogFragment appear. Confirming it is what takes the app
        // to smsLoginFragment.
        waitFor(() -> dialogFragment() != null);
        confirmDialogFragment();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.smsLoginFragment);
        assertEquals(R.id.smsLoginFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void aStoredUserWhoseSessionEndedIsToldSoAtTheStart() {
        // the session ends on the cloud's side while the app is closed; the user stays stored
        controller.pause().stop().destroy();
        resultOf(() -> ApiManager.getInstance().requestLogout());
        // activity and nav are rebuilt along with the controller. The old ones belong to the
        // destroyed activity, and the helpers read these fields.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        waitFor(() -> dialogFragment() != null);
        // shows() matches text containing the message, ignoring case, so this checks that the
        // out-of-date notice is visible in the dialog.
        assertTrue(shows(dialogFragment().getView(), activity.getString(R.string.string_login_out_of_date)));
        confirmDialogFragment();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.smsLoginFragment);
        assertEquals(R.id.smsLoginFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void thePushSwitchTurnsPushOffOnTheCloud() throws InterruptedException {
        FragmentSettingBinding settings = openSettings();
        // The switch starts on once the settings screen has loaded the current push state.
        waitFor(() -> settings.switchCompat.isChecked());
        assertTrue(settings.switchCompat.isChecked());
        // a person sees the switch before tapping it; by then the switch's own echo of the loaded
        // state (on) has reached the cloud, and cannot overtake the tap's request
        Thread.sleep(500);
        tap(settings.switchCompat);
        // Polls the cloud until the tap's request takes effect, checked through getMessageCount
        // dropping to 0.
        waitFor(() -> callCloud(() -> ApiManager.getInstance().getMessageCount()) == 0);
        assertEquals(Integer.valueOf(0), callCloud(() -> ApiManager.getInstance().getMessageCount()));
    }

    @Test
    public void aboutShowsTheAppVersion() {
        FragmentSettingBinding settings = openSettings();
        tap(settings.row2);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.aboutUsFragment);
        FragmentAboutUsBinding about = shown(FragmentAboutUsBinding.class);
        // "v1.0" is the version text the About screen shows in this build.
        assertEquals("v1.0", about.secondText.getText().toString());
        assertTrue(about.secondText.isShown());
        // the title bar's back arrow returns to the settings
        androidx.appcompat.widget.Toolbar bar = about.getRoot().findViewById(R.id.toolbar);
        // In a Toolbar, the navigation (back) icon is an ImageButton child, so tapping every
        // ImageButton child presses it.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) tap(bar.getChildAt(i));
        }
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.settingFragment);
        assertEquals(R.id.settingFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void theUpdateCheckOffersTheCloudsNewerVersion() {
        FragmentSettingBinding settings = openSettings();
        // "1.1" is the newer version in the cloud's data. The title reads the new-version string
        // followed by that number.
        waitFor(() -> settings.titleText.getText().toString().endsWith("1.1"));
        assertEquals(activity.getString(R.string.string_discover_new_version) + "1.1", settings.titleText.getText().toString());
        // row3 opens the update offer, a NotifyDialogFragment with a string_update button.
        tap(settings.row3);
        waitFor(() -> dialogFragment() != null);
        assertNotNull(buttonIn(dialogFragment().getView(), activity.getString(R.string.string_update)));
    }

    @Test
    public void feedbackIsSentWithItsTypeContentAndContact() {
        tap(mine().layoutFirst);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.feedbackFragment);
        FragmentFeedbackBinding feedback = shown(FragmentFeedbackBinding.class);
        // the types of the cloud, picked from the spinner
        tap(feedback.spinner);
        // The spinner's list lives in a PopupWindow outside the screen's view tree, so it is
        // reached through dropDownOf.
        View dropDown = dropDownOf(feedback.spinner);
        waitFor(() -> shows(dropDown, "experience"));
        View row = textIn(dropDown, "experience");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        tap(row);
        feedback.valueEdit.setText("The curtain closes too slowly");
        // The contact field starts out filled with the account's phone number.
        assertEquals("13800138000", feedback.nameEdit.getText().toString());
        feedback.nameEdit.setText("neo@example.org");
        tap(feedback.confirmButton);

        // cloud.feedback() holds the bodies the cloud received. Exactly one body shows the form
        // was sent once.
        waitFor(() -> !cloud.feedback().isEmpty());
        assertEquals(1, cloud.feedback().size());
        String sent = cloud.feedback().get(0);
        // The body is passed as the assertion message, so a failure prints what was actually sent.
        assertTrue(sent, sent.contains("\"feedbackType\":\"experience\"") && sent.contains("The curtain closes too slowly")
                && sent.contains("neo@example.org"));
        // After sending, the app returns to the main screen.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void theAgreementAndPolicyOpenFromMine() {
        // layoutFifth opens the page with the two agreement buttons. Each button starts a
        // WebActivity, which assertWebPage checks.
        tap(mine().layoutFifth);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.policyProtocolFragment);
        FragmentPolicyProtocalBinding pages = shown(FragmentPolicyProtocalBinding.class);
        tap(pages.buttonSecond);
        assertWebPage(R.string.url_service_agreement);
        tap(pages.buttonFirst);
        assertWebPage(R.string.url_privary_policy);
    }

    @Test
    public void anAlbumPictureBecomesTheAvatar() throws IOException {
        // a picture in the album (the system's media store), and the storage right granted earlier
        java.io.File picture = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/beach.jpg");
        // mkdirs creates the DCIM folder under the shadow external storage so the write below can
        // succeed.
        picture.getParentFile().mkdirs();
        java.nio.file.Files.write(picture.toPath(), "album picture".getBytes());
        org.robolectric.Robolectric.setupContentProvider(Album.class, "media");
        // Album.path is static, because Robolectric creates the provider instance itself. Its
        // query answers with this path.
        Album.path = picture.getAbsolutePath();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        UserProfileBinding profile = openProfile();
        // menuRow1 opens the BottomContainerDialog sheet with the photo choices.
        tap(profile.menuRow1);
        waitFor(() -> bottomSheet() != null);
        tap(textIn(bottomSheet(), activity.getString(R.string.string_select_ph_from_album)));
        // The picker is not really started. The intent is taken from the shadow, and receiveResult
        // plays back the picker's answer.
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));

        // the crop screen gets the picture through the app's file provider
        Intent crop = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picked file reaches the crop screen through this content authority, which is why the
        // setup clears FileProvider's cached roots.
        assertEquals("com.ut.smarthome.v3.fileprovider", crop.getData().getAuthority());
        // The crop answers RESULT_OK with an empty intent, so the app has to read the result from
        // the file it pointed the crop at.
        Shadows.shadowOf(activity).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent());

        assertAvatarUploaded("album picture");
    }

    @Test
    public void aPhotoFromTheCameraBecomesTheAvatar() throws IOException {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        UserProfileBinding profile = openProfile();
        tap(profile.menuRow1);
        waitFor(() -> bottomSheet() != null);
        tap(textIn(bottomSheet(), activity.getString(R.string.string_take_photo)));
        Intent capture = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera writes its photo where the app's file provider points it
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ut.smarthome.v3.fileprovider", output.getAuthority());
        // The file sits under getExternalFilesDir("Pictures"), named by the URI's last path
        // segment. Its existence shows the app created it before starting the camera.
        java.io.File photo = new java.io.File(activity.getExternalFilesDir("Pictures"), output.getLastPathSegment());
        assertTrue(photo.exists());
        // Writes what the camera would have saved, so the upload's content can be traced back to
        // this text.
        java.nio.file.Files.write(photo.toPath(), "camera photo".getBytes());
        Shadows.shadowOf(activity).receiveResult(capture, android.app.Activity.RESULT_OK, new Intent());
        Intent crop = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop is handed the same URI the camera wrote to.
        assertEquals(output, crop.getData());
        Shadows.shadowOf(activity).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent());

        assertAvatarUploaded("camera photo");
    }

    /** The cloud keeps the uploaded picture and the user's avatar points at it. */
    private void assertAvatarUploaded(String content) {
        String[] url = new String[1];
        // Polls a fresh login until the user has a head image URL. The one-element array carries
        // the value out of the lambda.
        waitFor(() -> (url[0] = callCloud(() -> ApiManager.getInstance().login("13800138000", "abc123456", "phone-1")).getHeadImageUrl()) != null);
        assertNotNull(url[0]);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url[0]).build();
        // The avatar is fetched with a separate OkHttpClient and compared byte for byte, via its
        // text, with what the test wrote. The try-with-resources block closes the response.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertEquals(content, response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private View bottomSheet() {
        // The sheet is looked up by its tag in the current screen's parent fragment manager. With
        // no current screen, nothing is looked up.
        Fragment f = current(activity) == null ? null : current(activity).getParentFragmentManager().findFragmentByTag("BottomContainerDialog");
        // Returns a view only once it is laid out (width above 0), so callers waiting on it can
        // then tap inside it.
        return f != null && f.getView() != null && f.getView().getWidth() > 0 ? f.getView() : null;
    }

    /** The system's media store as the album answers it: the file path of a picked picture. */
    public static class Album extends android.content.ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has the caller's columns and exactly one row. MatrixCursor.addRow needs
            // one value per column, so this answers a projection of exactly one column. The URI,
            // selection and order are ignored.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every URI is reported as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Album only answers queries; writes change nothing and report no rows.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private void assertWebPage(int urlRes) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The WebActivity is built from the very intent the app started, so its fragment loads the
        // URL the app chose. It is destroyed afterwards so it does not outlive the check.
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, intent).setup();
        Fragment page = web.get().getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        WebPageBinding binding = DataBindingUtil.getBinding(page.getView());
        assertEquals(ApiManager.baseUrl + activity.getString(urlRes), Shadows.shadowOf(binding.webView).getLastLoadedUrl());
        web.pause().stop().destroy();
    }

    /** The Mine tab, opened from the bottom bar's last entry. */
    private FragmentMineBinding mine() {
        MainDrawerBinding main = DataBindingUtil.getBinding(current(activity).getView());
        List<View> entries = new ArrayList<>();
        // Collects the bottom bar's clickable entries in view-tree order. The last one collected
        // is the Mine entry.
        clickables(main.bottomBar, entries);
        tap(entries.get(entries.size() - 1));
        // MineFragment is a child page of the main screen, so the search runs over the current
        // screen's child fragments.
        return shown(FragmentMineBinding.class, MineFragment.class);
    }

    private UserProfileBinding openProfile() {
        tap(mine().cardProfile);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.userInfoFragment);
        return shown(UserProfileBinding.class);
    }

    /** The profile's change-phone screen, after it asked the cloud for a code for the new number. */
    private FragmentModifyPhoneBinding askCodeForNewPhone(String number) {
        // menuRow3 opens the change-phone screen; editName takes the new number and firstButton
        // asks for the code.
        tap(openProfile().menuRow3);
        FragmentModifyPhoneBinding phone = shown(FragmentModifyPhoneBinding.class);
        phone.editName.setText(number);
        tap(phone.firstButton);
        // Returns only once the cloud has recorded a code for that number, so callers can read it
        // right away.
        waitFor(() -> cloud.verificationCode(number) != null);
        return phone;
    }

    private FragmentSettingBinding openSettings() {
        // layoutSeventh is the Mine entry for the settings. The title check confirms the settings
        // toolbar is visible before tests use it.
        tap(mine().layoutSeventh);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.settingFragment);
        FragmentSettingBinding settings = shown(FragmentSettingBinding.class);
        TextView title = settings.getRoot().findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.string_setting), title.getText().toString());
        assertTrue(title.isShown());
        return settings;
    }

    private static void clickables(View view, List<View> found) {
        // Depth-first search that stops at the first view with a listener, so clickable views
        // nested inside another clickable one are never collected.
        if (view.hasOnClickListeners()) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickables(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Taps a view a person can see: shown and with a size. */
    private static void tap(View view) {
        // The message includes the view's toString so a failed tap names its target. performClick
        // runs the listener on the test thread.
        assertTrue("not shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** The dialog the view models and screens show (NotifyDialogFragment), on the activity or the screen's manager. */
    private DialogFragment dialogFragment() {
        // The notice may be added to the activity's manager or to the current screen's parent
        // manager; both are searched, the activity's first.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("NotifyDialogFragment");
        if (f == null && current(activity) != null) {
            f = current(activity).getParentFragmentManager().findFragmentByTag("NotifyDialogFragment");
        }
        // Returns a fragment only once it is a DialogFragment whose view is laid out, so waitFor
        // on it means the notice is visible.
        return f instanceof DialogFragment && f.getView() != null && f.getView().getWidth() > 0 ? (DialogFragment) f : null;
    }

    /** The list the spinner drops down (its pop-up window's content). */
    private static View dropDownOf(View spinner) {
        try {
            // getDeclaredField looks only at the spinner's own runtime class, so that class must
            // declare the popupWindow field itself.
            java.lang.reflect.Field field = spinner.getClass().getDeclaredField("popupWindow");
            field.setAccessible(true);
            android.widget.PopupWindow popup = (android.widget.PopupWindow) field.get(spinner);
            // Asserts the pop-up is open; its content view only holds the list while it is
            // showing.
            assertTrue(popup.isShowing());
            return popup.getContentView();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the query, ignoring case. So shows(root,
        // "experience") would also accept "Experience types", which is why textIn adds an exact
        // check.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Only a shown view with a width counts, so text that is present but not yet laid out
            // does not count as showing.
            if (v.isShown() && v.getWidth() > 0) return true;
        }
        return false;
    }

    /** Taps the confirm button of the dialog the view models show (NotifyDialogFragment). */
    private void confirmDialogFragment() {
        waitFor(() -> dialogFragment() != null);
        // string_sure is the confirm button's label in these notices.
        tap(buttonIn(dialogFragment().getView(), activity.getString(R.string.string_sure)));
    }

    private static Button buttonIn(View root, String text) {
        View v = textIn(root, text);
        // Fails when the matching text belongs to something other than a Button, so a title that
        // shares a label cannot be tapped by mistake.
        assertTrue(v instanceof Button);
        return (Button) v;
    }

    private static View textIn(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Of the views matched loosely, this returns the first one that is shown and whose
            // text equals the query exactly.
            if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        }
        throw new AssertionError("no view shows " + text);
    }

    private <T extends ViewDataBinding> T shown(Class<T> type) {
        // Passing a null page means the binding of the current screen itself is wanted.
        return shown(type, null);
    }

    /** The binding of the screen shown (or of the given page of it), once laid out. */
    private <T extends ViewDataBinding> T shown(Class<T> type, Class<? extends Fragment> page) {
        // Recomputed on every poll, because navigation swaps the screen and its views while the
        // test waits.
        Supplier<ViewDataBinding> find = () -> {
            if (page == null) {
                Fragment f = current(activity);
                // A screen with no view yet, or one not yet measured (width 0), yields null, so
                // waitFor keeps polling.
                return f == null || f.getView() == null || f.getView().getWidth() == 0 ? null : DataBindingUtil.getBinding(f.getView());
            }
            Fragment screen = current(activity);
            if (screen == null) return null;
            for (Fragment f : screen.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null && f.getView().getWidth() > 0) return DataBindingUtil.getBinding(f.getView());
            }
            return null;
        };
        // Waits until the binding found is of the requested type, then looks it up once more to
        // return it cast.
        waitFor(() -> type.isInstance(find.get()));
        return type.cast(find.get());
    }

    /** The cloud's reply to a call outside the screens. */
    private static <T> Result<T> resultOf(Supplier<Observable<Result<T>>> call) {
        // Makes AndroidSchedulers.mainThread() hand out a trampoline scheduler, so main-thread
        // steps in the call run on the test thread and blockingFirst does not wait on a looper the
        // blocked test thread would have to run.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            return call.get().blockingFirst();
        } finally {
            // reset() in finally restores the default handlers even when the call throws, so
            // screens keep their real main thread afterwards.
            RxAndroidPlugins.reset();
        }
    }
}
