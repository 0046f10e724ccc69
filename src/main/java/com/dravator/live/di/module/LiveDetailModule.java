/*
 * Dagger module for the live-detail screen: the caller supplies the View when constructing it, and
 * the Model binding exposes an injected LiveDetailModel through the contract interface.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveDetailContract;
import com.dravator.live.mvp.model.data.LiveDetailModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class LiveDetailModule {
    /**
     * Set once by the constructor and returned unchanged by the View provider.
     */
    private LiveDetailContract.View view;

    /**
     * 构造方法
     */
    public LiveDetailModule(LiveDetailContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    LiveDetailContract.View provideLiveDetailView() {
        return view;
    }

    @FragmentScope
    @Provides
    LiveDetailContract.Model provideLiveDetailModel(LiveDetailModel model) {
        return model;
    }
}
