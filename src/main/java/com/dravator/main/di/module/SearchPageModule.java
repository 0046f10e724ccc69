/*
 * Dagger module that binds, in FragmentScope, the constructor's view as SearchPageContract.View
 * and an injected SearchPageModel as SearchPageContract.Model.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchPageContract;
import com.dravator.main.mvp.model.data.SearchPageModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class SearchPageModule {
    private SearchPageContract.View view;

    /**
     * 构建SearchPageModule时,将View的实现类传进来,这样就可以提供View的实现类给其他对象对象使用
     *
     * @param view
     */
    public SearchPageModule(SearchPageContract.View view) {
        // Kept as passed in. The view factory throws if this is null when the view is requested.
        this.view = view;
    }

    @FragmentScope
    @Provides
    SearchPageContract.View provideSearchPageView() {
        return view;
    }

    @FragmentScope
    @Provides
    SearchPageContract.Model provideSearchPageModel(SearchPageModel model) {
        return model;
    }
}
