/*
 * Supplies a splash screen's data from two places: the server through MainService, and a local
 * database reached through AppDataBase's splash and province DAOs. Both DAOs are opened on first
 * use and cached in fields until onDestroy clears them. The network splash request depends on
 * location. The last known address's administrative area is looked up among the province records
 * stored by saveProvinces, and the matching code goes into the advert parameter. The code stays 0
 * when there is no address or no matching province record, including when the province table is
 * empty.
 */
package com.dravator.main.mvp.model.data;

import android.app.Activity;
import android.app.Application;
import android.location.Address;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.SystemLocationManager;
import com.dravator.main.mvp.contract.SplashContract;
import com.dravator.main.mvp.model.api.MainService;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.db.ProvinceDao;
import com.dravator.main.mvp.model.db.SplashDao;
import com.dravator.main.mvp.model.entity.advert.AdvertListParam;
import com.dravator.main.mvp.model.entity.config.TenantConfig;
import com.dravator.main.mvp.model.entity.splash.ProvinceData;
import com.dravator.main.mvp.model.entity.splash.SplashData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class SplashModel extends BaseModel implements SplashContract.Model {


    private Gson mGson;
    private Application mApplication;

    private SplashDao splashDao;
    private ProvinceDao provinceDao;

    @Inject
    public SplashModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Builds the model without injection by taking the Application from the given Activity; mGson
     * is left null on this path.
     */
    public SplashModel(IRepositoryManager repositoryManager, Activity activity) {
        super(repositoryManager);
        mApplication = activity.getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
        splashDao = null;
        provinceDao = null;
    }

    /**
     * Opens the splash DAO through AppDataBase on the first call and returns the cached one after
     * that, until onDestroy sets the field back to null.
     */
    private SplashDao getSplashDao() {
        if (splashDao == null) {
            splashDao = AppDataBase.getInstance(mApplication).splashDao();
        }
        return splashDao;
    }

    private ProvinceDao getProvinceDao() {
        if (provinceDao == null) {
            provinceDao = AppDataBase.getInstance(mApplication).provinceDao();
        }
        return provinceDao;
    }


    /**
     * Province lookup with a default: code stays 0 when no last address is known or when its admin
     * area matches no stored province. For example, with no location at all the request is built
     * from getSplashAdvertListParam(0).
     */
    @Override
    public Observable<BaseResponse<List<SplashData>>> getNetSplashData() {
        Address lastAddress = SystemLocationManager.getInstance().getLastAddress(mApplication);
        int code = 0;
        if (lastAddress != null) {
            String adminArea = lastAddress.getAdminArea();
            ProvinceData splashData = getProvinceDao().getSplashData(adminArea);
            if (splashData != null) {
                code = splashData.getCode();
            }
        }

        BaseParam<AdvertListParam> baseParam = new BaseParam<>(mApplication);
        baseParam.setBizParam(AdvertListParam.getSplashAdvertListParam(code));
        return mRepositoryManager.obtainRetrofitService(MainService.class).getSplashData(baseParam);
    }

    /**
     * Returns whatever splash entries were last stored by saveSplashData, as a Single from the
     * DAO.
     */
    @Override
    public Single<List<SplashData>> getLocalSplashData() {
        return getSplashDao().getSplashData();
    }

    /**
     * deleteAll is called directly when this method runs, while the insert is returned as a
     * Completable for the caller to subscribe to.
     */
    @Override
    public Completable saveSplashData(List<SplashData> splashDataList) {
        getSplashDao().deleteAll();
        return getSplashDao().addSplash(splashDataList);
    }

    /**
     * Stores the province records that getNetSplashData later searches by admin area to find the
     * code.
     */
    @Override
    public Completable saveProvinces(List<ProvinceData> provinceData) {
        return getProvinceDao().addProvinces(provinceData);
    }


    /**
     * Sends only the envelope built from the Application; no business parameter is set for this
     * request.
     */
    @Override
    public Observable<BaseResponse<TenantConfig>> getTenantConfig() {
        BaseParam baseParam = new BaseParam(mApplication);
        return mRepositoryManager.obtainRetrofitService(MainService.class).getTenantConfig(baseParam);
    }


    /**
     * Like getTenantConfig, posts the bare envelope with no business parameter.
     */
    @Override
    public Observable<BaseResponse> updateDeviceInfo() {
        BaseParam baseParam = new BaseParam(mApplication);
        return mRepositoryManager.obtainRetrofitService(MainService.class).updateDeviceInfo(baseParam);
    }
}
