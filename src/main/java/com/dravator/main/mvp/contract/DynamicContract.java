/*
 * The Model reads the channel list from the network as an Observable and from local storage as a
 * Single, and saves a ChannelDiffData as a Completable. The View receives a ChannelDiffData, not a
 * raw list.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.ChannelDiffData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface DynamicContract {
    interface View extends IView {

        void handleChannelList(ChannelDiffData diffData);
    }

    interface Model extends IModel {

        Observable<BaseResponse<List<ChannelData>>> getChannelList();

        Single<List<ChannelData>> getLocalChannels();

        Completable saveChannelData(ChannelDiffData diffData);
    }
}
