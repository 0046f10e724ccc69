/*
 * Declares a Dagger component, built from MainModule plus an AppComponent dependency, whose inject
 * method fills the injectable fields of MainActivity.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.MainModule;
import com.dravator.main.mvp.MainActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent {
    void inject(MainActivity activity);

}
