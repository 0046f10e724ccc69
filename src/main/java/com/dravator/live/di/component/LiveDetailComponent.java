/*
 * Dagger component that serves both LiveDetailActivity and LiveDetailFragment, using
 * LiveDetailModule plus bindings exported by AppComponent.
 */
package com.dravator.live.di.component;

import com.dravator.live.di.module.LiveDetailModule;
import com.dravator.live.mvp.ui.activity.LiveDetailActivity;
import com.dravator.live.mvp.ui.fragment.LiveDetailFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = LiveDetailModule.class)
public interface LiveDetailComponent {
    /**
     * If one component instance injects both the activity and the fragment, both receive the same
     * FragmentScope View and Model.
     */
    void inject(LiveDetailActivity activity);
    void inject(LiveDetailFragment fragment);
}
