/*
 * Declares the Dagger component for two user-center fragment variants, so both take their fields
 * from AppComponent and UserCenterModule under FragmentScope.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.UserCenterModule;
import com.dravator.user.mvp.ui.center.CUserCenterFragment;
import com.dravator.user.mvp.ui.youwen.fragment.YUserCenterFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = UserCenterModule.class)
public interface UserCenterComponent {

    /**
     * The two overloads differ only by fragment type, and the caller's static type selects which
     * one runs.
     */
    void inject(YUserCenterFragment yUserCenterFragment);

    void inject(CUserCenterFragment cUserCenterFragment);
}
