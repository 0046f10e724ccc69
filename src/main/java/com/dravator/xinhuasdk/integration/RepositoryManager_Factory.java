/*
 * Builds RepositoryManager instances whose Retrofit is wrapped as a lazy value, so Retrofit is
 * resolved only on the manager's first service request.
 */
package com.dravator.xinhuasdk.integration;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() makes a new RepositoryManager around a lazy Retrofit; the component memoizes it.
 */
public final class RepositoryManager_Factory implements Factory<RepositoryManager> {
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryManager_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RepositoryManager get() {
    // DoubleCheck.lazy keeps the provider's first result, so every later get() on the lazy returns
    // that same Retrofit.
    return new RepositoryManager(DoubleCheck.lazy(retrofitProvider));
  }

  public static RepositoryManager_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RepositoryManager_Factory(retrofitProvider);
  }
}
