/*
 * Dagger module that binds, in FragmentScope, the view given to its constructor as
 * SearchWordContract.View and an injected SearchWordModel as SearchWordContract.Model.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchWordContract;
import com.dravator.main.mvp.model.data.SearchWordModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class SearchWordModule {
    private SearchWordContract.View view;

    /**
     * 构建SearchWordModule时,将View的实现类传进来,这样就可以提供View的实现类给其他对象对象使用
     *
     * @param view
     */
    public SearchWordModule(SearchWordContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SearchWordContract.View provideSearchWordView() {
        return view;
    }

    @FragmentScope
    @Provides
    SearchWordContract.Model provideSearchWordModel(SearchWordModel model) {
        return model;
    }
}
