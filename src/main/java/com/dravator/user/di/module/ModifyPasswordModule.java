/*
 * Provides the modify-password View, stored by the constructor, and a ModifyPasswordModel supplied
 * by the injection graph, each exposed only through its contract interface.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.ModifyPasswordContract;
import com.dravator.user.mvp.model.data.ModifyPasswordModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ModifyPasswordModule {
    private ModifyPasswordContract.View view;

    /**
     * 构建ModifyPasswordModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public ModifyPasswordModule(ModifyPasswordContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ModifyPasswordContract.View provideModifyPasswordView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    ModifyPasswordContract.Model provideModifyPasswordModel(ModifyPasswordModel model) {
        // The graph builds the concrete model; this only returns it as the contract type.
        return model;
    }

}
