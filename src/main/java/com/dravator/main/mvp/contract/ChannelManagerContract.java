/*
 * Pairs an empty View with a Model whose one call saves a ChannelDiffData and reports only
 * completion or failure, through a Completable.
 */
package com.dravator.main.mvp.contract;

import com.dravator.main.mvp.model.entity.channel.ChannelDiffData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Completable;

public interface ChannelManagerContract {
    interface View extends IView {
    }

    interface Model extends IModel {
        Completable saveChannelData(ChannelDiffData diffData);
    }
}
