/*
 * Declares a Dagger component, built from CollectNewsListModule plus an AppComponent dependency,
 * whose inject method fills the injectable fields of the collected news list fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.CollectNewsListModule;
import com.dravator.main.mvp.ui.fragment.CollectNewsListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = CollectNewsListModule.class)
public interface CollectNewsListComponent {
    void inject(CollectNewsListFragment fragment);

}
