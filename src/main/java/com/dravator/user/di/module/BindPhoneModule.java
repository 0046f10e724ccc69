/*
 * Hands the bind-phone View, stored at construction, and a BindPhoneModel supplied by the
 * injection graph back to that graph under their contract types.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.BindPhoneContract;
import com.dravator.user.mvp.model.data.BindPhoneModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class BindPhoneModule {
    private BindPhoneContract.View view;

    /**
     * 构建BindPhoneModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public BindPhoneModule(BindPhoneContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    BindPhoneContract.View provideBindPhoneView() {
        // Returns the stored reference as is, so a null passed to the constructor is caught only
        // later by the factory's non-null check.
        return this.view;
    }


    @FragmentScope
    @Provides
    BindPhoneContract.Model provideBindPhoneModel(BindPhoneModel model) {
        return model;
    }

}
