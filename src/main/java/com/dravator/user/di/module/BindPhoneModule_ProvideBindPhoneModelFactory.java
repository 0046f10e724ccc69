/*
 * Wraps BindPhoneModule's Model binding as a Factory. Each get() first pulls a BindPhoneModel from
 * modelProvider, runs it through provideBindPhoneModel and returns the result only if it is
 * non-null. The static proxy makes the same call and check on a module and model the caller
 * already holds.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.BindPhoneContract;
import com.dravator.user.mvp.model.data.BindPhoneModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindPhoneModule_ProvideBindPhoneModelFactory
        implements Factory<BindPhoneContract.Model> {
    private final BindPhoneModule module;

    /**
     * Asked on every get(), so building the factory never creates a model.
     */
    private final Provider<BindPhoneModel> modelProvider;

    public BindPhoneModule_ProvideBindPhoneModelFactory(
            BindPhoneModule module, Provider<BindPhoneModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public BindPhoneContract.Model get() {
        // A null from the module throws NullPointerException with the message below instead of
        // being returned.
        return Preconditions.checkNotNull(
                module.provideBindPhoneModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BindPhoneModule_ProvideBindPhoneModelFactory create(
            BindPhoneModule module, Provider<BindPhoneModel> modelProvider) {
        return new BindPhoneModule_ProvideBindPhoneModelFactory(module, modelProvider);
    }

    /**
     * Proxies {@link BindPhoneModule#provideBindPhoneModel(BindPhoneModel)}.
     */
    public static BindPhoneContract.Model proxyProvideBindPhoneModel(
            BindPhoneModule instance, BindPhoneModel model) {
        return Preconditions.checkNotNull(
                instance.provideBindPhoneModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
