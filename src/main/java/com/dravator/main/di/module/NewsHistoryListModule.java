/*
 * Registers the news history list screen with Dagger: the View passed to the constructor is
 * returned unchanged by every provideNewsHistoryListView call, and an injected
 * NewsHistoryListModel is exposed as NewsHistoryListContract.Model; both bindings carry
 * FragmentScope.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.NewsHistoryListContract;
import com.dravator.main.mvp.model.data.NewsHistoryListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class NewsHistoryListModule {
    private NewsHistoryListContract.View view;

    /**
     * 构建NewsHistoryListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public NewsHistoryListModule(NewsHistoryListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    NewsHistoryListContract.View provideNewsHistoryListView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    NewsHistoryListContract.Model provideNewsHistoryListModel(NewsHistoryListModel model) {
        return model;
    }
}
