/*
 * Declares the component that injects ReportNewsFragment, a fragment rather than an activity, from
 * AppComponent and ReportNewsModule bindings.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.ReportNewsModule;
import com.dravator.user.mvp.ui.common.fragment.ReportNewsFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ReportNewsModule.class)
public interface ReportNewsComponent {

    void inject(ReportNewsFragment reportNewsFragment);
}
