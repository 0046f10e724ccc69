/*
 * Builds the search page's presenter from a module and an application-level component, then sets
 * it on SearchPageFragment. The Builder gathers both inputs, build() checks them, and the
 * constructor's initialize() only links provider objects together. The presenter, and with it the
 * model and view it depends on, is built through the memoized providers the first time inject
 * runs. Later injections from the same component reuse those objects. Each factory receives the
 * provider fields as they stand when it is created, so assignments must keep their dependency
 * order.
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.main.di.module.SearchPageModule;
import com.dravator.main.di.module.SearchPageModule_ProvideSearchPageModelFactory;
import com.dravator.main.di.module.SearchPageModule_ProvideSearchPageViewFactory;
import com.dravator.main.mvp.contract.SearchPageContract;
import com.dravator.main.mvp.model.data.SearchPageModel;
import com.dravator.main.mvp.model.data.SearchPageModel_Factory;
import com.dravator.main.mvp.presenter.SearchPagePresenter;
import com.dravator.main.mvp.presenter.SearchPagePresenter_Factory;
import com.dravator.main.mvp.search.fragment.SearchPageFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires SearchPageModule and AppComponent into SearchPageFragment; one built component holds one
 * memoized model, view and presenter.
 */
public final class DaggerSearchPageComponent implements SearchPageComponent {
  /**
   * Apart from the module, this is the only input the module's model factory receives.
   */
  private Provider<SearchPageModel> searchPageModelProvider;

  private Provider<SearchPageContract.Model> provideSearchPageModelProvider;

  private Provider<SearchPageContract.View> provideSearchPageViewProvider;

  /**
   * Memoized; every SearchPageFragment injected by this component receives this one presenter.
   */
  private Provider<SearchPagePresenter> searchPagePresenterProvider;

  /**
   * Uncached AppComponent lookups, held as fields so one wrapper can be passed to several
   * factories.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerSearchPageComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty builder on each call.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * No get() happens here, so AppComponent is not touched and nothing is built until the first
   * inject call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must run before the model factory below reads these fields; an unassigned field would be
    // passed along as null.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.searchPageModelProvider =
        DoubleCheck.provider(
            SearchPageModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Depends on searchPageModelProvider being assigned above; the module instance taken from the
    // builder stays in use after build().
    this.provideSearchPageModelProvider =
        DoubleCheck.provider(
            SearchPageModule_ProvideSearchPageModelFactory.create(
                builder.searchPageModule, searchPageModelProvider));
    // Needs only the module, so it may move anywhere above the presenter assignment.
    this.provideSearchPageViewProvider =
        DoubleCheck.provider(
            SearchPageModule_ProvideSearchPageViewFactory.create(builder.searchPageModule));
    // Used only by the presenter factory, yet still required before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Placed last because it reads the model, view, error-handler, application and app-manager
    // providers assigned above.
    this.searchPagePresenterProvider =
        DoubleCheck.provider(
            SearchPagePresenter_Factory.create(
                provideSearchPageModelProvider,
                provideSearchPageViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Injecting two SearchPageFragment instances with one component gives both the same presenter,
   * the one built on the first call.
   */
  @Override
  public void inject(SearchPageFragment fragment) {
    injectSearchPageFragment(fragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private SearchPageFragment injectSearchPageFragment(SearchPageFragment instance) {
    // Two get() calls on a memoized provider: the first builds the presenter, and the second
    // returns the same object.
    HBaseFragment_MembersInjector.injectMPresenter(instance, searchPagePresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, searchPagePresenterProvider.get());
    // inject() does not use this return value.
    return instance;
  }

  /**
   * Setters can come in any order, and the last value wins. Each build() from the same builder
   * makes a component with its own presenter but the same module and AppComponent objects.
   */
  public static final class Builder {
    private SearchPageModule searchPageModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public SearchPageComponent build() {
      // Tested first, so if both inputs are missing the error names the module.
      if (searchPageModule == null) {
        throw new IllegalStateException(SearchPageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchPageComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder searchPageModule(SearchPageModule searchPageModule) {
      this.searchPageModule = Preconditions.checkNotNull(searchPageModule);
      return this;
    }

    /**
     * Same null rule as the module setter.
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
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    /**
     * Stored without a check because the builder setter already refused null.
     */
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the model and presenter factories; it caches nothing, so each consumer's get() is a
   * separate lookup.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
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
