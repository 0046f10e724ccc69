/*
 * Fragment-scoped model for the matrix list contract that offers no data calls of its own; it only
 * keeps the Gson and Application it is given and passes the repository manager to BaseModel.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.main.mvp.contract.MatrixListContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class MatrixListModel extends BaseModel implements MatrixListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MatrixListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Super runs first, then the references are dropped, so nothing may use Gson or the
        // Application after this call.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
