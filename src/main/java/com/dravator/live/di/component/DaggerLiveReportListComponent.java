/*
 * Builds the dependency graph for LiveReportListFragment. Builder collects a LiveReportListModule
 * and an AppComponent, and build() checks both before initialize wires the providers. AppComponent
 * lookups feed the concrete model factory. LiveReportListModule_ProvideLiveReportListModelFactory
 * passes that model through the module, and the result joins the module's view and the
 * AppComponent's error handler, application and app manager to make the presenter. Objects are
 * created lazily, on the first presenter request from inject().
 */
package com.dravator.live.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.live.di.module.LiveReportListModule;
import com.dravator.live.di.module.LiveReportListModule_ProvideLiveReportListModelFactory;
import com.dravator.live.di.module.LiveReportListModule_ProvideLiveReportListViewFactory;
import com.dravator.live.mvp.contract.LiveReportListContract;
import com.dravator.live.mvp.model.data.LiveReportListModel;
import com.dravator.live.mvp.model.data.LiveReportListModel_Factory;
import com.dravator.live.mvp.presenter.LiveReportListPresenter;
import com.dravator.live.mvp.presenter.LiveReportListPresenter_Factory;
import com.dravator.live.mvp.ui.fragment.LiveReportListFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires LiveReportListModule and AppComponent into LiveReportListFragment; one built component
 * holds one memoized model, view and presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerLiveReportListComponent implements LiveReportListComponent {
  /**
   * Memoized concrete model; only the module-level model provider asks for it.
   */
  private Provider<LiveReportListModel> liveReportListModelProvider;

  private Provider<LiveReportListContract.Model> provideLiveReportListModelProvider;

  private Provider<LiveReportListContract.View> provideLiveReportListViewProvider;

  /**
   * Sole source of the presenter; one component yields one presenter for every fragment it
   * injects.
   */
  private Provider<LiveReportListPresenter> liveReportListPresenterProvider;

  /**
   * AppComponent-backed providers that are not cached; each get() repeats the lookup and the null
   * check.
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
  private DaggerLiveReportListComponent(Builder builder) {
    // Every provider is set before the component is returned from build(), so inject() can rely on
    // them.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory takes the provider fields' current values, so dependencies must be assigned
   * before their users; moving the AppComponent wrappers below the model factory would pass nulls
   * into it.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager(
            builder.appComponent);
    this.gsonProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_application(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.liveReportListModelProvider =
        DoubleCheck.provider(
            LiveReportListModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Its get() calls module.provideLiveReportListModel(modelProvider.get()) and throws
    // NullPointerException on null; the DoubleCheck here makes that module call happen at most
    // once.
    this.provideLiveReportListModelProvider =
        DoubleCheck.provider(
            LiveReportListModule_ProvideLiveReportListModelFactory.create(
                builder.liveReportListModule, liveReportListModelProvider));
    // The view factory returns module.provideLiveReportListView() and throws on null; memoized, so
    // it is checked only once.
    this.provideLiveReportListViewProvider =
        DoubleCheck.provider(
            LiveReportListModule_ProvideLiveReportListViewFactory.create(
                builder.liveReportListModule));
    this.rxErrorHandlerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_appManager(builder.appComponent);
    // Assigned last because it takes all five providers above.
    this.liveReportListPresenterProvider =
        DoubleCheck.provider(
            LiveReportListPresenter_Factory.create(
                provideLiveReportListModelProvider,
                provideLiveReportListViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Repeated calls on one component give each fragment the same presenter.
   */
  @Override
  public void inject(LiveReportListFragment fragment) {
    injectLiveReportListFragment(fragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private LiveReportListFragment injectLiveReportListFragment(LiveReportListFragment instance) {
    // The first get() triggers the whole lazy chain, so a null from the AppComponent or the module
    // surfaces here as NullPointerException.
    HBaseFragment_MembersInjector.injectMPresenter(instance, liveReportListPresenterProvider.get());
    return instance;
  }

  /**
   * The last value set wins; each build() makes an independent component.
   */
  public static final class Builder {
    private LiveReportListModule liveReportListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public LiveReportListComponent build() {
      // Checked in this order, so if both are missing only the module is named.
      if (liveReportListModule == null) {
        throw new IllegalStateException(
            LiveReportListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize reads the builder once; later setter calls do not reach this component.
      return new DaggerLiveReportListComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder liveReportListModule(LiveReportListModule liveReportListModule) {
      this.liveReportListModule = Preconditions.checkNotNull(liveReportListModule);
      return this;
    }

    /**
     * Null fails at once with NullPointerException, as in the module setter.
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
     * Held by reference and queried on every get().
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
   * Gson lookup; same per-call behavior as the other wrappers.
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
   * Application lookup, shared by the model factory and the presenter factory.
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
