/*
 * Fragment-scoped Dagger component combining AppComponent's shared bindings with
 * ThemeChannelNewsListModule for the theme channel news list.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.ThemeChannelNewsListModule;
import com.dravator.main.mvp.ui.fragment.ThemeChannelNewsListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = ThemeChannelNewsListModule.class)
public interface ThemeChannelNewsListComponent {
  /**
   * Fills the fragment's injected fields from this graph.
   */
  void inject(ThemeChannelNewsListFragment fragment);
}
