/*
 * Binds the user-center screen's view and model for a fragment-scoped component. The view comes
 * from the constructor, and the model is an injected UserCenterModel seen through its contract.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.UserCenterContract;
import com.dravator.user.mvp.model.data.UserCenterModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class UserCenterModule {
    private UserCenterContract.View view;

    /**
     * 构建UserCenterModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public UserCenterModule(UserCenterContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    UserCenterContract.View provideUserCenterView() {
        return this.view;
    }

    /**
     * Returns the injected UserCenterModel unchanged as UserCenterContract.Model.
     */
    @FragmentScope
    @Provides
    UserCenterContract.Model provideUserCenterModel(UserCenterModel model) {
        return model;
    }
}
