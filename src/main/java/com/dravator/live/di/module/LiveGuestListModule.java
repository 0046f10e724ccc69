/*
 * Dagger module for the guest-list screen: the View is supplied when the module is constructed,
 * and the Model binding forwards an injected LiveGuestListModel as the contract type.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveGuestListContract;
import com.dravator.live.mvp.model.data.LiveGuestListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class LiveGuestListModule {
    /**
     * Stored by the constructor and handed back unchanged by the View provider.
     */
    private LiveGuestListContract.View view;

    /**
     * 构造方法
     */
    public LiveGuestListModule(LiveGuestListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    LiveGuestListContract.View provideLiveGuestListView() {
        return view;
    }

    @FragmentScope
    @Provides
    LiveGuestListContract.Model provideLiveGuestListModel(LiveGuestListModel model) {
        return model;
    }
}
