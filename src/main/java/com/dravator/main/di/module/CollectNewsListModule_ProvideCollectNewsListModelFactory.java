/*
 * Wraps CollectNewsListModule's model binding as a Dagger Factory: get() takes a
 * CollectNewsListModel from modelProvider, passes it through the module's provides method and
 * refuses a null result.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.CollectNewsListContract;
import com.dravator.main.mvp.model.data.CollectNewsListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CollectNewsListModule_ProvideCollectNewsListModelFactory implements Factory<CollectNewsListContract.Model> {
  private final CollectNewsListModule module;

  private final Provider<CollectNewsListModel> modelProvider;

  public CollectNewsListModule_ProvideCollectNewsListModelFactory(CollectNewsListModule module, Provider<CollectNewsListModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CollectNewsListContract.Model get() {  
    // A null returned by the module throws a NullPointerException with this message, so the
    // presenter never receives a missing model.
    return Preconditions.checkNotNull(module.provideCollectNewsListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CollectNewsListModule_ProvideCollectNewsListModelFactory create(CollectNewsListModule module, Provider<CollectNewsListModel> modelProvider) {  
    // Holds only the two references; no model is built until get() runs.
    return new CollectNewsListModule_ProvideCollectNewsListModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link CollectNewsListModule#provideCollectNewsListModel(CollectNewsListModel)}.
   */
  public static CollectNewsListContract.Model proxyProvideCollectNewsListModel(CollectNewsListModule instance, CollectNewsListModel model) {  
    // Same null check as get(), for callers that already have a model and need no provider.
    return Preconditions.checkNotNull(instance.provideCollectNewsListModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
