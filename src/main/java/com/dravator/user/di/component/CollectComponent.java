/*
 * Declares a component over AppComponent and CollectModule that has no inject methods, so it fills
 * no screen's fields.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.CollectModule;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = CollectModule.class)
public interface CollectComponent {
}
