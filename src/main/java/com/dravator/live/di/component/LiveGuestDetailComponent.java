/*
 * Dagger component that injects LiveGuestDetailActivity from LiveGuestDetailModule, with app-wide
 * bindings coming from AppComponent.
 */
package com.dravator.live.di.component;

import com.dravator.live.di.module.LiveGuestDetailModule;
import com.dravator.live.mvp.ui.activity.LiveGuestDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = LiveGuestDetailModule.class)
public interface LiveGuestDetailComponent {
    /**
     * Each built component keeps its own FragmentScope View and Model, so a new component yields
     * new instances.
     */
    void inject(LiveGuestDetailActivity activity);

}
