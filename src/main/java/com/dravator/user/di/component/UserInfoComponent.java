/*
 * Declares the component that injects UserInfoActivity with bindings from AppComponent and
 * UserInfoModule under FragmentScope.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.UserInfoModule;
import com.dravator.user.mvp.ui.common.activity.UserInfoActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = UserInfoModule.class)
public interface UserInfoComponent {

    void inject(UserInfoActivity userInfoActivity);
}
