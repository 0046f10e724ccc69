/*
 * Wraps CollectModule's model binding as a Dagger Factory: get() obtains a CollectModel from
 * modelProvider, passes it through the module and rejects null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.CollectContract;
import com.dravator.main.mvp.model.data.CollectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CollectModule_ProvideCollectModelFactory implements Factory<CollectContract.Model> {
  private final CollectModule module;

  private final Provider<CollectModel> modelProvider;

  public CollectModule_ProvideCollectModelFactory(CollectModule module, Provider<CollectModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CollectContract.Model get() {  
    // A null result throws a NullPointerException with this message instead of reaching the
    // presenter.
    return Preconditions.checkNotNull(module.provideCollectModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CollectModule_ProvideCollectModelFactory create(CollectModule module, Provider<CollectModel> modelProvider) {  
    // Keeps only references; nothing is built before get().
    return new CollectModule_ProvideCollectModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link CollectModule#provideCollectModel(CollectModel)}.
   */
  public static CollectContract.Model proxyProvideCollectModel(CollectModule instance, CollectModel model) {  
    // Same null check as get(), for a model the caller already has.
    return Preconditions.checkNotNull(instance.provideCollectModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
