/*
 * Declares a Dagger component, built from ChannelManagerModule plus an AppComponent dependency,
 * whose inject method fills the injectable fields of the channel manager activity.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.ChannelManagerModule;
import com.dravator.main.mvp.ui.activity.ChannelManagerActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ChannelManagerModule.class)
public interface ChannelManagerComponent {
    void inject(ChannelManagerActivity activity);

}
