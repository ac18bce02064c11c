/*
 * Sets up the app process. onCreate runs the base setup and picks the cloud server address. It
 * then builds both HTTP clients around one shared header interceptor, opens the local stores, and
 * registers the router groups before ARouter starts. Push setup is kept apart in initThirdParty,
 * so it can be called later.
 */
package com.ut.smarthome.v3.application;

import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$lock;
import com.ut.cloudbase.cloudManage.RxUnilinkManager;
import com.ut.database.database.DatabaseManager;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.api.ApiUrls;
import com.ut.smarthome.v3.base.app.BaseApplication;

import okhttp3.OkHttpClient;

/**
 * The application. On create it points the cloud API and the lock API at the configured server
 * and sets up the API clients, so the cloud URL is in place before ApiManager is first loaded;
 * then it opens the lock database and starts ARouter, which opens the lock screens.
 */
public class SmartHomeApp extends BaseApplication {

    /**
     * The scene card theme, "theme1" or "theme2".
     */
    public static String theme = "theme1";

    /**
     * Returns the instance that BaseApplication.onCreate stored, so it is null if called before
     * the application has been created.
     */
    public static SmartHomeApp getInstance() {
        return (SmartHomeApp) appInstance;
    }

    /**
     * Uses the application as the Toast context, so it works from any screen but needs onCreate to
     * have run first; the toast is always the short length.
     */
    public static void showToast(String text) {
        Toast.makeText(appInstance, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate() {
        // Runs first so appInstance is set before any setup below calls getAppContext or
        // getInstance.
        super.onCreate();
        // Must come before the lock client is built below, because that client takes
        // ApiUrls.serverUrl as its base address.
        applyCloudUrl();
        ApiManager.getInstance().init(this, null);
        // Gives the lock API client the same header interceptor as the smart-home client, so
        // requests on both carry the headers ApiManager adds; ApiManager therefore has to be
        // initialised on the line above first.
        com.example.api.ApiManager.init(ApiUrls.serverUrl, new OkHttpClient.Builder()
                .addInterceptor(ApiManager.getInstance().getHeaderInterceptor()).build());
        DatabaseManager.getInstance().init(this);
        RxUnilinkManager.init(this);
        // No dex holds the generated route tables here, so ARouter's own group and the lock group
        // are handed to it before init (init looks up its interceptor service in the first).
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("lock", new ARouter$$Group$$lock());
        } catch (ReflectiveOperationException e) {
            // A failed route registration becomes a crash at start-up instead of an ARouter that
            // runs without the lock screens.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }

    /**
     * Starts the push service, which waits for the user's consent to the privacy policy.
     */
    public void initThirdParty() {
        JPushInterface.init(this);
    }

    /**
     * The setting cloud_url, or the system property cloud.url where it is set.
     */
    private void applyCloudUrl() {
        ApiUrls.serverUrl = System.getProperty("cloud.url", getString(R.string.cloud_url));
        // the account page (unregister) that the settings open is a page of the server the API uses
        ApiUrls.updateUrl = ApiManager.baseUrl + "pages/account.html";
    }
}
