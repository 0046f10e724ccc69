/*
 * Covers the splash screen's network and local data: tenant config, splash items from the network
 * or from storage, and a device-info update. The View gets the tenant config and the splash list.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.config.TenantConfig;
import com.dravator.main.mvp.model.entity.splash.ProvinceData;
import com.dravator.main.mvp.model.entity.splash.SplashData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface SplashContract {
    interface View extends IView {
        void handleTenantConfig(TenantConfig tenantConfig);

        void handleSplashData(List<SplashData> ads);
    }

    interface Model extends IModel {

        Observable<BaseResponse<TenantConfig>> getTenantConfig();

        Observable<BaseResponse<List<SplashData>>> getNetSplashData();

        Single<List<SplashData>> getLocalSplashData();

        Observable<BaseResponse> updateDeviceInfo();

        /**
         * Both saves are Completables: one stores splash items, the other stores provinces.
         */
        Completable saveSplashData(List<SplashData> list);

        Completable saveProvinces(List<ProvinceData> provinces);
    }
}
