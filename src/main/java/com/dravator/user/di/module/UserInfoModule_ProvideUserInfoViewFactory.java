/*
 * Supplies the UserInfoContract.View held by a UserInfoModule to Dagger's dependency graph. Both
 * get() and the static proxy call the module's provideUserInfoView and throw a
 * NullPointerException with the given message if it returns null.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.UserInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoModule_ProvideUserInfoViewFactory
implements Factory<UserInfoContract.View> {
    private final UserInfoModule module;

    public UserInfoModule_ProvideUserInfoViewFactory(UserInfoModule userInfoModule) {
        this.module = userInfoModule;
    }

    @Override
    public UserInfoContract.View get() {
        return Preconditions.checkNotNull(this.module.provideUserInfoView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserInfoModule_ProvideUserInfoViewFactory create(UserInfoModule userInfoModule) {
        return new UserInfoModule_ProvideUserInfoViewFactory(userInfoModule);
    }

    /**
     * Static path for callers that hold a module but no factory instance, with the same null check
     * as get().
     */
    public static UserInfoContract.View proxyProvideUserInfoView(UserInfoModule userInfoModule) {
        return Preconditions.checkNotNull(userInfoModule.provideUserInfoView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
