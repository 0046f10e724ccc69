/*
 * Loads data for a channel's news list: a page of channel news, the child channels of a channel
 * and the adverts to show, all as Observables from Retrofit services obtained through the
 * repository manager. Advert requests also read the device's last known address and map its
 * administrative area to a province record through a lazily opened ProvinceDao, so the advert
 * parameter can carry a region code. Every request envelope is built from the Application, which
 * onDestroy clears.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;
import android.location.Address;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.SystemLocationManager;
import com.dravator.main.mvp.contract.NewsListContract;
import com.dravator.main.mvp.model.api.AdService;
import com.dravator.main.mvp.model.api.ChannelService;
import com.dravator.main.mvp.model.api.NewsService;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.db.ProvinceDao;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.advert.AdvertListParam;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.param.ChannelParam;
import com.dravator.main.mvp.model.entity.news.ChannelNewsListData;
import com.dravator.main.mvp.model.entity.news.param.ChannelNewsListParam;
import com.dravator.main.mvp.model.entity.splash.ProvinceData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class NewsListModel extends BaseModel implements NewsListContract.Model {
    private Gson mGson;
    private Application mApplication;
    /**
     * Opened on the first advert lookup that has an address, then kept for later calls.
     */
    private ProvinceDao provinceDao;

    @Inject
    public NewsListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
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
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<ChannelNewsListData>> getNewsList(int channelId, int page) {
        BaseParam<BaseListParam<ChannelNewsListParam>> baseParam = new BaseParam<>(mApplication);
        BaseListParam<ChannelNewsListParam> param = new BaseListParam<>();
        // The channel goes in as the list condition and the page as the current page, both
        // unchecked.
        param.setCondition(new ChannelNewsListParam(channelId));
        param.setCurrent(page);
        baseParam.setBizParam(param);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getChannelNewsList(baseParam);
    }

    @Override
    public Observable<BaseResponse<List<ChannelData>>> getChildChannelList(int channelId) {
        BaseParam<ChannelParam> baseParam = new BaseParam<>(mApplication);
        ChannelParam channelParam = new ChannelParam();
        // The given channel id is sent as parentId to the channel list endpoint.
        channelParam.setParentId(channelId);
        baseParam.setBizParam(channelParam);
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getChannelList(baseParam);
    }

    @Override
    public Observable<BaseResponse<List<AdvertListData>>> getAdvertList(long channelId, Integer... channelIds) {
        Address address = SystemLocationManager.getInstance().getLastAddress(mApplication);
        // Stays 0 when there is no last address or no province matches the address's admin area,
        // and 0 is then sent as the region code.
        int cityId = 0;
        if (address != null) {
            // getSplashData returns its result directly, so this database read runs on whichever
            // thread calls getAdvertList.
            ProvinceData provinceData = getProvinceDao().getSplashData(address.getAdminArea());
            if (provinceData != null) {
                cityId = provinceData.getCode();
            }
        }
        BaseParam<AdvertListParam> baseParam = new BaseParam<>(mApplication);

        // A call with only channelId passes an empty varargs array and takes the all-channel
        // branch; getAdvertList(5L, 7, 9) takes the news-list branch with 7 and 9.
        if (channelIds == null || channelIds.length == 0) {
            baseParam.setBizParam(AdvertListParam.getAllChannelAdvertListParam(cityId, channelId));
        } else {
            baseParam.setBizParam(AdvertListParam.getNewsListAdvertListParam(cityId, channelId, channelIds));
        }

        return mRepositoryManager.obtainRetrofitService(AdService.class).getAdList(baseParam);
    }
}
