/*
 * Dagger component that injects LiveChatListFragment, using bindings from LiveChatListModule and
 * from the AppComponent it depends on.
 */
package com.dravator.live.di.component;

import com.dravator.live.di.module.LiveChatListModule;
import com.dravator.live.mvp.ui.fragment.LiveChatListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = LiveChatListModule.class)
public interface LiveChatListComponent {
    /**
     * Fills the fragment's injected members; FragmentScope bindings are shared only within one
     * component instance.
     */
    void inject(LiveChatListFragment fragment);

}
