/*
 * Fragment-scoped Dagger component pairing AppComponent's shared bindings with ServiceModule.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.ServiceModule;
import com.dravator.main.mvp.ui.fragment.ServiceFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = ServiceModule.class)
public interface ServiceComponent {
  /**
   * Populates the fragment's injected fields; call it before the fragment uses them.
   */
  void inject(ServiceFragment fragment);
}
