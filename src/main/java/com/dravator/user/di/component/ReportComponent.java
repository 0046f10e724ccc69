/*
 * Declares the component that injects the report activity, combining AppComponent with
 * ReportModule under FragmentScope.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.ReportModule;
import com.dravator.user.mvp.ui.common.activity.ReportActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ReportModule.class)
public interface ReportComponent {

    void inject(ReportActivity reportActivity);
}
