/*
 * Declares the Dagger component for two password-update activity variants, so both draw on one
 * AppComponent and UpdatePasswordModule graph under FragmentScope.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.UpdatePasswordModule;
import com.dravator.user.mvp.ui.center.CUpdatePasswordActivity;
import com.dravator.user.mvp.ui.youwen.YUpdatePasswordActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = UpdatePasswordModule.class)
public interface UpdatePasswordComponent {

    /**
     * The parameter name lacks the variant prefix, but the parameter type is
     * CUpdatePasswordActivity.
     */
    void inject(CUpdatePasswordActivity updatePasswordActivity);

    void inject(YUpdatePasswordActivity yUpdatePasswordActivity);
}
