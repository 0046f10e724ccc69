/*
 * Turns a search-news module plus an application-level component into one presenter and gives that
 * presenter to the news-list and video-list search fragments. The Builder collects both inputs,
 * build() checks them, and the constructor runs initialize(), which links provider objects but
 * creates nothing. The first inject call triggers building the presenter through its factory,
 * which receives the model, view and AppComponent providers linked in initialize(). Later inject
 * calls on the same component reuse those objects. The order of assignments in initialize()
 * matters, because each factory receives the provider fields as they stand at that moment.
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.base.fragment.BaseVideoPlayListFragment_MembersInjector;
import com.dravator.main.di.module.SearchNewsListModule;
import com.dravator.main.di.module.SearchNewsListModule_ProvideSearchNewsListModelFactory;
import com.dravator.main.di.module.SearchNewsListModule_ProvideSearchNewsListViewFactory;
import com.dravator.main.mvp.contract.SearchNewsListContract;
import com.dravator.main.mvp.model.data.SearchNewsListModel;
import com.dravator.main.mvp.model.data.SearchNewsListModel_Factory;
import com.dravator.main.mvp.presenter.SearchNewsListPresenter;
import com.dravator.main.mvp.presenter.SearchNewsListPresenter_Factory;
import com.dravator.main.mvp.search.fragment.SearchNewsListFragment;
import com.dravator.main.mvp.search.fragment.SearchVideoListFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires SearchNewsListModule and AppComponent into SearchNewsListFragment, SearchVideoListFragment;
 * one built component holds one memoized model, view and presenter.
 */
public final class DaggerSearchNewsListComponent implements SearchNewsListComponent {
  /**
   * Apart from the module, this is the only input the module's model factory receives.
   */
  private Provider<SearchNewsListModel> searchNewsListModelProvider;

  private Provider<SearchNewsListContract.Model> provideSearchNewsListModelProvider;

  private Provider<SearchNewsListContract.View> provideSearchNewsListViewProvider;

  /**
   * Memoized, so this is the single presenter shared by every fragment this component injects.
   */
  private Provider<SearchNewsListPresenter> searchNewsListPresenterProvider;

  /**
   * The wrapper fields below are uncached lookups into AppComponent, kept as fields so one wrapper
   * object can be passed to more than one factory.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerSearchNewsListComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty builder; builders share nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only links providers together: no get() is called here, so AppComponent is not queried and no
   * model, view or presenter exists until the first injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These three must be assigned before the model factory below, since Java passes the fields'
    // current values and an unassigned one would reach the factory as null.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.searchNewsListModelProvider =
        DoubleCheck.provider(
            SearchNewsListModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Reads searchNewsListModelProvider, so it must stay after that assignment; the module object
    // taken from the builder stays in use by this component after build().
    this.provideSearchNewsListModelProvider =
        DoubleCheck.provider(
            SearchNewsListModule_ProvideSearchNewsListModelFactory.create(
                builder.searchNewsListModule, searchNewsListModelProvider));
    // Needs only the module, so it can move freely as long as it stays above the presenter
    // assignment.
    this.provideSearchNewsListViewProvider =
        DoubleCheck.provider(
            SearchNewsListModule_ProvideSearchNewsListViewFactory.create(
                builder.searchNewsListModule));
    // Only the presenter factory uses these two, but they still have to be assigned before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Last, because it reads four providers assigned above plus applicationProvider; the first
    // injection fixes the presenter that every later injection reuses.
    this.searchNewsListPresenterProvider =
        DoubleCheck.provider(
            SearchNewsListPresenter_Factory.create(
                provideSearchNewsListModelProvider,
                provideSearchNewsListViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Both inject overloads share one presenter: injecting a SearchNewsListFragment and then a
   * SearchVideoListFragment with the same component gives both the presenter built during the
   * first call.
   */
  @Override
  public void inject(SearchNewsListFragment fragment) {
    injectSearchNewsListFragment(fragment);
  }

  @Override
  public void inject(SearchVideoListFragment fragment) {
    injectSearchVideoListFragment(fragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private SearchNewsListFragment injectSearchNewsListFragment(SearchNewsListFragment instance) {
    // Five get() calls but one presenter: the first call builds it and the next four return the
    // cached object.
    HBaseFragment_MembersInjector.injectMPresenter(instance, searchNewsListPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, searchNewsListPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(
        instance, searchNewsListPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(
        instance, searchNewsListPresenterProvider.get());
    BaseVideoPlayListFragment_MembersInjector.injectMPresenter(
        instance, searchNewsListPresenterProvider.get());
    // inject() ignores this return value.
    return instance;
  }

  /**
   * Same five levels as the news-list helper; these calls compile only because
   * SearchVideoListFragment inherits from each of those five base classes.
   */
  private SearchVideoListFragment injectSearchVideoListFragment(SearchVideoListFragment instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, searchNewsListPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, searchNewsListPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(
        instance, searchNewsListPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(
        instance, searchNewsListPresenterProvider.get());
    BaseVideoPlayListFragment_MembersInjector.injectMPresenter(
        instance, searchNewsListPresenterProvider.get());
    return instance;
  }

  /**
   * Setters may be called in any order, and a repeated call keeps the last value. Building twice
   * from one builder gives two components with separate presenters that share the same module and
   * AppComponent objects.
   */
  public static final class Builder {
    private SearchNewsListModule searchNewsListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public SearchNewsListComponent build() {
      // Checked before appComponent, so when both are missing the message names the module.
      if (searchNewsListModule == null) {
        throw new IllegalStateException(
            SearchNewsListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchNewsListComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder searchNewsListModule(SearchNewsListModule searchNewsListModule) {
      this.searchNewsListModule = Preconditions.checkNotNull(searchNewsListModule);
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
     * Stored without a check because Builder.appComponent() already rejected null.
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
   * Passed to both the model factory and the presenter factory, so one uncached wrapper serves two
   * consumers, and each get() call does its own lookup.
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
