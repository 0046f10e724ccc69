/*
 * Declares the Dagger component for four phone-binding and phone-changing screens, built over
 * AppComponent and BindPhoneModule; DaggerBindPhoneComponent implements it.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.BindPhoneModule;
import com.dravator.user.mvp.ui.center.CBindPhoneActivity;
import com.dravator.user.mvp.ui.common.activity.BindPhoneActivity;
import com.dravator.user.mvp.ui.common.activity.ModifyPhoneActivity;
import com.dravator.user.mvp.ui.youwen.YBindPhoneActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = BindPhoneModule.class)
public interface BindPhoneComponent {

    /**
     * Each inject method fills the given activity's fields from one shared graph, so all four
     * screens receive a BindPhonePresenter.
     */
    void inject(YBindPhoneActivity yBindPhoneActivity);

    void inject(CBindPhoneActivity cBindPhoneActivity);

    void inject(BindPhoneActivity bindPhoneActivity);

    void inject(ModifyPhoneActivity modifyPhoneActivity);
}
