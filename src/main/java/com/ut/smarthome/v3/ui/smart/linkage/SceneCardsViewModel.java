/*
 * Fetches the scene cards for the app's current theme and publishes them in cardsLive. A failed
 * result shows the server message as a toast and leaves cardsLive unchanged, and a thrown error
 * goes to handleError.
 */
package com.ut.smarthome.v3.ui.smart.linkage;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ut.smarthome.v3.application.SmartHomeApp;
import com.ut.smarthome.v3.base.app.BaseViewModel;
import com.ut.smarthome.v3.base.model.ScenesCard;
import com.ut.smarthome.v3.common.network.response.Result;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SceneCardsViewModel
        extends BaseViewModel {

    public MutableLiveData<List<ScenesCard>> cardsLive = new MutableLiveData<>();
    public SceneCardsViewModel(Application application) {
        super(application);
    }

    public void loadScenesCards(){
        // No loading indicator is shown or reset for this request.
        addDisposable(apiService.getScenesCards(SmartHomeApp.theme)
                .subscribe(new Consumer<Result<List<ScenesCard>>>() {
                    @Override
                    public void accept(Result<List<ScenesCard>> listResult) throws Exception {
                        if (!listResult.isSuccess()){
                            showToast(listResult.msg);
                            return;
                        }
                        cardsLive.setValue(listResult.data);
                    }
                },this::handleError));
    }
}
