/*
 * Binds the cancel-account View, kept from construction, and a CancelAccountModel supplied by the
 * injection graph to their contract interfaces; neither method creates an object itself.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.CancelAccountContract;
import com.dravator.user.mvp.model.data.CancelAccountModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CancelAccountModule {
    private CancelAccountContract.View view;

    /**
     * 构建CancelAccountModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public CancelAccountModule(CancelAccountContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    CancelAccountContract.View provideCancelAccountView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    CancelAccountContract.Model provideCancelAccountModel(CancelAccountModel model) {
        // Only widens the type: the instance the graph built is the one handed out.
        return model;
    }

}
