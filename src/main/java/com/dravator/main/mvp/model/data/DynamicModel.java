/*
 * Model for the dynamic fragment that combines remote and local channel data. getChannelList asks
 * the channel service for channels with parent id 0. getLocalChannels reads the stored list
 * through the channel DAO. saveChannelData replaces the local table with a diff's subscribed and
 * unsubscribed channels. The DAO is fetched lazily from the AppDataBase instance, and onDestroy
 * does not clear it.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.contract.DynamicContract;
import com.dravator.main.mvp.model.api.ChannelService;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.db.ChannelDao;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.ChannelDiffData;
import com.dravator.main.mvp.model.entity.channel.param.ChannelParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
* Package : com.dravator.main.mvp.model.data
*/
@FragmentScope
public class DynamicModel extends BaseModel implements DynamicContract.Model {

    private Gson mGson;
    private Application mApplication;
    private ChannelDao channelDao;

    @Inject
    public DynamicModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }

    /**
     * Resolves the DAO once with AppDataBase.getInstance and the Application. Later calls reuse
     * the cached field.
     */
    private ChannelDao getChannelDao() {
        if (channelDao == null) {
            channelDao = AppDataBase.getInstance(mApplication).channelDao();
        }
        return channelDao;
    }

    @Override
    public Observable<BaseResponse<List<ChannelData>>> getChannelList() {
        BaseParam<ChannelParam> param = new BaseParam<>(mApplication);
        ChannelParam channelParam = new ChannelParam();
        channelParam.setParentId(0);
        param.setBizParam(channelParam);
        return mRepositoryManager.obtainRetrofitService(ChannelService.class).getChannelList(param);
    }

    /**
     * 从数据库中获取频道数据
     */
    @Override
    public Single<List<ChannelData>> getLocalChannels() {
        // Hands back the DAO's Single untouched, with no mapping and no fallback to the network.
        return getChannelDao().getChannelList();
    }

    /**
     * 保存频道数据
     */
    @Override
    public Completable saveChannelData(ChannelDiffData data) {
        // A null diff is skipped, which leaves the stored channels unchanged. Otherwise the table
        // is cleared before both inserts so no older channels survive. The writes happen during
        // this call, and the returned Completable is already complete.
        if (data != null) {
            getChannelDao().deleteAll();
            getChannelDao().addChannels(data.getSubChannels());
            getChannelDao().addChannels(data.getUnSubChannels());
        }
        return Completable.complete();
    }
}
