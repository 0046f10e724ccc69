/*
 * Dagger module that binds, in FragmentScope, the constructor's view as
 * SearchLiveListContract.View and an injected SearchLiveListModel as SearchLiveListContract.Model.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchLiveListContract;
import com.dravator.main.mvp.model.data.SearchLiveListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class SearchLiveListModule {
    private SearchLiveListContract.View view;

    /**
     * 构建SearchLiveListModule时,将View的实现类传进来,这样就可以提供View的实现类给其他对象对象使用
     *
     * @param view
     */
    public SearchLiveListModule(SearchLiveListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SearchLiveListContract.View provideSearchLiveListView() {
        return view;
    }

    @FragmentScope
    @Provides
    SearchLiveListContract.Model provideSearchLiveListModel(SearchLiveListModel model) {
        return model;
    }
}
