/*
 * Fragment-scoped model behind the media list contract; it declares no requests, only holding Gson
 * and the Application while BaseModel keeps the repository manager.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.main.mvp.contract.MediaListContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class MediaListModel extends BaseModel implements MediaListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MediaListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the fields are cleared, and any later call that needs Gson
        // or the Application would find null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
