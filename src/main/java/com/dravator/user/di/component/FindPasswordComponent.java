/*
 * Declares the Dagger component for the password-recovery activity, drawing bindings from
 * AppComponent and FindPasswordModule under FragmentScope.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.FindPasswordModule;
import com.dravator.user.mvp.ui.common.activity.FindPasswordActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FindPasswordModule.class)
public interface FindPasswordComponent {

    void inject(FindPasswordActivity findPasswordActivity);
}
