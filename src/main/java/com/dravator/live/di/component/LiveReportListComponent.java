/*
 * Dagger component that injects LiveReportListFragment, pairing LiveReportListModule with
 * AppComponent's bindings.
 */
package com.dravator.live.di.component;

import com.dravator.live.di.module.LiveReportListModule;
import com.dravator.live.mvp.ui.fragment.LiveReportListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = LiveReportListModule.class)
public interface LiveReportListComponent {
    /**
     * Fills the fragment's injected members; the View comes from the module's constructor
     * argument.
     */
    void inject(LiveReportListFragment fragment);

}
