/*
 * Declares the Dagger component for the two login activity variants, so that both take their
 * dependencies from the same AppComponent and LoginModule bindings.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.LoginModule;
import com.dravator.user.mvp.ui.center.CLoginActivity;
import com.dravator.user.mvp.ui.youwen.YLoginActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {

    void inject(YLoginActivity loginActivity);

    void inject(CLoginActivity loginActivity);

}
