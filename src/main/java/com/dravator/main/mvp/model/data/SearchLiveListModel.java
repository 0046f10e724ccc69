/*
 * Model for SearchLiveListContract that only stores its injected Gson and Application next to the
 * repository manager held by BaseModel. It declares no request methods of its own.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.main.mvp.contract.SearchLiveListContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class SearchLiveListModel extends BaseModel implements SearchLiveListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SearchLiveListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, and only then are the local references dropped, so this
        // model stops holding the Application once destroyed.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
