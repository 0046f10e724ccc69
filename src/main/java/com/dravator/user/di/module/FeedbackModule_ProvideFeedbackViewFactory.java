/*
 * Presents FeedbackModule's View binding as a Factory. get() reads the module's View on each call,
 * and the static proxy does so for any module passed to it; both refuse null.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.FeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideFeedbackViewFactory
        implements Factory<FeedbackContract.View> {
    private final FeedbackModule module;

    public FeedbackModule_ProvideFeedbackViewFactory(FeedbackModule module) {
        this.module = module;
    }

    @Override
    public FeedbackContract.View get() {
        // Throws NullPointerException with the message below when the module was constructed with
        // a null View.
        return Preconditions.checkNotNull(
                module.provideFeedbackView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FeedbackModule_ProvideFeedbackViewFactory create(FeedbackModule module) {
        // Equivalent to calling the constructor.
        return new FeedbackModule_ProvideFeedbackViewFactory(module);
    }

    /**
     * Proxies {@link FeedbackModule#provideFeedbackView()}.
     */
    public static FeedbackContract.View proxyProvideFeedbackView(FeedbackModule instance) {
        return Preconditions.checkNotNull(
                instance.provideFeedbackView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
