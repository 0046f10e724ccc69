/*
 * Wraps BindPhoneModule's View binding as a Factory. get() asks the module for its stored View on
 * each call, and the static proxy does the same for a module passed in; neither caches the result.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.BindPhoneContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindPhoneModule_ProvideBindPhoneViewFactory
        implements Factory<BindPhoneContract.View> {
    private final BindPhoneModule module;

    public BindPhoneModule_ProvideBindPhoneViewFactory(BindPhoneModule module) {
        this.module = module;
    }

    @Override
    public BindPhoneContract.View get() {
        // If the module was built with a null View, this throws NullPointerException with the
        // message below instead of returning null.
        return Preconditions.checkNotNull(
                module.provideBindPhoneView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BindPhoneModule_ProvideBindPhoneViewFactory create(BindPhoneModule module) {
        return new BindPhoneModule_ProvideBindPhoneViewFactory(module);
    }

    /**
     * Proxies {@link BindPhoneModule#provideBindPhoneView()}.
     */
    public static BindPhoneContract.View proxyProvideBindPhoneView(BindPhoneModule instance) {
        return Preconditions.checkNotNull(
                instance.provideBindPhoneView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
