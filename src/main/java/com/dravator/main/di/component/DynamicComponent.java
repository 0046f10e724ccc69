/*
 * Declares a Dagger component, built from DynamicModule plus an AppComponent dependency, whose
 * inject method fills the injectable fields of the dynamic fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.DynamicModule;
import com.dravator.main.mvp.ui.fragment.DynamicFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = DynamicModule.class)
public interface DynamicComponent {
    void inject(DynamicFragment fragment);

}
