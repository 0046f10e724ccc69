/*
 * Wraps FindPasswordModule's Model binding in a Factory. get() obtains a FindPasswordModel from
 * modelProvider, lets provideFindPasswordModel return it under the contract type, and passes the
 * result through a null check. create is a static shortcut to the constructor, and the proxy runs
 * the module call and check on arguments the caller gives.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.FindPasswordContract;
import com.dravator.user.mvp.model.data.FindPasswordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindPasswordModule_ProvideFindPasswordModelFactory
        implements Factory<FindPasswordContract.Model> {
    private final FindPasswordModule module;

    /**
     * Consulted on each get() rather than once, so the factory holds no model of its own.
     */
    private final Provider<FindPasswordModel> modelProvider;

    public FindPasswordModule_ProvideFindPasswordModelFactory(
            FindPasswordModule module, Provider<FindPasswordModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public FindPasswordContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideFindPasswordModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FindPasswordModule_ProvideFindPasswordModelFactory create(
            FindPasswordModule module, Provider<FindPasswordModel> modelProvider) {
        return new FindPasswordModule_ProvideFindPasswordModelFactory(module, modelProvider);
    }

    /**
     * Proxies {@link FindPasswordModule#provideFindPasswordModel(FindPasswordModel)}.
     */
    public static FindPasswordContract.Model proxyProvideFindPasswordModel(
            FindPasswordModule instance, FindPasswordModel model) {
        // Applies the same null rule as get(), without the provider lookup.
        return Preconditions.checkNotNull(
                instance.provideFindPasswordModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
