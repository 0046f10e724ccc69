/*
 * Produces the search-word screen's presenter from a module and an application-level component and
 * sets it on SearchWordFragment. The Builder collects the two inputs, build() validates them, and
 * the constructor's initialize() connects provider objects without creating anything. The
 * presenter is built through its memoized provider on the first inject call, and this component
 * then keeps returning that one instance. Because each factory receives provider fields as they
 * stand when it is created, the assignments in initialize() follow their dependency order.
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.main.di.module.SearchWordModule;
import com.dravator.main.di.module.SearchWordModule_ProvideSearchWordModelFactory;
import com.dravator.main.di.module.SearchWordModule_ProvideSearchWordViewFactory;
import com.dravator.main.mvp.contract.SearchWordContract;
import com.dravator.main.mvp.model.data.SearchWordModel;
import com.dravator.main.mvp.model.data.SearchWordModel_Factory;
import com.dravator.main.mvp.presenter.SearchWordPresenter;
import com.dravator.main.mvp.presenter.SearchWordPresenter_Factory;
import com.dravator.main.mvp.search.fragment.SearchWordFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires SearchWordModule and AppComponent into SearchWordFragment; one built component holds one
 * memoized model, view and presenter.
 */
public final class DaggerSearchWordComponent implements SearchWordComponent {
  /**
   * Besides the module, this is the only input the module's model factory receives.
   */
  private Provider<SearchWordModel> searchWordModelProvider;

  private Provider<SearchWordContract.Model> provideSearchWordModelProvider;

  private Provider<SearchWordContract.View> provideSearchWordViewProvider;

  /**
   * Memoized; this is the one presenter handed to every SearchWordFragment this component injects.
   */
  private Provider<SearchWordPresenter> searchWordPresenterProvider;

  /**
   * Plain pass-through lookups into AppComponent, kept as fields so a single wrapper can feed more
   * than one factory.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerSearchWordComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * A new, empty builder per call.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls no get(), so AppComponent is not queried and no model, view or presenter exists until
   * the first injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned before the model factory below reads them; moving them later would pass null into
    // that factory.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.searchWordModelProvider =
        DoubleCheck.provider(
            SearchWordModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Must follow the searchWordModelProvider assignment it reads; the builder's module object
    // stays in use after build().
    this.provideSearchWordModelProvider =
        DoubleCheck.provider(
            SearchWordModule_ProvideSearchWordModelFactory.create(
                builder.searchWordModule, searchWordModelProvider));
    // Depends only on the module, so it just has to precede the presenter assignment.
    this.provideSearchWordViewProvider =
        DoubleCheck.provider(
            SearchWordModule_ProvideSearchWordViewFactory.create(builder.searchWordModule));
    // Only the presenter factory uses these two, but they must still be set before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Last, as it reads the model, view, error-handler, application and app-manager providers
    // assigned above.
    this.searchWordPresenterProvider =
        DoubleCheck.provider(
            SearchWordPresenter_Factory.create(
                provideSearchWordModelProvider,
                provideSearchWordViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Repeated injections from one component share the presenter created on the first call.
   */
  @Override
  public void inject(SearchWordFragment fragment) {
    injectSearchWordFragment(fragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private SearchWordFragment injectSearchWordFragment(SearchWordFragment instance) {
    // Only the HBaseFragment level is set here, so SearchWordFragment receives its presenter
    // through that one field.
    HBaseFragment_MembersInjector.injectMPresenter(instance, searchWordPresenterProvider.get());
    // inject() ignores this return value.
    return instance;
  }

  /**
   * Setters may be called in any order, and a second call overwrites the first. Two build() calls
   * on one builder give two components with separate presenters that share the same module and
   * AppComponent objects.
   */
  public static final class Builder {
    private SearchWordModule searchWordModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public SearchWordComponent build() {
      // Checked ahead of appComponent, so with both missing the message names the module.
      if (searchWordModule == null) {
        throw new IllegalStateException(SearchWordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchWordComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder searchWordModule(SearchWordModule searchWordModule) {
      this.searchWordModule = Preconditions.checkNotNull(searchWordModule);
      return this;
    }

    /**
     * Rejects null at once, as the module setter does.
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
     * No null check is needed here; the builder setter has already rejected null.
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
   * Given to both the model and presenter factories; since it does not cache, each consumer's
   * get() is a separate lookup.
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
