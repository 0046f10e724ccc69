/*
 * Declares the Dagger component that injects the account-cancelling screen, using bindings from
 * AppComponent and CancelAccountModule under FragmentScope.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.CancelAccountModule;
import com.dravator.user.mvp.ui.common.activity.CancelAccountActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = CancelAccountModule.class)
public interface CancelAccountComponent {

    void inject(CancelAccountActivity cancelAccountActivity);
}
