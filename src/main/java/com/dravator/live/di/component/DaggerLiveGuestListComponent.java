/*
 * Assembles the dependencies of the live guest list fragment and injects its presenter. The
 * Builder gathers a LiveGuestListModule and an AppComponent, and after build() verifies both,
 * initialize() chains them into providers. App-wide objects are fetched from AppComponent on every
 * request, while the concrete model, the module's Model and View, and the presenter are each
 * created once per component. The presenter combines the contract Model and View with
 * RxErrorHandler, Application and AppManager, while the model draws on the repository manager,
 * Gson and Application. inject() assigns that presenter to each of the four presenter fields along
 * the fragment's class chain.
 */
package com.dravator.live.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.live.di.module.LiveGuestListModule;
import com.dravator.live.di.module.LiveGuestListModule_ProvideLiveGuestListModelFactory;
import com.dravator.live.di.module.LiveGuestListModule_ProvideLiveGuestListViewFactory;
import com.dravator.live.mvp.contract.LiveGuestListContract;
import com.dravator.live.mvp.model.data.LiveGuestListModel;
import com.dravator.live.mvp.model.data.LiveGuestListModel_Factory;
import com.dravator.live.mvp.presenter.LiveGuestListPresenter;
import com.dravator.live.mvp.presenter.LiveGuestListPresenter_Factory;
import com.dravator.live.mvp.ui.fragment.LiveGuestListFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires LiveGuestListModule and AppComponent into LiveGuestListFragment; one built component holds
 * one memoized model, view and presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerLiveGuestListComponent implements LiveGuestListComponent {
  /**
   * Concrete model, built once from the repository manager, Gson and Application and then handed
   * to the module's model method.
   */
  private Provider<LiveGuestListModel> liveGuestListModelProvider;

  /**
   * Contract Model derived by the module; this, not LiveGuestListModel, is what the presenter
   * factory receives.
   */
  private Provider<LiveGuestListContract.Model> provideLiveGuestListModelProvider;

  /**
   * Contract View taken from the module with no further inputs.
   */
  private Provider<LiveGuestListContract.View> provideLiveGuestListViewProvider;

  /**
   * Read four times per injection; because it caches, all four presenter fields end up referring
   * to one object.
   */
  private Provider<LiveGuestListPresenter> liveGuestListPresenterProvider;

  /**
   * Non-caching wrappers around AppComponent, typed with the private classes at the end of the
   * file.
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
  private DaggerLiveGuestListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before a later factory takes it as an argument; moving a line
   * above its inputs would hand that factory a null provider. No AppComponent call and no object
   * construction occurs until the presenter is first requested.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager(
            builder.appComponent);
    this.gsonProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_gson(builder.appComponent);
    // One Application provider serves both the model and the presenter factories, and every get()
    // is a new AppComponent lookup.
    this.applicationProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_application(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.liveGuestListModelProvider =
        DoubleCheck.provider(
            LiveGuestListModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // It sits on the memoized model provider and is memoized itself, so the module's model method
    // runs at most once.
    this.provideLiveGuestListModelProvider =
        DoubleCheck.provider(
            LiveGuestListModule_ProvideLiveGuestListModelFactory.create(
                builder.liveGuestListModule, liveGuestListModelProvider));
    this.provideLiveGuestListViewProvider =
        DoubleCheck.provider(
            LiveGuestListModule_ProvideLiveGuestListViewFactory.create(
                builder.liveGuestListModule));
    // Created after the model and view because only the presenter uses these.
    this.rxErrorHandlerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_appManager(builder.appComponent);
    // The first get() resolves the contract Model, the View and the three app-wide objects, then
    // caches the presenter.
    this.liveGuestListPresenterProvider =
        DoubleCheck.provider(
            LiveGuestListPresenter_Factory.create(
                provideLiveGuestListModelProvider,
                provideLiveGuestListViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(LiveGuestListFragment fragment) {
    // Injection is done in place on the passed fragment; the returned reference is not used.
    injectLiveGuestListFragment(fragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private LiveGuestListFragment injectLiveGuestListFragment(LiveGuestListFragment instance) {
    // The first get() in a component may construct the whole graph; the following three return the
    // cached presenter.
    HBaseFragment_MembersInjector.injectMPresenter(instance, liveGuestListPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, liveGuestListPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(
        instance, liveGuestListPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(
        instance, liveGuestListPresenterProvider.get());
    return instance;
  }

  /**
   * Both fields begin null, and build() fails while either remains unset.
   */
  public static final class Builder {
    private LiveGuestListModule liveGuestListModule;

    private AppComponent appComponent;

    /**
     * Private, so instances come only from DaggerLiveGuestListComponent.builder().
     */
    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public LiveGuestListComponent build() {
      // Tested before AppComponent, so with neither set the message names LiveGuestListModule.
      if (liveGuestListModule == null) {
        throw new IllegalStateException(
            LiveGuestListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder's fields are read once in initialize(), so later setter calls do not reach
      // this component; another build() makes a separate component with a separate presenter.
      return new DaggerLiveGuestListComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder liveGuestListModule(LiveGuestListModule liveGuestListModule) {
      this.liveGuestListModule = Preconditions.checkNotNull(liveGuestListModule);
      return this;
    }

    /**
     * Fails with NullPointerException at once on null, as the module setter does; calling it again
     * replaces the stored value.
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
     * Stored once; get() asks it for the repository manager each time.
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
   * Used only by the concrete model's factory.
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
   * Feeds both the model and the presenter factories.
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
   * Used only by the presenter factory.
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
   * Used only by the presenter factory.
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
