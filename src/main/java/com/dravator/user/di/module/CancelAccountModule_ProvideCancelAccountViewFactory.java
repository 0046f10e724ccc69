/*
 * Adapts CancelAccountModule's View binding to the Factory interface. get() and the static proxy
 * both read the module's stored View and refuse a null one; the proxy works on a module given by
 * the caller.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.CancelAccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelAccountModule_ProvideCancelAccountViewFactory
        implements Factory<CancelAccountContract.View> {
    private final CancelAccountModule module;

    public CancelAccountModule_ProvideCancelAccountViewFactory(CancelAccountModule module) {
        this.module = module;
    }

    @Override
    public CancelAccountContract.View get() {
        // A module built with a null View makes this throw NullPointerException carrying the
        // message below.
        return Preconditions.checkNotNull(
                module.provideCancelAccountView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CancelAccountModule_ProvideCancelAccountViewFactory create(CancelAccountModule module) {
        // Only stores the module; the View is not read until get() runs.
        return new CancelAccountModule_ProvideCancelAccountViewFactory(module);
    }

    /**
     * Proxies {@link CancelAccountModule#provideCancelAccountView()}.
     */
    public static CancelAccountContract.View proxyProvideCancelAccountView(
            CancelAccountModule instance) {
        return Preconditions.checkNotNull(
                instance.provideCancelAccountView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
