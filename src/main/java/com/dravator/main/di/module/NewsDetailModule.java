/*
 * Hands Dagger the news detail screen's View, taken from the constructor and returned unchanged,
 * and its Model, an injected NewsDetailModel exposed as NewsDetailContract.Model; both bindings
 * are marked FragmentScope.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.NewsDetailContract;
import com.dravator.main.mvp.model.data.NewsDetailModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class NewsDetailModule {
    private NewsDetailContract.View view;

    /**
     * 构建NewsDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public NewsDetailModule(NewsDetailContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    NewsDetailContract.View provideNewsDetailView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    NewsDetailContract.Model provideNewsDetailModel(NewsDetailModel model) {
        return model;
    }
}
