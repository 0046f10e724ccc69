/*
 * Turns CollectModule's stored View into a Factory result. get() and the static proxy both call
 * provideCollectView and throw NullPointerException with the given message when it yields null.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.CollectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectModule_ProvideCollectViewFactory
        implements Factory<CollectContract.View> {
    /**
     * The module is held rather than the View itself, so get() reads from the module each time it
     * is called.
     */
    private final CollectModule module;

    public CollectModule_ProvideCollectViewFactory(CollectModule module) {
        this.module = module;
    }

    @Override
    public CollectContract.View get() {
        return Preconditions.checkNotNull(
                module.provideCollectView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Gives the same result as the constructor, offered as a static entry point.
     */
    public static CollectModule_ProvideCollectViewFactory create(CollectModule module) {
        return new CollectModule_ProvideCollectViewFactory(module);
    }

    /**
     * Proxies {@link CollectModule#provideCollectView()}.
     */
    public static CollectContract.View proxyProvideCollectView(CollectModule instance) {
        return Preconditions.checkNotNull(
                instance.provideCollectView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
