/*
 * Dagger component that injects ThemeDetailActivity, using AppComponent's shared bindings plus
 * ThemeDetailModule under the FragmentScope annotation.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.ThemeDetailModule;
import com.dravator.main.mvp.ui.activity.ThemeDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = ThemeDetailModule.class)
public interface ThemeDetailComponent {
  /**
   * Takes the activity instance and fills its injected fields.
   */
  void inject(ThemeDetailActivity activity);
}
