/*
 * Turns CollectModule's Model binding into a Factory. get() takes a CollectModel from
 * modelProvider, hands it to provideCollectModel and returns the result only if it is non-null.
 * create and the constructor build the same thing, while the static proxy applies the module call
 * and check to a model the caller supplies.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.CollectContract;
import com.dravator.user.mvp.model.data.CollectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CollectModule_ProvideCollectModelFactory
        implements Factory<CollectContract.Model> {
    private final CollectModule module;

    private final Provider<CollectModel> modelProvider;

    public CollectModule_ProvideCollectModelFactory(
            CollectModule module, Provider<CollectModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public CollectContract.Model get() {
        // The provider is queried first, so its failures surface before the module method runs.
        return Preconditions.checkNotNull(
                module.provideCollectModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CollectModule_ProvideCollectModelFactory create(
            CollectModule module, Provider<CollectModel> modelProvider) {
        return new CollectModule_ProvideCollectModelFactory(module, modelProvider);
    }

    /**
     * Proxies {@link CollectModule#provideCollectModel(CollectModel)}.
     */
    public static CollectContract.Model proxyProvideCollectModel(
            CollectModule instance, CollectModel model) {
        return Preconditions.checkNotNull(
                instance.provideCollectModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
