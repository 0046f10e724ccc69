/*
 * Model for the main screen that defines no data calls. It only keeps the repository manager
 * through BaseModel, plus the injected Gson and Application, and clears those two in onDestroy.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.main.mvp.contract.MainContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import javax.inject.Inject;

/**
* Package : com.dravator.main.mvp.model.data
*/
@FragmentScope
public class MainModel extends BaseModel implements MainContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public MainModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Runs the base cleanup first, then drops both references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
