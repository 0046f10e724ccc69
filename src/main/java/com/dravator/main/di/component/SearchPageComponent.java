/*
 * Declares a Dagger component, built from SearchPageModule plus an AppComponent dependency, whose
 * inject method fills the injectable fields of the search page fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.SearchPageModule;
import com.dravator.main.mvp.search.fragment.SearchPageFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = SearchPageModule.class)
public interface SearchPageComponent {
    void inject(SearchPageFragment fragment);

}
