/*
 * Dagger module for the guest-detail screen: the View arrives through the constructor, and the
 * Model binding exposes an injected LiveGuestDetailModel as LiveGuestDetailContract.Model.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveGuestDetailContract;
import com.dravator.live.mvp.model.data.LiveGuestDetailModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class LiveGuestDetailModule {
    /**
     * Captured at construction and returned as is by the View provider; a null value fails at
     * injection.
     */
    private LiveGuestDetailContract.View view;

    /**
     * 构造方法
     */
    public LiveGuestDetailModule(LiveGuestDetailContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    LiveGuestDetailContract.View provideLiveGuestDetailView() {
        return view;
    }

    @FragmentScope
    @Provides
    LiveGuestDetailContract.Model provideLiveGuestDetailModel(LiveGuestDetailModel model) {
        return model;
    }
}
