/*
 * Declares the user-info screen's bindings for a fragment-scoped component. The view is the
 * instance given at construction, and the model is an injected UserInfoModel exposed through its
 * contract.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.UserInfoContract;
import com.dravator.user.mvp.model.data.UserInfoModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class UserInfoModule {
    private UserInfoContract.View view;

    /**
     * 构建UserInfoModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public UserInfoModule(UserInfoContract.View view) {
        this.view = view;
    }


    @FragmentScope
    @Provides
    UserInfoContract.View provideUserInfoView() {
        return this.view;
    }


    /**
     * Passes the injected UserInfoModel through as UserInfoContract.Model.
     */
    @FragmentScope
    @Provides
    UserInfoContract.Model provideUserInfoModel(UserInfoModel model) {
        return model;
    }
}
