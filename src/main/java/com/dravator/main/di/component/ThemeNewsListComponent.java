/*
 * Fragment-scoped Dagger component combining AppComponent's shared bindings with
 * ThemeNewsListModule for the theme news list.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.ThemeNewsListModule;
import com.dravator.main.mvp.ui.fragment.ThemeNewsListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = ThemeNewsListModule.class)
public interface ThemeNewsListComponent {
  /**
   * Fills the fragment's injected fields from this graph.
   */
  void inject(ThemeNewsListFragment fragment);
}
