/*
 * Dagger module that binds, in FragmentScope, the view handed to its constructor as
 * SearchNewsListContract.View and an injected SearchNewsListModel as SearchNewsListContract.Model.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchNewsListContract;
import com.dravator.main.mvp.model.data.SearchNewsListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class SearchNewsListModule {
    private SearchNewsListContract.View view;

    /**
     * 构建SearchNewsListModule时,将View的实现类传进来,这样就可以提供View的实现类给其他对象对象使用
     *
     * @param view
     */
    public SearchNewsListModule(SearchNewsListContract.View view) {
        // Stored as given. A null here is only caught when the view factory's get() runs.
        this.view = view;
    }

    @FragmentScope
    @Provides
    SearchNewsListContract.View provideSearchNewsListView() {
        return view;
    }

    @FragmentScope
    @Provides
    SearchNewsListContract.Model provideSearchNewsListModel(SearchNewsListModel model) {
        return model;
    }
}
