/*
 * Adapts MessageCenterModule.provideMessageCenterModel to Dagger's Factory interface. On each
 * get() it first obtains a MessageCenterModel from modelProvider, then passes it to the module and
 * returns the result only if it is non-null; create() builds the factory and
 * proxyProvideMessageCenterModel performs the checked call with a model the caller supplies.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MessageCenterContract;
import com.dravator.main.mvp.model.data.MessageCenterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageCenterModule_ProvideMessageCenterModelFactory implements Factory<MessageCenterContract.Model> {
  private final MessageCenterModule module;

  private final Provider<MessageCenterModel> modelProvider;

  public MessageCenterModule_ProvideMessageCenterModelFactory(MessageCenterModule module, Provider<MessageCenterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MessageCenterContract.Model get() {
    // The provider is asked first, so any failure while building the model surfaces before the
    // module method runs.
    return Preconditions.checkNotNull(
            module.provideMessageCenterModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MessageCenterModule_ProvideMessageCenterModelFactory create(
          MessageCenterModule module, Provider<MessageCenterModel> modelProvider) {
    return new MessageCenterModule_ProvideMessageCenterModelFactory(module, modelProvider);
  }

  public static MessageCenterContract.Model proxyProvideMessageCenterModel(MessageCenterModule instance,
                                                                    MessageCenterModel model) {
    return Preconditions.checkNotNull(
            instance.provideMessageCenterModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
