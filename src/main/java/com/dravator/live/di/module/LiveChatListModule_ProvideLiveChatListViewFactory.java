/*
 * Factory that supplies LiveChatListContract.View by asking LiveChatListModule for the view it was
 * built with and failing fast on null. create wraps a module in a factory; the static proxy runs
 * the same check on a given module instance.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveChatListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveChatListModule_ProvideLiveChatListViewFactory implements Factory<LiveChatListContract.View> {
  private final LiveChatListModule module;

  public LiveChatListModule_ProvideLiveChatListViewFactory(LiveChatListModule module) {
    this.module = module;
  }

  @Override
  public LiveChatListContract.View get() {
    // A module constructed with a null view makes this throw NullPointerException instead of
    // returning null.
    return Preconditions.checkNotNull(module.provideLiveChatListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveChatListModule_ProvideLiveChatListViewFactory create(LiveChatListModule module) {
    return new LiveChatListModule_ProvideLiveChatListViewFactory(module);
  }

  public static LiveChatListContract.View proxyProvideLiveChatListView(LiveChatListModule instance) {
    return Preconditions.checkNotNull(instance.provideLiveChatListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
