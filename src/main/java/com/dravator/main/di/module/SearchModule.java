/*
 * Dagger module that binds, in FragmentScope, the constructor's view as SearchContract.View and an
 * injected SearchModel as SearchContract.Model.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchContract;
import com.dravator.main.mvp.model.data.SearchModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class SearchModule {
    private SearchContract.View view;

    /**
     * 构建SearchModule时,将View的实现类传进来,这样就可以提供View的实现类给其他对象对象使用
     *
     * @param view
     */
    public SearchModule(SearchContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SearchContract.View provideSearchView() {
        return view;
    }

    @FragmentScope
    @Provides
    SearchContract.Model provideSearchModel(SearchModel model) {
        return model;
    }
}
