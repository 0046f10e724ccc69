/*
 * Dagger component that injects MainFragment using MainModule and bindings exported by
 * AppComponent.
 */
package com.dravator.live.di.component;

import com.dravator.live.di.module.MainModule;
import com.dravator.live.mvp.MainFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

/**
 * 直播组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent {
    /**
     * Must run before the fragment touches any injected field.
     */
    void inject(MainFragment fragment);
}
