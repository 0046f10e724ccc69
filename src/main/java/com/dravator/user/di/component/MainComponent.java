/*
 * Declares the component that injects MainActivity, built over AppComponent and MainModule under
 * FragmentScope.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.MainModule;
import com.dravator.user.mvp.MainActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent {

    void inject(MainActivity mainActivity);
}
