/*
 * Declares a Dagger component, built from CollectModule plus an AppComponent dependency, whose
 * inject method fills the injectable fields of the collect fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.CollectModule;
import com.dravator.main.mvp.ui.fragment.CollectFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = CollectModule.class)
public interface CollectComponent {
    void inject(CollectFragment fragment);

}
