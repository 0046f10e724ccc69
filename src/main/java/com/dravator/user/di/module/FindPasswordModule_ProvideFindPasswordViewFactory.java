/*
 * Wraps FindPasswordModule's View binding in a Factory. get() and the static proxy both ask a
 * module for its View and throw rather than return null.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.FindPasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindPasswordModule_ProvideFindPasswordViewFactory
        implements Factory<FindPasswordContract.View> {
    private final FindPasswordModule module;

    public FindPasswordModule_ProvideFindPasswordViewFactory(FindPasswordModule module) {
        // Keeps only the module; the View is fetched each time get() runs.
        this.module = module;
    }

    @Override
    public FindPasswordContract.View get() {
        // A module built with a null View makes this throw NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                module.provideFindPasswordView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FindPasswordModule_ProvideFindPasswordViewFactory create(FindPasswordModule module) {
        return new FindPasswordModule_ProvideFindPasswordViewFactory(module);
    }

    /**
     * Proxies {@link FindPasswordModule#provideFindPasswordView()}.
     */
    public static FindPasswordContract.View proxyProvideFindPasswordView(
            FindPasswordModule instance) {
        return Preconditions.checkNotNull(
                instance.provideFindPasswordView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
