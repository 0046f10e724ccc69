/*
 * Adapts LoginModule's Model binding to a Factory. get() draws a LoginModel from modelProvider,
 * passes it to provideLoginModel and returns the result only when it is not null. The static proxy
 * applies that module call and check to a module and model supplied by the caller.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.LoginContract;
import com.dravator.user.mvp.model.data.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginModelFactory
        implements Factory<LoginContract.Model> {
    private final LoginModule module;

    /**
     * Queried on every get(), so the factory never caches a model.
     */
    private final Provider<LoginModel> modelProvider;

    public LoginModule_ProvideLoginModelFactory(
            LoginModule module, Provider<LoginModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public LoginContract.Model get() {
        // A null from the module becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideLoginModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LoginModule_ProvideLoginModelFactory create(
            LoginModule module, Provider<LoginModel> modelProvider) {
        return new LoginModule_ProvideLoginModelFactory(module, modelProvider);
    }

    /**
     * Proxies {@link LoginModule#provideLoginModel(LoginModel)}.
     */
    public static LoginContract.Model proxyProvideLoginModel(
            LoginModule instance, LoginModel model) {
        return Preconditions.checkNotNull(
                instance.provideLoginModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
