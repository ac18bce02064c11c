/*
 * Base ViewModel holding the API manager, the floor DAO and a lazily created disposable container
 * cleared when the ViewModel is cleared. UI state goes out through stateLiveData as three-string
 * arrays consumed by BaseFragment.observeState. Network errors show a toast only when the LAN
 * flag, written by checkInLan to UserInfoPrefs, is false.
 */
package com.ut.smarthome.v3.base.app;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.api.ApiManager;
import com.ut.smarthome.v3.base.database.AppDataBase;
import com.ut.smarthome.v3.base.database.SmartHomeDao;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.common.ui.ValueCallback;
import com.ut.smarthome.v3.common.udp.UdpDataSource;
import com.ut.smarthome.v3.common.util.MacAddressUtil;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLException;

public class BaseViewModel extends AndroidViewModel {

    /**
     * Array layout: {code, text, flag}; code "0" loading, "1" result, anything else dismisses.
     */
    public SingleLiveEvent<String[]> stateLiveData = new SingleLiveEvent<>();
    protected ApiManager apiService;

    protected SmartHomeDao floorDao;
    private CompositeDisposable disposables;

    public BaseViewModel(Application application) {
        super(application);
        apiService = ApiManager.getInstance();
        floorDao = AppDataBase.getInstance(application).getSmartHomeDao();

        initDefaults();
    }
    private void initDefaults() {

    }
    @Override
    protected void onCleared() {
        super.onCleared();

        // Null when nothing was ever added.
        if (disposables != null) {
            disposables.clear();
        }
    }

    // 添加到容器中，ViewModel 销毁时会全部取消
    // 使用这种方式时请注意考虑 ViewModel 层的生命周期
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void resetState() {
        // "-1" falls into the fragment's dismiss branch.
        stateLiveData.postValue(new String[]{"-1", null, null});
    }

    public Long getOrgId() {
        return UserInfoPrefs.getInstance(getApplication()).getLong("org_id");
    }

    public void loadFloors(long orgId,
                           ValueCallback<List<Floor>> callback) {
        // With no callback nothing would consume the result, so the query is skipped.
        if (callback == null) {
            return;
        }
        // The DAO query runs on the io scheduler and the callback on the main thread; errors go to
        // handleError, and the empty error consumer keeps them from reaching RxJava's global error
        // handler.
        Observable.just(orgId)
                .subscribeOn(Schedulers.io())
                .map(id -> floorDao.getFloors(id))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(callback::accept)
                .doOnError(this::handleError)
                .subscribe(floors -> { }, throwable -> { });
    }

    public NavController getNavController(int id) {
        // Looks up the controller in the topmost activity of ActivityStack by view id.
        return Navigation.findNavController(ActivityStack.getInstance().peek(), id);
    }

    public String getString(int resId) {
        return getApplication().getString(resId);
    }

    protected UdpDataSource getUdpDataSource() {
        return UdpDataSource.getInstance(MacAddressUtil.getMacAddress(getApplication()));
    }


    public void handleError(Throwable throwable) {
        // Example: an UnknownHostException with key_is_in_lan false shows the toast; with it true
        // only the stack trace is printed.
        if ((throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException
                || throwable instanceof SocketException
                || throwable instanceof SSLException) && !isInLan()) {
            showToast(getString(R.string.string_netexception));
        }
        throwable.printStackTrace();
    }

    public boolean isInLan() {
        return UserInfoPrefs.getInstance(getApplication()).getBoolean("key_is_in_lan");
    }

    /**
     * The cloud's health check (ApiManager's 2 s healthOptions): the cloud unreachable means the
     * phone is on its host's LAN, the cloud answering means it is not. Then runs next.
     */
    public void checkInLan(Runnable next) {
        addDisposable(apiService.ping().map(body -> false).onErrorReturnItem(true).subscribe(inLan -> {
            // Stored before next runs, so next sees the updated isInLan.
            UserInfoPrefs.getInstance(getApplication()).putBoolean("key_is_in_lan", inLan);
            next.run();
        }));
    }

    public void postShowLoadingDefault() {
        postShowLoading(null);
    }

    public void postShowLoading(String text) {
        // Third element "0" routes to showLoadingDialog, "1" to showCancelableLoadingDialog.
        stateLiveData.postValue(new String[]{"0", text, "0"});
    }

    public void postShowCancelableLoading(String text) {
        stateLiveData.postValue(new String[]{"0", text, "1"});
    }

    public void showToast(String message) {
        // Scheduled on the main thread so it may be called from any thread.
        AndroidSchedulers.mainThread().scheduleDirect(() -> Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show());
    }
}
