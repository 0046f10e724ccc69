/*
 * Wraps ModifyPasswordModule's Model binding as a Factory. get() requests a ModifyPasswordModel
 * from modelProvider, runs it through provideModifyPasswordModel and returns it only if it is
 * non-null. create is a static way to build the factory, and the proxy applies the module call and
 * null check to a module and model handed in by the caller.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.ModifyPasswordContract;
import com.dravator.user.mvp.model.data.ModifyPasswordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModifyPasswordModule_ProvideModifyPasswordModelFactory
        implements Factory<ModifyPasswordContract.Model> {
    private final ModifyPasswordModule module;

    /**
     * Asked on every get(), never during construction.
     */
    private final Provider<ModifyPasswordModel> modelProvider;

    public ModifyPasswordModule_ProvideModifyPasswordModelFactory(
            ModifyPasswordModule module, Provider<ModifyPasswordModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public ModifyPasswordContract.Model get() {
        // The provider lookup comes first, so a failure there happens before the module method is
        // reached; a null from the module throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideModifyPasswordModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ModifyPasswordModule_ProvideModifyPasswordModelFactory create(
            ModifyPasswordModule module, Provider<ModifyPasswordModel> modelProvider) {
        return new ModifyPasswordModule_ProvideModifyPasswordModelFactory(module, modelProvider);
    }

    /**
     * Proxies {@link ModifyPasswordModule#provideModifyPasswordModel(ModifyPasswordModel)}.
     */
    public static ModifyPasswordContract.Model proxyProvideModifyPasswordModel(
            ModifyPasswordModule instance, ModifyPasswordModel model) {
        return Preconditions.checkNotNull(
                instance.provideModifyPasswordModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
