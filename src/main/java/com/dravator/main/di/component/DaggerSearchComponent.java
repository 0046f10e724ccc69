/*
 * Builds the object graph for SearchActivity from a SearchModule and an AppComponent, then fills
 * in the activity's presenter fields. Callers go through builder(), set both inputs, call build()
 * and then inject(); build() refuses to run if either input is missing. initialize() links the
 * providers in dependency order: AppComponent wrappers, then the concrete model, the module's
 * model and view bindings, and last the presenter. The first presenter lookup in inject()
 * constructs the graph, and the component returns that same presenter, model and view from then
 * on.
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.main.di.module.SearchModule;
import com.dravator.main.di.module.SearchModule_ProvideSearchModelFactory;
import com.dravator.main.di.module.SearchModule_ProvideSearchViewFactory;
import com.dravator.main.mvp.contract.SearchContract;
import com.dravator.main.mvp.model.data.SearchModel;
import com.dravator.main.mvp.model.data.SearchModel_Factory;
import com.dravator.main.mvp.presenter.SearchPresenter;
import com.dravator.main.mvp.presenter.SearchPresenter_Factory;
import com.dravator.main.mvp.search.SearchActivity;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires SearchModule and AppComponent into SearchActivity; one built component holds one memoized
 * model, view and presenter.
 */
public final class DaggerSearchComponent implements SearchComponent {
  /**
   * Concrete model built from the repository manager, Gson and Application; only the module's
   * model binding consumes it.
   */
  private Provider<SearchModel> searchModelProvider;

  /**
   * The model the presenter sees is the module's provide result, produced from the memoized
   * concrete model provider.
   */
  private Provider<SearchContract.Model> provideSearchModelProvider;

  /**
   * Built from the module alone and memoized, so one view is shared per component.
   */
  private Provider<SearchContract.View> provideSearchViewProvider;

  /**
   * Root provider: inject() asks only for this, and its first get() reaches every other provider.
   */
  private Provider<SearchPresenter> searchPresenterProvider;

  /**
   * The AppComponent wrappers cache nothing; Application is passed to both model and presenter, so
   * application() can run once for each.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerSearchComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Hands out a fresh Builder each time; building one Builder twice gives two unrelated
   * components.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each create(...) captures the provider fields' current values, so providers must be assigned
    // before the factories that take them; reordering would give a factory null.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.searchModelProvider =
        DoubleCheck.provider(
            SearchModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // The same module instance backs both the model and the view binding.
    this.provideSearchModelProvider =
        DoubleCheck.provider(
            SearchModule_ProvideSearchModelFactory.create(
                builder.searchModule, searchModelProvider));
    this.provideSearchViewProvider =
        DoubleCheck.provider(SearchModule_ProvideSearchViewFactory.create(builder.searchModule));
    // These two wrappers feed only the presenter and are set just before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.searchPresenterProvider =
        DoubleCheck.provider(
            SearchPresenter_Factory.create(
                provideSearchModelProvider,
                provideSearchViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(SearchActivity activity) {
    // The activity is filled in place; the helper's return value is not used.
    injectSearchActivity(activity);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    // The first get() builds the presenter along with its model, view and AppComponent services;
    // the other three calls return that cached instance. Injecting a second activity with this
    // component would give it the same presenter and view.
    HBaseActivity_MembersInjector.injectMPresenter(instance, searchPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, searchPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, searchPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, searchPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchModule searchModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public SearchComponent build() {
      // Checked first, so when both inputs are missing the message names SearchModule.
      if (searchModule == null) {
        throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The component reads the builder only during initialize() and does not keep it.
      return new DaggerSearchComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    /**
     * Null fails immediately, as with the module setter; a repeated call overwrites.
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
     * Kept only; AppComponent is queried on each get().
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
