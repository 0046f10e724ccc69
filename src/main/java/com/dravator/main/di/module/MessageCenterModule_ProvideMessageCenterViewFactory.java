/*
 * Serves MessageCenterModule's View through Dagger's Factory interface: there is no other state,
 * and each get() simply reads the module's view and checks it for null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MessageCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageCenterModule_ProvideMessageCenterViewFactory implements Factory<MessageCenterContract.View> {
  private final MessageCenterModule module;

  public MessageCenterModule_ProvideMessageCenterViewFactory(MessageCenterModule module) {
    this.module = module;
  }

  @Override
  public MessageCenterContract.View get() {
    return Preconditions.checkNotNull(
            module.provideMessageCenterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MessageCenterModule_ProvideMessageCenterViewFactory create(MessageCenterModule module) {
    return new MessageCenterModule_ProvideMessageCenterViewFactory(module);
  }

  /**
   * Static form of get() that takes the module as an argument; a null view throws
   * NullPointerException here too.
   */
  public static MessageCenterContract.View proxyProvideMessageCenterView(MessageCenterModule instance) {
    return Preconditions.checkNotNull(
            instance.provideMessageCenterView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
