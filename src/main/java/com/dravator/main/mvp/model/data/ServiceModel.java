/*
 * Loads the service list as ServiceData items from MainService's getServiceList, obtained through
 * the repository manager. The request is a bare BaseParam envelope built from the Application. The
 * Retrofit Observable is returned without being subscribed. onDestroy clears the Application, so
 * getServiceList is meant to run before it.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.contract.ServiceContract;
import com.dravator.main.mvp.model.api.MainService;
import com.dravator.main.mvp.model.entity.service.ServiceData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class ServiceModel extends BaseModel implements ServiceContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ServiceModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<List<ServiceData>>> getServiceList() {
        // No business parameter is set on the envelope; it carries only what BaseParam takes from
        // the Application.
        return mRepositoryManager
                .obtainRetrofitService(MainService.class)
                .getServiceList(new BaseParam<>(mApplication));
    }

}
