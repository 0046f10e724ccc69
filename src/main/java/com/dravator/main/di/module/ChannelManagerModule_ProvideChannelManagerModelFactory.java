/*
 * Wraps ChannelManagerModule's model binding as a Dagger Factory: get() pulls a
 * ChannelManagerModel from modelProvider, runs it through the module's provides method and rejects
 * a null result.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ChannelManagerContract;
import com.dravator.main.mvp.model.data.ChannelManagerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelManagerModule_ProvideChannelManagerModelFactory implements Factory<ChannelManagerContract.Model> {
  private final ChannelManagerModule module;

  private final Provider<ChannelManagerModel> modelProvider;

  public ChannelManagerModule_ProvideChannelManagerModelFactory(ChannelManagerModule module, Provider<ChannelManagerModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChannelManagerContract.Model get() {  
    // A null from the module throws a NullPointerException carrying this message rather than
    // reaching the presenter.
    return Preconditions.checkNotNull(module.provideChannelManagerModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChannelManagerModule_ProvideChannelManagerModelFactory create(ChannelManagerModule module, Provider<ChannelManagerModel> modelProvider) {  
    // Stores only the module and provider; the model is created lazily on each get().
    return new ChannelManagerModule_ProvideChannelManagerModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link ChannelManagerModule#provideChannelManagerModel(ChannelManagerModel)}.
   */
  public static ChannelManagerContract.Model proxyProvideChannelManagerModel(ChannelManagerModule instance, ChannelManagerModel model) {  
    // Applies the same null check as get() to a model the caller already holds, bypassing the
    // provider.
    return Preconditions.checkNotNull(instance.provideChannelManagerModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
