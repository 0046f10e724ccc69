/*
 * Adapts CancelAccountModule's Model binding to the Factory interface. get() resolves a
 * CancelAccountModel from modelProvider, passes it to provideCancelAccountModel and null-checks
 * the result. create returns a new factory, and proxyProvideCancelAccountModel repeats the module
 * call and check for callers that hold the module and model directly.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.CancelAccountContract;
import com.dravator.user.mvp.model.data.CancelAccountModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancelAccountModule_ProvideCancelAccountModelFactory
        implements Factory<CancelAccountContract.Model> {
    private final CancelAccountModule module;

    /**
     * Not resolved at construction: get() calls it each time, so every get() returns whatever this
     * provider yields on that call.
     */
    private final Provider<CancelAccountModel> modelProvider;

    public CancelAccountModule_ProvideCancelAccountModelFactory(
            CancelAccountModule module, Provider<CancelAccountModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public CancelAccountContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideCancelAccountModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CancelAccountModule_ProvideCancelAccountModelFactory create(
            CancelAccountModule module, Provider<CancelAccountModel> modelProvider) {
        return new CancelAccountModule_ProvideCancelAccountModelFactory(module, modelProvider);
    }

    /**
     * Proxies {@link CancelAccountModule#provideCancelAccountModel(CancelAccountModel)}.
     */
    public static CancelAccountContract.Model proxyProvideCancelAccountModel(
            CancelAccountModule instance, CancelAccountModel model) {
        // Unlike get(), no provider is involved here; the supplied model goes straight to the
        // module.
        return Preconditions.checkNotNull(
                instance.provideCancelAccountModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
