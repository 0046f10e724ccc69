package com.dravator.xinhuasdk.integration;

import dagger.internal.Factory;

/**
 * Each get() makes a new AppManager; the component memoizes it.
 */
public final class AppManager_Factory implements Factory<AppManager> {
  private static final AppManager_Factory INSTANCE = new AppManager_Factory();

  @Override
  public AppManager get() {
    return new AppManager();
  }

  public static AppManager_Factory create() {
    return INSTANCE;
  }
}
