/*
 * Declares the Dagger component that fills the feedback screen's injected fields from AppComponent
 * and FeedbackModule under FragmentScope.
 */
package com.dravator.user.di.component;

import com.dravator.user.di.module.FeedbackModule;
import com.dravator.user.mvp.ui.common.activity.FeedbackActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FeedbackModule.class)
public interface FeedbackComponent {

    void inject(FeedbackActivity feedbackActivity);
}
