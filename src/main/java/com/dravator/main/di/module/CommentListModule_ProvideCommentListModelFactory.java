/*
 * Wraps CommentListModule's model binding as a Dagger Factory: get() takes a CommentListModel from
 * modelProvider, passes it through the module's provides method and refuses a null result.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.CommentListContract;
import com.dravator.main.mvp.model.data.CommentListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentListModule_ProvideCommentListModelFactory implements Factory<CommentListContract.Model> {
  private final CommentListModule module;

  private final Provider<CommentListModel> modelProvider;

  public CommentListModule_ProvideCommentListModelFactory(CommentListModule module, Provider<CommentListModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CommentListContract.Model get() {  
    // A null returned by the module throws a NullPointerException with this message instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(module.provideCommentListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommentListModule_ProvideCommentListModelFactory create(CommentListModule module, Provider<CommentListModel> modelProvider) {  
    // Holds only the two references; no model is built until get() runs.
    return new CommentListModule_ProvideCommentListModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link CommentListModule#provideCommentListModel(CommentListModel)}.
   */
  public static CommentListContract.Model proxyProvideCommentListModel(CommentListModule instance, CommentListModel model) {  
    // Same null check as get(), for callers that already have a model and need no provider.
    return Preconditions.checkNotNull(instance.provideCommentListModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
