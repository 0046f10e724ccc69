/*
 * Dagger module that binds two things in FragmentScope: the view passed to its constructor as
 * NewsListContract.View, and an injected NewsListModel as NewsListContract.Model.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.NewsListContract;
import com.dravator.main.mvp.model.data.NewsListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class NewsListModule {
    private NewsListContract.View view;

    /**
     * 构建NewsListModule时,将View的实现类传进来,这样就可以提供View的实现类给其他对象对象使用
     *
     * @param view
     */
    public NewsListModule(NewsListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    NewsListContract.View provideNewsListView() {
        return view;
    }

    @FragmentScope
    @Provides
    NewsListContract.Model provideNewsListModel(NewsListModel model) {
        return model;
    }
}
