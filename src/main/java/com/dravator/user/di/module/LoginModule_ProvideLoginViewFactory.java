/*
 * Adapts LoginModule's View binding to a Factory. get() asks the held module for its View on each
 * call, and the static proxy does so for a module passed in; both reject null.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginViewFactory
        implements Factory<LoginContract.View> {
    private final LoginModule module;

    public LoginModule_ProvideLoginViewFactory(LoginModule module) {
        this.module = module;
    }

    @Override
    public LoginContract.View get() {
        // A null from provideLoginView throws NullPointerException with the message below rather
        // than being returned.
        return Preconditions.checkNotNull(
                module.provideLoginView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LoginModule_ProvideLoginViewFactory create(LoginModule module) {
        // Same as calling the constructor.
        return new LoginModule_ProvideLoginViewFactory(module);
    }

    /**
     * Proxies {@link LoginModule#provideLoginView()}.
     */
    public static LoginContract.View proxyProvideLoginView(LoginModule instance) {
        return Preconditions.checkNotNull(
                instance.provideLoginView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
