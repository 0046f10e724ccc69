/*
 * Declares a Dagger component, built from MessageCenterModule plus an AppComponent dependency,
 * whose inject method fills the injectable fields of the message center fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.MessageCenterModule;
import com.dravator.main.mvp.ui.fragment.MessageCenterFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MessageCenterModule.class)
public interface MessageCenterComponent {
    void inject(MessageCenterFragment fragment);

}
