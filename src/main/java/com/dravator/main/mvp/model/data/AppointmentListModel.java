/*
 * Model for the appointment list fragment that defines no data calls of its own. It only keeps the
 * repository manager (through BaseModel) and the injected Gson and Application, and drops the last
 * two when the fragment scope ends.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.main.mvp.contract.AppointmentListContract;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import javax.inject.Inject;

/**
* Package : com.dravator.main.mvp.model.data
*/
@FragmentScope
public class AppointmentListModel extends BaseModel implements AppointmentListContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public AppointmentListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Runs the base cleanup first, then clears both references so a destroyed model no longer
     * holds the Application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
