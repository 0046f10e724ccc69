/*
 * Provides the update-password screen's view and model within one fragment-scoped component. The
 * view is fixed at construction, and the model is an UpdatePasswordModel supplied by the graph and
 * exposed through its contract interface.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.UpdatePasswordContract;
import com.dravator.user.mvp.model.data.UpdatePasswordModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class UpdatePasswordModule {
    private UpdatePasswordContract.View view;

    /**
     * 构建UpdatePasswordModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public UpdatePasswordModule(UpdatePasswordContract.View view) {
        this.view = view;
    }


    @FragmentScope
    @Provides
    UpdatePasswordContract.View provideUpdatePasswordView() {
        return this.view;
    }


    /**
     * Hands back the injected UpdatePasswordModel unchanged, typed as
     * UpdatePasswordContract.Model.
     */
    @FragmentScope
    @Provides
    UpdatePasswordContract.Model provideUpdatePasswordModel(UpdatePasswordModel model) {
        return model;
    }
}
