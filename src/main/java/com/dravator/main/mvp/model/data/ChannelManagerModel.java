/*
 * Model for the channel manager screen that writes a channel diff into the local database. The DAO
 * is taken lazily from the AppDataBase instance for the injected Application and is cached until
 * onDestroy clears it. A save replaces the whole table: it deletes every row, then inserts the
 * subscribed channels and then the unsubscribed ones.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.main.mvp.contract.ChannelManagerContract;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.db.ChannelDao;
import com.dravator.main.mvp.model.entity.channel.ChannelDiffData;
import com.dravator.xinhuasdk.di.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
* Package : com.dravator.main.mvp.model.data
*/
@ActivityScope
public class ChannelManagerModel extends BaseModel implements ChannelManagerContract.Model {

    private Gson mGson;
    private Application mApplication;
    private ChannelDao channelDao;
    @Inject
    public ChannelManagerModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
        channelDao = null;
    }

    /**
     * Looks up the DAO on first use and reuses it afterwards. It depends on mApplication, which
     * onDestroy sets to null.
     */
    private ChannelDao getChannelDao() {
        if (channelDao == null) {
            channelDao = AppDataBase.getInstance(mApplication).channelDao();
        }
        return channelDao;
    }

    /**
     * 保存频道数据
     */
    @Override
    public Completable saveChannelData(ChannelDiffData data) {
        // The delete comes first so that only the two inserted lists remain. All three calls run
        // now, on the caller's thread, and the returned Completable is already complete.
        getChannelDao().deleteAll();
        getChannelDao().addChannels(data.getSubChannels());
        getChannelDao().addChannels(data.getUnSubChannels());
        return Completable.complete();
    }
}
