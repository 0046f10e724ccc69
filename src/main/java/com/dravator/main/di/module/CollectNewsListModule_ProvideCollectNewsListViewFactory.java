/*
 * Exposes the view stored in CollectNewsListModule as a Dagger Factory; get() returns that same
 * instance each time and fails if it is null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.CollectNewsListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectNewsListModule_ProvideCollectNewsListViewFactory implements Factory<CollectNewsListContract.View> {
  private final CollectNewsListModule module;

  public CollectNewsListModule_ProvideCollectNewsListViewFactory(CollectNewsListModule module) {  
    this.module = module;
  }

  @Override
  public CollectNewsListContract.View get() {  
    // A module constructed with a null view passes construction but throws a NullPointerException
    // here on first lookup.
    return Preconditions.checkNotNull(module.provideCollectNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CollectNewsListModule_ProvideCollectNewsListViewFactory create(CollectNewsListModule module) {  
    return new CollectNewsListModule_ProvideCollectNewsListViewFactory(module);
  }

  /**
   * Proxies {@link CollectNewsListModule#provideCollectNewsListView()}.
   */
  public static CollectNewsListContract.View proxyProvideCollectNewsListView(CollectNewsListModule instance) {  
    // Static form of get() that needs no factory object.
    return Preconditions.checkNotNull(instance.provideCollectNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
