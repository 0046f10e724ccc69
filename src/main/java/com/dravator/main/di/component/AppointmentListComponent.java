/*
 * Declares a Dagger component, built from AppointmentListModule plus an AppComponent dependency,
 * whose inject method fills the injectable fields of the appointment list fragment.
 */
package com.dravator.main.di.component;

import com.dravator.main.di.module.AppointmentListModule;
import com.dravator.main.mvp.ui.fragment.AppointmentListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = AppointmentListModule.class)
public interface AppointmentListComponent {
    void inject(AppointmentListFragment fragment);

}
