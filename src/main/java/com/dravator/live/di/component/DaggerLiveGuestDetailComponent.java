/*
 * Builds the dependency graph for the live guest detail activity and injects its presenter. The
 * Builder collects a LiveGuestDetailModule and an AppComponent, and build() rejects a missing one.
 * initialize() links them into providers: non-caching wrappers over AppComponent for the app-wide
 * objects, and memoized providers for the concrete model, the module's Model and View, and the
 * presenter. The model is built from the repository manager, Gson and Application, and the
 * presenter takes the module's Model and View together with RxErrorHandler, Application and
 * AppManager. inject() writes that one presenter into the four presenter fields along the
 * activity's class chain.
 */
package com.dravator.live.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.live.di.module.LiveGuestDetailModule;
import com.dravator.live.di.module.LiveGuestDetailModule_ProvideLiveGuestDetailModelFactory;
import com.dravator.live.di.module.LiveGuestDetailModule_ProvideLiveGuestDetailViewFactory;
import com.dravator.live.mvp.contract.LiveGuestDetailContract;
import com.dravator.live.mvp.model.data.LiveGuestDetailModel;
import com.dravator.live.mvp.model.data.LiveGuestDetailModel_Factory;
import com.dravator.live.mvp.presenter.LiveGuestDetailPresenter;
import com.dravator.live.mvp.presenter.LiveGuestDetailPresenter_Factory;
import com.dravator.live.mvp.ui.activity.LiveGuestDetailActivity;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires LiveGuestDetailModule and AppComponent into LiveGuestDetailActivity; one built component
 * holds one memoized model, view and presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerLiveGuestDetailComponent implements LiveGuestDetailComponent {
  /**
   * Concrete model; because it is memoized, the module's model method always receives one instance
   * per component.
   */
  private Provider<LiveGuestDetailModel> liveGuestDetailModelProvider;

  /**
   * What the presenter actually depends on: the contract Model the module derives from the
   * concrete model.
   */
  private Provider<LiveGuestDetailContract.Model> provideLiveGuestDetailModelProvider;

  /**
   * Depends only on the module instance given to the Builder.
   */
  private Provider<LiveGuestDetailContract.View> provideLiveGuestDetailViewProvider;

  /**
   * The only provider the injector reads; its single cached presenter goes to every presenter
   * field.
   */
  private Provider<LiveGuestDetailPresenter> liveGuestDetailPresenterProvider;

  /**
   * App-wide wrappers; each get() forwards to the AppComponent from the Builder, and nothing is
   * cached here.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager
      repositoryManagerProvider;

  private com_dravator_xinhuasdk_di_component_AppComponent_gson gsonProvider;

  private com_dravator_xinhuasdk_di_component_AppComponent_application applicationProvider;

  private com_dravator_xinhuasdk_di_component_AppComponent_appManager appManagerProvider;

  private com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerLiveGuestDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order: a provider field must be set before a later factory
   * receives it, otherwise that factory would capture null. Nothing is constructed during this
   * method; objects appear on the first presenter request.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager(
            builder.appComponent);
    this.gsonProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_gson(builder.appComponent);
    // Shared by the model factory and the presenter factory; each of them triggers its own
    // AppComponent call.
    this.applicationProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_application(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.liveGuestDetailModelProvider =
        DoubleCheck.provider(
            LiveGuestDetailModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Resolved on demand through the memoized model provider, so the module method runs at most
    // once.
    this.provideLiveGuestDetailModelProvider =
        DoubleCheck.provider(
            LiveGuestDetailModule_ProvideLiveGuestDetailModelFactory.create(
                builder.liveGuestDetailModule, liveGuestDetailModelProvider));
    this.provideLiveGuestDetailViewProvider =
        DoubleCheck.provider(
            LiveGuestDetailModule_ProvideLiveGuestDetailViewFactory.create(
                builder.liveGuestDetailModule));
    // The error handler and app manager feed only the presenter, which is why they are created
    // just before it.
    this.rxErrorHandlerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_appManager(builder.appComponent);
    // On the first get(), this pulls the contract Model and View plus the three app-wide objects
    // and caches the presenter.
    this.liveGuestDetailPresenterProvider =
        DoubleCheck.provider(
            LiveGuestDetailPresenter_Factory.create(
                provideLiveGuestDetailModelProvider,
                provideLiveGuestDetailViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(LiveGuestDetailActivity activity) {
    // The private injector's return value is dropped; injection happens in place on the passed
    // activity.
    injectLiveGuestDetailActivity(activity);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private LiveGuestDetailActivity injectLiveGuestDetailActivity(LiveGuestDetailActivity instance) {
    // If this is the first request in the component, this get() builds the model, view and
    // presenter; the next three calls reuse it.
    HBaseActivity_MembersInjector.injectMPresenter(
        instance, liveGuestDetailPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, liveGuestDetailPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(
        instance, liveGuestDetailPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(
        instance, liveGuestDetailPresenterProvider.get());
    return instance;
  }

  /**
   * The fields stay null until their setters run, and build() refuses to proceed while either is
   * null.
   */
  public static final class Builder {
    private LiveGuestDetailModule liveGuestDetailModule;

    private AppComponent appComponent;

    /**
     * Private, so callers must go through DaggerLiveGuestDetailComponent.builder().
     */
    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public LiveGuestDetailComponent build() {
      // Checked before AppComponent, so with both unset the error names LiveGuestDetailModule.
      if (liveGuestDetailModule == null) {
        throw new IllegalStateException(
            LiveGuestDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The new component reads the builder's fields once, in initialize(); each build() call
      // returns an independent component with its own cached presenter.
      return new DaggerLiveGuestDetailComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder liveGuestDetailModule(LiveGuestDetailModule liveGuestDetailModule) {
      this.liveGuestDetailModule = Preconditions.checkNotNull(liveGuestDetailModule);
      return this;
    }

    /**
     * Rejects null immediately, like the module setter; a repeated call overwrites the stored
     * AppComponent.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks up AppComponent on every get() without caching; a null result throws
   * NullPointerException with the message below. The other AppComponent wrappers behave the
   * same.
   */
  private static class com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    /**
     * Captured once; get() queries it on every call.
     */
    private final AppComponent appComponent;

    com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gson reaches only the concrete model's factory.
   */
  private static class com_dravator_xinhuasdk_di_component_AppComponent_gson
      implements Provider<Gson> {
    private final AppComponent appComponent;

    com_dravator_xinhuasdk_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Application reaches both the model and the presenter factories.
   */
  private static class com_dravator_xinhuasdk_di_component_AppComponent_application
      implements Provider<Application> {
    private final AppComponent appComponent;

    com_dravator_xinhuasdk_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The app manager reaches only the presenter factory.
   */
  private static class com_dravator_xinhuasdk_di_component_AppComponent_appManager
      implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_dravator_xinhuasdk_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The error handler reaches only the presenter factory.
   */
  private static class com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler
      implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
