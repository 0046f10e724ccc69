/*
 * Dagger component that injects LiveGuestListFragment, combining LiveGuestListModule with the
 * AppComponent dependency.
 */
package com.dravator.live.di.component;

import com.dravator.live.di.module.LiveGuestListModule;
import com.dravator.live.mvp.ui.fragment.LiveGuestListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = LiveGuestListModule.class)
public interface LiveGuestListComponent {
    /**
     * Populates the fragment's injected fields; call it before the fragment reads them.
     */
    void inject(LiveGuestListFragment fragment);

}
