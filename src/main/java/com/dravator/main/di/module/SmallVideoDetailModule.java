/*
 * Dagger module that binds the constructor's view and an injected SmallVideoDetailModel as the
 * small-video-detail contract's View and Model, both under FragmentScope, so a component of that
 * scope keeps one of each.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SmallVideoDetailContract;
import com.dravator.main.mvp.model.data.SmallVideoDetailModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SmallVideoDetailModule {



    /**
     * Set once by the constructor and only read by provideSmallVideoDetailView(); nothing replaces
     * it later.
     */
    private SmallVideoDetailContract.View view;

    /**
     * 构建SmallVideoDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给其他的方法使用
     *
     * @param view
     */
    public SmallVideoDetailModule(SmallVideoDetailContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SmallVideoDetailContract.View provideSmallVideoDetailView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    SmallVideoDetailContract.Model provideSmallVideoDetailModel(SmallVideoDetailModel model) {
        return model;
    }
}
