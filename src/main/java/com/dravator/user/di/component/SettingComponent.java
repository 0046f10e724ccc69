/*
 * Declares the component that injects the settings activity, built over AppComponent and
 * SettingModule.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.SettingModule;
import com.dravator.user.mvp.ui.common.activity.SettingActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = SettingModule.class)
public interface SettingComponent {

    void inject(SettingActivity settingActivity);
}
