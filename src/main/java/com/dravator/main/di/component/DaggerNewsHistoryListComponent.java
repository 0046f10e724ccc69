/*
 * Builds the object graph behind HistoryNewsListFragment's presenter, whose class chain holds five
 * presenter fields, one more than the other list screens because of BaseVideoPlayListFragment.
 * Builder collects a NewsHistoryListModule and an AppComponent, build() verifies both, and
 * initialize() connects AppComponent lookups to NewsHistoryListModel, the module's model and view
 * bindings, and NewsHistoryListPresenter. Creation waits until inject(HistoryNewsListFragment)
 * reads the presenter provider, which pulls every dependency in turn. Memoization belongs to the
 * component instance, so fragments injected by the same component share one presenter, view and
 * model, while a component from a new builder() starts fresh.
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.base.fragment.BaseVideoPlayListFragment_MembersInjector;
import com.dravator.main.di.module.NewsHistoryListModule;
import com.dravator.main.di.module.NewsHistoryListModule_ProvideNewsHistoryListModelFactory;
import com.dravator.main.di.module.NewsHistoryListModule_ProvideNewsHistoryListViewFactory;
import com.dravator.main.mvp.contract.NewsHistoryListContract;
import com.dravator.main.mvp.model.data.NewsHistoryListModel;
import com.dravator.main.mvp.model.data.NewsHistoryListModel_Factory;
import com.dravator.main.mvp.presenter.NewsHistoryListPresenter;
import com.dravator.main.mvp.presenter.NewsHistoryListPresenter_Factory;
import com.dravator.main.mvp.ui.fragment.HistoryNewsListFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires NewsHistoryListModule and AppComponent into HistoryNewsListFragment; one built component
 * holds one memoized model, view and presenter.
 */
public final class DaggerNewsHistoryListComponent implements NewsHistoryListComponent {
  /**
   * Memoized concrete history model, consumed only by the module's contract-model binding.
   */
  private Provider<NewsHistoryListModel> newsHistoryListModelProvider;

  /**
   * Contract-typed model passed to the presenter; the module method picks which object fills this
   * role.
   */
  private Provider<NewsHistoryListContract.Model> provideNewsHistoryListModelProvider;

  /**
   * View binding from NewsHistoryListModule alone, kept once per component.
   */
  private Provider<NewsHistoryListContract.View> provideNewsHistoryListViewProvider;

  /**
   * Only provider read during injection; its first get() creates everything it depends on.
   */
  private Provider<NewsHistoryListPresenter> newsHistoryListPresenterProvider;

  /**
   * The AppComponent wrappers here and below are not memoized; each get() queries the AppComponent
   * again.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerNewsHistoryListComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder; both setters must be called before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories receive the field values current at the call, so every provider must be assigned
   * before a later line passes it on; otherwise a factory would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.newsHistoryListModelProvider =
        DoubleCheck.provider(
            NewsHistoryListModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module's model method runs once per component, receiving the memoized
    // NewsHistoryListModel.
    this.provideNewsHistoryListModelProvider =
        DoubleCheck.provider(
            NewsHistoryListModule_ProvideNewsHistoryListModelFactory.create(
                builder.newsHistoryListModule, newsHistoryListModelProvider));
    this.provideNewsHistoryListViewProvider =
        DoubleCheck.provider(
            NewsHistoryListModule_ProvideNewsHistoryListViewFactory.create(
                builder.newsHistoryListModule));
    // These two serve only the presenter, so they are set up just before its provider.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Arguments follow NewsHistoryListPresenter_Factory.create: contract model, view, error
    // handler, application, app manager.
    this.newsHistoryListPresenterProvider =
        DoubleCheck.provider(
            NewsHistoryListPresenter_Factory.create(
                provideNewsHistoryListModelProvider,
                provideNewsHistoryListViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Public entry point; the instance the helper returns is not used.
   */
  @Override
  public void inject(HistoryNewsListFragment fragment) {
    injectHistoryNewsListFragment(fragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private HistoryNewsListFragment injectHistoryNewsListFragment(HistoryNewsListFragment instance) {
    // The first get() builds the whole graph before any field is assigned, so a null from an
    // AppComponent lookup throws here and leaves all five fields unset.
    HBaseFragment_MembersInjector.injectMPresenter(
        instance, newsHistoryListPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, newsHistoryListPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(
        instance, newsHistoryListPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(
        instance, newsHistoryListPresenterProvider.get());
    // Fifth level, declared by BaseVideoPlayListFragment; it receives the same memoized presenter
    // as the four above.
    BaseVideoPlayListFragment_MembersInjector.injectMPresenter(
        instance, newsHistoryListPresenterProvider.get());
    return instance;
  }

  /**
   * Setters overwrite earlier values, and a single Builder may build several components, each with
   * independent memoized state.
   */
  public static final class Builder {
    private NewsHistoryListModule newsHistoryListModule;

    private AppComponent appComponent;

    /**
     * Private, so instances are obtained only through DaggerNewsHistoryListComponent.builder().
     */
    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public NewsHistoryListComponent build() {
      if (newsHistoryListModule == null) {
        throw new IllegalStateException(
            NewsHistoryListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsHistoryListComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder newsHistoryListModule(NewsHistoryListModule newsHistoryListModule) {
      this.newsHistoryListModule = Preconditions.checkNotNull(newsHistoryListModule);
      return this;
    }

    /**
     * Rejects null immediately, like newsHistoryListModule(); the AppComponent set here backs all
     * five wrapper providers.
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
     * Taken from Builder.appComponent after build() has confirmed it is non-null.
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

  /**
   * Read only by the NewsHistoryListModel factory.
   */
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
   * Read by both the model factory and the presenter factory, so application() is called once for
   * each when the graph is first built.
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

  /**
   * Read only by the presenter factory.
   */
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

  /**
   * Read only by the presenter factory.
   */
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
