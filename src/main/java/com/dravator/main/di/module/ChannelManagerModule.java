/*
 * Supplies the channel manager's View and Model under ActivityScope: the View is the instance
 * passed in, and the Model interface resolves to ChannelManagerModel, built by Dagger.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ChannelManagerContract;
import com.dravator.main.mvp.model.data.ChannelManagerModel;
import com.dravator.xinhuasdk.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ChannelManagerModule {
    private ChannelManagerContract.View view;

    /**
     * 构建ChannelManagerModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ChannelManagerModule(ChannelManagerContract.View view) {
        this.view = view;
    }

    /**
     * Activity-scoped, so one component reuses this view for every consumer.
     */
    @ActivityScope
    @Provides
    ChannelManagerContract.View provideChannelManagerView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    ChannelManagerContract.Model provideChannelManagerModel(ChannelManagerModel model) {
        return model;
    }
}
