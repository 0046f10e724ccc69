/*
 * Declares the Dagger component that fills SecurityActivity's injected fields from AppComponent
 * and SecurityModule under FragmentScope.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.SecurityModule;
import com.dravator.user.mvp.ui.common.activity.SecurityActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = SecurityModule.class)
public interface SecurityComponent {

    void inject(SecurityActivity securityActivity);
}
