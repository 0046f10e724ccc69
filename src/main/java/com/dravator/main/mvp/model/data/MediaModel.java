/*
 * Fragment-scoped model for the media contract with no request methods; it stores Gson and the
 * Application and gives the repository manager to BaseModel for later use.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.main.mvp.contract.MediaContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class MediaModel extends BaseModel implements MediaContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MediaModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Clearing after super.onDestroy() releases the Application and Gson held by this model.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
