/*
 * Declares a Dagger component, built from SearchLiveListModule plus an AppComponent dependency,
 * whose inject method fills the injectable fields of the live search list fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.SearchLiveListModule;
import com.dravator.main.mvp.search.fragment.SearchLiveListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = SearchLiveListModule.class)
public interface SearchLiveListComponent {
    void inject(SearchLiveListFragment fragment);

}
