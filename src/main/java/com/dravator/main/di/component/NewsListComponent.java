/*
 * Declares a Dagger component, built from NewsListModule plus an AppComponent dependency, whose
 * inject method fills the injectable fields of the news list fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.NewsListModule;
import com.dravator.main.mvp.ui.fragment.NewsListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = NewsListModule.class)
public interface NewsListComponent {
    void inject(NewsListFragment fragment);

}
