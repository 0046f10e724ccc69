/*
 * Dagger module for the live-list screen: the View comes through the constructor, and the Model
 * binding exposes an injected CloudPublishListModel as LiveListContract.Model.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveListContract;
import com.dravator.live.mvp.model.data.CloudPublishListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

/**
 * 云发布界面model
 */
@dagger.Module
public class LiveListModule {
    /**
     * Kept from construction and returned as is by the View provider below.
     */
    private LiveListContract.View view;

    /**
     * 构造方法
     */
    public LiveListModule(LiveListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    LiveListContract.View provideCloudPublishListView() {
        return view;
    }

    @FragmentScope
    @Provides
    LiveListContract.Model provideCloudPublishListModel(CloudPublishListModel model) {
        return model;
    }
}
