/*
 * Turns MainModule's Model binding into a Factory. get() fetches a MainModel from modelProvider,
 * passes it through provideMainModel and null-checks what comes back. create builds the factory
 * statically, and the proxy applies the same module call and check to a model the caller already
 * holds.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.MainContract;
import com.dravator.user.mvp.model.data.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainModelFactory
        implements Factory<MainContract.Model> {
    private final MainModule module;

    /**
     * Resolved inside get() each time, not when the factory is built.
     */
    private final Provider<MainModel> modelProvider;

    public MainModule_ProvideMainModelFactory(
            MainModule module, Provider<MainModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MainContract.Model get() {
        // Example: a module returning null makes this throw NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                module.provideMainModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MainModule_ProvideMainModelFactory create(
            MainModule module, Provider<MainModel> modelProvider) {
        return new MainModule_ProvideMainModelFactory(module, modelProvider);
    }

    /**
     * Proxies {@link MainModule#provideMainModel(MainModel)}.
     */
    public static MainContract.Model proxyProvideMainModel(
            MainModule instance, MainModel model) {
        return Preconditions.checkNotNull(
                instance.provideMainModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
