/*
 * Declares the Dagger component that fills ModifyPasswordActivity's injected fields from
 * AppComponent and ModifyPasswordModule bindings.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.ModifyPasswordModule;
import com.dravator.user.mvp.ui.common.activity.ModifyPasswordActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ModifyPasswordModule.class)
public interface ModifyPasswordComponent {

    void inject(ModifyPasswordActivity modifyPasswordActivity);
}
