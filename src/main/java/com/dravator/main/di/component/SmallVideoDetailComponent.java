/*
 * Fragment-scoped Dagger component for the small video detail screen, combining AppComponent
 * bindings with SmallVideoDetailModule.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.SmallVideoDetailModule;
import com.dravator.main.mvp.ui.fragment.SmallVideoDetailFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = SmallVideoDetailModule.class)
public interface SmallVideoDetailComponent {
  /**
   * Populates the fragment's injected fields before they are used.
   */
  void inject(SmallVideoDetailFragment fragment);
}
