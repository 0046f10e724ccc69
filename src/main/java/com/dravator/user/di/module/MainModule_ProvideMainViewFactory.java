/*
 * Dagger factory for the MainModule's view: get() and the static proxy both call provideMainView()
 * and turn a null result into a NullPointerException carrying the given message, so injection
 * fails at the first lookup instead of handing a null view to a presenter.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view stored in the module on each get(). Nothing is cached in this class.
 */
public final class MainModule_ProvideMainViewFactory
        implements Factory<MainContract.View> {
    private final MainModule module;

    public MainModule_ProvideMainViewFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public MainContract.View get() {
        return Preconditions.checkNotNull(
                module.provideMainView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MainModule_ProvideMainViewFactory create(MainModule module) {
        return new MainModule_ProvideMainViewFactory(module);
    }

    /**
     * Proxies {@link MainModule#provideMainView()}.
     */
    public static MainContract.View proxyProvideMainView(MainModule instance) {
        // Gives the view from a module instance without building a factory, under the same null
        // rule as get().
        return Preconditions.checkNotNull(
                instance.provideMainView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
