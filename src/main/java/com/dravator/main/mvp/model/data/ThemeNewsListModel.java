/*
 * Loads the list of topic channels and the adverts shown with a channel's list. Topic pages come
 * from NewsService's themeChannelList and adverts from AdService's getAdList, each request wrapped
 * in a BaseParam built from the Application. The advert request is keyed by a province code. The
 * code comes from the last known address's administrative area, matched against records in the
 * province DAO, which is opened lazily from AppDataBase and cached. When no address or matching
 * record exists, the code stays 0.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;
import android.location.Address;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.SystemLocationManager;
import com.dravator.main.mvp.contract.ThemeNewsListContract;
import com.dravator.main.mvp.model.api.AdService;
import com.dravator.main.mvp.model.api.NewsService;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.db.ProvinceDao;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.advert.AdvertListParam;
import com.dravator.main.mvp.model.entity.news.ThemeListData;
import com.dravator.main.mvp.model.entity.splash.ProvinceData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class ThemeNewsListModel extends BaseModel implements ThemeNewsListContract.Model {
    private Gson mGson;
    private Application mApplication;
    /**
     * Opened on first use by getProvinceDao and kept afterwards; onDestroy here leaves this field
     * as it is.
     */
    private ProvinceDao provinceDao;

    @Inject
    public ThemeNewsListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    private ProvinceDao getProvinceDao() {
        if (provinceDao == null) {
            provinceDao = AppDataBase.getInstance(mApplication).provinceDao();
        }
        return provinceDao;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }

    /**
     * Only the page number is set on the BaseListParam; no condition object is attached, so the
     * raw BaseListParam type is used.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<ThemeListData>>> getThemeList(int current) {
        BaseParam<BaseListParam> baseParam = new BaseParam<>(mApplication);
        BaseListParam listParam = new BaseListParam<>();
        listParam.setCurrent(current);
        baseParam.setBizParam(listParam);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).themeChannelList(baseParam);
    }

    /**
     * Resolves the province code the same way as the splash request: code stays 0 without a last
     * address or a stored province for its admin area.
     */
    @Override
    public Observable<BaseResponse<List<AdvertListData>>> getAdvertList(long channelId, Integer... siteIds) {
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
        AdvertListParam advertListParam;
        // Chooses the advert parameter by siteIds: a call such as getAdvertList(7) passes an empty
        // varargs array of length 0 and gets the all-channel form, a null array takes the same
        // branch, and any listed site ids select the news-list form.
        if (siteIds == null || siteIds.length == 0) {
            advertListParam = AdvertListParam.getAllChannelAdvertListParam(code, channelId);
        } else {
            advertListParam = AdvertListParam.getNewsListAdvertListParam(code, channelId, siteIds);
        }
        baseParam.setBizParam(advertListParam);
        return mRepositoryManager.obtainRetrofitService(AdService.class).getAdList(baseParam);
    }
}
