/*
 * Exposes the view stored in CommentListModule as a Dagger Factory; get() returns that same
 * instance each time and fails if it is null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.CommentListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentListModule_ProvideCommentListViewFactory implements Factory<CommentListContract.View> {
  private final CommentListModule module;

  public CommentListModule_ProvideCommentListViewFactory(CommentListModule module) {  
    this.module = module;
  }

  @Override
  public CommentListContract.View get() {  
    // A module built with a null view throws a NullPointerException here on first lookup.
    return Preconditions.checkNotNull(module.provideCommentListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommentListModule_ProvideCommentListViewFactory create(CommentListModule module) {  
    return new CommentListModule_ProvideCommentListViewFactory(module);
  }

  /**
   * Proxies {@link CommentListModule#provideCommentListView()}.
   */
  public static CommentListContract.View proxyProvideCommentListView(CommentListModule instance) {  
    // Static form of get() that needs no factory object.
    return Preconditions.checkNotNull(instance.provideCommentListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
