/*
 * Exposes the view held by ChannelManagerModule as a Dagger Factory; every get() returns that same
 * instance and fails on null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ChannelManagerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelManagerModule_ProvideChannelManagerViewFactory implements Factory<ChannelManagerContract.View> {
  private final ChannelManagerModule module;

  public ChannelManagerModule_ProvideChannelManagerViewFactory(ChannelManagerModule module) {  
    this.module = module;
  }

  @Override
  public ChannelManagerContract.View get() {  
    // If the module was built with a null view, the failure surfaces here as a
    // NullPointerException, not at construction.
    return Preconditions.checkNotNull(module.provideChannelManagerView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChannelManagerModule_ProvideChannelManagerViewFactory create(ChannelManagerModule module) {  
    return new ChannelManagerModule_ProvideChannelManagerViewFactory(module);
  }

  /**
   * Proxies {@link ChannelManagerModule#provideChannelManagerView()}.
   */
  public static ChannelManagerContract.View proxyProvideChannelManagerView(ChannelManagerModule instance) {  
    // Static form of get() usable without a factory object.
    return Preconditions.checkNotNull(instance.provideChannelManagerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
