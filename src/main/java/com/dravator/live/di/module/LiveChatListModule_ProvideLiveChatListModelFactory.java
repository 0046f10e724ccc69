/*
 * Factory that supplies LiveChatListContract.Model: get() pulls a LiveChatListModel from
 * modelProvider, passes it through the module's provide method, and rejects a null result. create
 * builds a reusable factory around a module and provider. The static proxy method does the same
 * conversion for a caller that already holds both the module and a model.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveChatListContract;
import com.dravator.live.mvp.model.data.LiveChatListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveChatListModule_ProvideLiveChatListModelFactory implements Factory<LiveChatListContract.Model> {
  private final LiveChatListModule module;

  /**
   * Asked again on every get(); whether the same model returns depends on how this provider is
   * scoped.
   */
  private final Provider<LiveChatListModel> modelProvider;

  public LiveChatListModule_ProvideLiveChatListModelFactory(
      LiveChatListModule module, Provider<LiveChatListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LiveChatListContract.Model get() {
    // The model is fetched first, then forwarded; a null return throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
            module.provideLiveChatListModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveChatListModule_ProvideLiveChatListModelFactory create(
      LiveChatListModule module, Provider<LiveChatListModel> modelProvider) {
    return new LiveChatListModule_ProvideLiveChatListModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider and checks the given model directly, so passing null model makes the module
   * return null and this throw.
   */
  public static LiveChatListContract.Model proxyProvideLiveChatListModel(
      LiveChatListModule instance, LiveChatListModel model) {
    return Preconditions.checkNotNull(
            instance.provideLiveChatListModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
