package com.dravator.xinhuasdk.integration;

/**
 * Hands out the app's Retrofit service interfaces.
 */
public interface IRepositoryManager {

    /**
     * Returns the service for the given Retrofit interface; the same instance on every call.
     */
    <T> T obtainRetrofitService(Class<T> service);
}
