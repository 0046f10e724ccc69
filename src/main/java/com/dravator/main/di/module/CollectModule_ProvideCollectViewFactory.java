/*
 * Exposes the view stored in CollectModule as a Dagger Factory, returning that instance on each
 * get().
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.CollectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectModule_ProvideCollectViewFactory implements Factory<CollectContract.View> {
  private final CollectModule module;

  public CollectModule_ProvideCollectViewFactory(CollectModule module) {  
    this.module = module;
  }

  @Override
  public CollectContract.View get() {  
    // A module built with a null view throws a NullPointerException here on first lookup.
    return Preconditions.checkNotNull(module.provideCollectView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CollectModule_ProvideCollectViewFactory create(CollectModule module) {  
    return new CollectModule_ProvideCollectViewFactory(module);
  }

  /**
   * Proxies {@link CollectModule#provideCollectView()}.
   */
  public static CollectContract.View proxyProvideCollectView(CollectModule instance) {  
    // Static form of get() needing no factory object.
    return Preconditions.checkNotNull(instance.provideCollectView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
