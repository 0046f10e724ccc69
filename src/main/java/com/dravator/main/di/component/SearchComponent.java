/*
 * Declares a Dagger component, built from SearchModule plus an AppComponent dependency, whose
 * inject method fills the injectable fields of the search activity.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.SearchModule;
import com.dravator.main.mvp.search.SearchActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = SearchModule.class)
public interface SearchComponent {
    void inject(SearchActivity activity);

}
