/*
 * Exposes the view held by CommentDetailModule as a Dagger Factory; every get() returns that same
 * instance and fails on null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.CommentDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentDetailModule_ProvideCommentDetailViewFactory implements Factory<CommentDetailContract.View> {
  private final CommentDetailModule module;

  public CommentDetailModule_ProvideCommentDetailViewFactory(CommentDetailModule module) {  
    this.module = module;
  }

  @Override
  public CommentDetailContract.View get() {  
    // If the module was built with a null view, the failure surfaces here as a
    // NullPointerException, not at construction.
    return Preconditions.checkNotNull(module.provideCommentDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommentDetailModule_ProvideCommentDetailViewFactory create(CommentDetailModule module) {  
    return new CommentDetailModule_ProvideCommentDetailViewFactory(module);
  }

  /**
   * Proxies {@link CommentDetailModule#provideCommentDetailView()}.
   */
  public static CommentDetailContract.View proxyProvideCommentDetailView(CommentDetailModule instance) {  
    // Static form of get() usable without a factory object.
    return Preconditions.checkNotNull(instance.provideCommentDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
