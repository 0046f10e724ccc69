/*
 * Implements AppComponent by wiring factories into one dependency chain. The builder collects the
 * Application and the GlobalConfigModule, initialize creates every provider once in dependency
 * order, and each accessor simply calls get() on its provider. Configuration feeds Gson and the
 * OkHttpClient, those feed Retrofit, and Retrofit feeds RepositoryManager. RxErrorHandler and
 * AppManager sit on separate branches. All state lives in the provider fields, which only
 * initialize assigns.
 */
package com.dravator.xinhuasdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.module.AppModule_ProvideGsonFactory;
import com.dravator.xinhuasdk.di.module.ClientModule_ProRxErrorHandlerFactory;
import com.dravator.xinhuasdk.di.module.ClientModule_ProvideClientBuilderFactory;
import com.dravator.xinhuasdk.di.module.ClientModule_ProvideClientFactory;
import com.dravator.xinhuasdk.di.module.ClientModule_ProvideRetrofitBuilderFactory;
import com.dravator.xinhuasdk.di.module.ClientModule_ProvideRetrofitFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideBaseUrlFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideGlobalHttpHandlerFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideGsonConfigurationFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideOkhttpConfigurationFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvidePrintHttpLogLevelFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideResponseErrorListenerFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideRetrofitConfigurationFactory;
import com.dravator.xinhuasdk.http.GlobalHttpHandler;
import com.dravator.xinhuasdk.http.RequestInterceptor;
import com.dravator.xinhuasdk.http.RequestInterceptor_Factory;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.AppManager_Factory;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.integration.RepositoryManager_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every binding is @Singleton, so each provider is wrapped in DoubleCheck: nothing is built until
 * first asked for (the OkHttpClient and Retrofit only when the first service is obtained), and
 * then the same instance is handed out for the life of the component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * This provider is read by four others: Gson, OkHttpClient, Retrofit and RxErrorHandler.
   */
  private Provider<Application> applicationProvider;

  private Provider<GlobalConfigModule.GsonConfiguration> provideGsonConfigurationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<GlobalConfigModule.OkhttpConfiguration> provideOkhttpConfigurationProvider;

  private Provider<OkHttpClient.Builder> provideClientBuilderProvider;

  private Provider<GlobalHttpHandler> provideGlobalHttpHandlerProvider;

  private Provider<RequestInterceptor.Level> providePrintHttpLogLevelProvider;

  private Provider<RequestInterceptor> requestInterceptorProvider;

  /**
   * Only the Retrofit provider reads this one, so the client is first built as part of building
   * Retrofit.
   */
  private Provider<OkHttpClient> provideClientProvider;

  private Provider<GlobalConfigModule.RetrofitConfiguration> provideRetrofitConfigurationProvider;

  private Provider<HttpUrl> provideBaseUrlProvider;

  /**
   * Only the repository manager's provider reads this one. The component has no accessor that
   * returns Retrofit itself.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<ResponseErrorListener> provideResponseErrorListenerProvider;

  private Provider<RxErrorHandler> proRxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory keeps the Provider reference it is given, so a provider must
   * be assigned before any later factory receives it. For example, creating
   * provideRetrofitProvider before provideClientProvider would hand it a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // InstanceFactory returns the builder's Application object itself, so it needs no DoubleCheck.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Seven providers read configuration from the one GlobalConfigModule the builder was given:
    // Gson, OkHttp and Retrofit configuration, the HTTP handler, the log level, the base URL and
    // the error listener.
    this.provideGsonConfigurationProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvideGsonConfigurationFactory.create(builder.globalConfigModule));
    // Retrofit below and the gson() accessor share this provider, so both see the same Gson.
    this.provideGsonProvider =
        DoubleCheck.provider(
            AppModule_ProvideGsonFactory.create(
                applicationProvider, provideGsonConfigurationProvider));
    // The builders are memoized too, so the client and Retrofit factories each receive one shared
    // builder object.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(ClientModule_ProvideRetrofitBuilderFactory.create());
    this.provideOkhttpConfigurationProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvideOkhttpConfigurationFactory.create(builder.globalConfigModule));
    this.provideClientBuilderProvider =
        DoubleCheck.provider(ClientModule_ProvideClientBuilderFactory.create());
    this.provideGlobalHttpHandlerProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvideGlobalHttpHandlerFactory.create(builder.globalConfigModule));
    this.providePrintHttpLogLevelProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvidePrintHttpLogLevelFactory.create(builder.globalConfigModule));
    // The interceptor is the only consumer of both the global HTTP handler and the log level.
    this.requestInterceptorProvider =
        DoubleCheck.provider(
            RequestInterceptor_Factory.create(
                provideGlobalHttpHandlerProvider, providePrintHttpLogLevelProvider));
    // The client takes four inputs and, once memoized, is built at most once, when Retrofit is
    // first built.
    this.provideClientProvider =
        DoubleCheck.provider(
            ClientModule_ProvideClientFactory.create(
                applicationProvider,
                provideOkhttpConfigurationProvider,
                provideClientBuilderProvider,
                requestInterceptorProvider));
    this.provideRetrofitConfigurationProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvideRetrofitConfigurationFactory.create(builder.globalConfigModule));
    this.provideBaseUrlProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvideBaseUrlFactory.create(builder.globalConfigModule));
    // Retrofit draws on six providers, so its first get() builds the whole HTTP chain, including
    // Gson if that is not built yet.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ClientModule_ProvideRetrofitFactory.create(
                applicationProvider,
                provideRetrofitConfigurationProvider,
                provideRetrofitBuilderProvider,
                provideClientProvider,
                provideBaseUrlProvider,
                provideGsonProvider));
    // RepositoryManager reads only Retrofit, so the first call to repositoryManager() is what
    // triggers the client and Retrofit builds.
    this.repositoryManagerProvider =
        DoubleCheck.provider(RepositoryManager_Factory.create(provideRetrofitProvider));
    this.provideResponseErrorListenerProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvideResponseErrorListenerFactory.create(builder.globalConfigModule));
    // The error handler branch never touches the HTTP chain; it needs only the application and the
    // response error listener.
    this.proRxErrorHandlerProvider =
        DoubleCheck.provider(
            ClientModule_ProRxErrorHandlerFactory.create(
                applicationProvider, provideResponseErrorListenerProvider));
    this.appManagerProvider = DoubleCheck.provider(AppManager_Factory.create());
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public IRepositoryManager repositoryManager() {
    // The first call builds the manager and everything under it. Later calls return that same
    // manager, typed as IRepositoryManager.
    return repositoryManagerProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public RxErrorHandler rxErrorHandler() {
    return proRxErrorHandlerProvider.get();
  }

  @Override
  public AppManager appManager() {
    return appManagerProvider.get();
  }

  /**
   * The setters may be called in any order and more than once; the last value set wins.
   */
  private static final class Builder implements AppComponent.Builder {
    private GlobalConfigModule globalConfigModule;

    private Application application;

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class, before any provider is created.
     */
    @Override
    public AppComponent build() {
      if (globalConfigModule == null) {
        throw new IllegalStateException(GlobalConfigModule.class.getCanonicalName() + " must be set");
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // A null argument is rejected at once, so build() sees null only for an input that was never
      // set.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder globalConfigModule(GlobalConfigModule globalConfigModule) {
      this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
      return this;
    }
  }
}
