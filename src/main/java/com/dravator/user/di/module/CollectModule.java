/*
 * Supplies the collect screen's View, held since construction, and a CollectModel provided by the
 * injection graph, each under its contract interface type.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.CollectContract;
import com.dravator.user.mvp.model.data.CollectModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CollectModule {
    private CollectContract.View view;

    /**
     * 构建CollectModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public CollectModule(CollectContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    CollectContract.View provideCollectView() {
        // No copy or check is made here; a null View is rejected later by the factory.
        return this.view;
    }


    @FragmentScope
    @Provides
    CollectContract.Model provideCollectModel(CollectModel model) {
        return model;
    }

}
