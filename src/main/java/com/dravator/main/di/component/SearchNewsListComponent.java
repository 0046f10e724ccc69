/*
 * Declares a Dagger component, built from SearchNewsListModule plus an AppComponent dependency,
 * whose two inject methods fill the injectable fields of the search news list fragment and the
 * search video list fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.SearchNewsListModule;
import com.dravator.main.mvp.search.fragment.SearchNewsListFragment;
import com.dravator.main.mvp.search.fragment.SearchVideoListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = SearchNewsListModule.class)
public interface SearchNewsListComponent {
    void inject(SearchNewsListFragment fragment);

    void inject(SearchVideoListFragment fragment);

}
