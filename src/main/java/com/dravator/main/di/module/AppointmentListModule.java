/*
 * Supplies the appointment list's View and Model bindings: the View is the instance handed to the
 * constructor, and the Model interface is bound to AppointmentListModel, which Dagger builds
 * itself.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.AppointmentListContract;
import com.dravator.main.mvp.model.data.AppointmentListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AppointmentListModule {
    private AppointmentListContract.View view;

    /**
     * 构建AppointmentListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public AppointmentListModule(AppointmentListContract.View view) {
        this.view = view;
    }

    /**
     * Fragment-scoped, so one component reuses this view for every consumer.
     */
    @FragmentScope
    @Provides
    AppointmentListContract.View provideAppointmentListView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    AppointmentListContract.Model provideAppointmentListModel(AppointmentListModel model) {
        return model;
    }
}
