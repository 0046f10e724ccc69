/*
 * Wraps CommentDetailModule's model binding as a Dagger Factory: get() pulls a CommentDetailModel
 * from modelProvider, runs it through the module's provides method and rejects a null result.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.CommentDetailContract;
import com.dravator.main.mvp.model.data.CommentDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentDetailModule_ProvideCommentDetailModelFactory implements Factory<CommentDetailContract.Model> {
  private final CommentDetailModule module;

  private final Provider<CommentDetailModel> modelProvider;

  public CommentDetailModule_ProvideCommentDetailModelFactory(CommentDetailModule module, Provider<CommentDetailModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CommentDetailContract.Model get() {  
    // A null from the module throws a NullPointerException carrying this message rather than
    // reaching the presenter.
    return Preconditions.checkNotNull(module.provideCommentDetailModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommentDetailModule_ProvideCommentDetailModelFactory create(CommentDetailModule module, Provider<CommentDetailModel> modelProvider) {  
    // Stores only the module and provider; the model is created on each get().
    return new CommentDetailModule_ProvideCommentDetailModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link CommentDetailModule#provideCommentDetailModel(CommentDetailModel)}.
   */
  public static CommentDetailContract.Model proxyProvideCommentDetailModel(CommentDetailModule instance, CommentDetailModel model) {  
    // Applies the same null check as get() to a model the caller already holds, bypassing the
    // provider.
    return Preconditions.checkNotNull(instance.provideCommentDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
