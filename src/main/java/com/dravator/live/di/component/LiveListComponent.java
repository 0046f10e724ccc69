/*
 * Dagger component that injects LiveListFragment from LiveListModule, whose Model binding is
 * backed by CloudPublishListModel.
 */
package com.dravator.live.di.component;

import com.dravator.live.di.module.LiveListModule;
import com.dravator.live.mvp.ui.fragment.LiveListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

/**
 * 云发布组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = LiveListModule.class)
public interface LiveListComponent {
    /**
     * Scoped View and Model are cached per component instance, not across instances.
     */
    void inject(LiveListFragment fragment);

}
