/*
 * Declares a Dagger component, built from NewsHistoryListModule plus an AppComponent dependency,
 * whose inject method fills the injectable fields of the history news list fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.NewsHistoryListModule;
import com.dravator.main.mvp.ui.fragment.HistoryNewsListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = NewsHistoryListModule.class)
public interface NewsHistoryListComponent {
    void inject(HistoryNewsListFragment fragment);

}
