/*
 * Presents FeedbackModule's Model binding as a Factory. Each get() resolves a FeedbackModel
 * through modelProvider, routes it through provideFeedbackModel and rejects a null result. The
 * static proxy performs the same module call and check for a caller that already has the module
 * and the model.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.FeedbackContract;
import com.dravator.user.mvp.model.data.FeedbackModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideFeedbackModelFactory
        implements Factory<FeedbackContract.Model> {
    private final FeedbackModule module;

    /**
     * Resolved lazily inside get(), never in the constructor.
     */
    private final Provider<FeedbackModel> modelProvider;

    public FeedbackModule_ProvideFeedbackModelFactory(
            FeedbackModule module, Provider<FeedbackModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public FeedbackContract.Model get() {
        // Example: if provideFeedbackModel returned null, this throws NullPointerException with
        // the message below instead of passing null on.
        return Preconditions.checkNotNull(
                module.provideFeedbackModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FeedbackModule_ProvideFeedbackModelFactory create(
            FeedbackModule module, Provider<FeedbackModel> modelProvider) {
        return new FeedbackModule_ProvideFeedbackModelFactory(module, modelProvider);
    }

    /**
     * Proxies {@link FeedbackModule#provideFeedbackModel(FeedbackModel)}.
     */
    public static FeedbackContract.Model proxyProvideFeedbackModel(
            FeedbackModule instance, FeedbackModel model) {
        return Preconditions.checkNotNull(
                instance.provideFeedbackModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
