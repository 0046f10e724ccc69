/*
 * Supplies the collect screen's View and Model under FragmentScope: the View is the instance
 * passed in and the Model interface maps to CollectModel.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.CollectContract;
import com.dravator.main.mvp.model.data.CollectModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CollectModule {
    private CollectContract.View view;

    /**
     * 构建CollectModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public CollectModule(CollectContract.View view) {
        this.view = view;
    }

    /**
     * One component hands this same view to every consumer.
     */
    @FragmentScope
    @Provides
    CollectContract.View provideCollectView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    CollectContract.Model provideCollectModel(CollectModel model) {
        return model;
    }
}
