/*
 * Builds and injects the dependency graph for the live detail screens. A Builder collects a
 * LiveDetailModule and an AppComponent, and build() checks both and passes itself to the
 * constructor. initialize() then turns them into a chain of providers. App-wide objects
 * (repository manager, Gson, Application, AppManager, RxErrorHandler) are read from AppComponent
 * through small wrapper providers on every request, while the model, the module's Model and View,
 * and the presenter are memoized per component. The two inject() methods only write that presenter
 * into the presenter fields of the target's class chain; the model, view and presenter are first
 * built when an injector asks for the presenter.
 */
package com.dravator.live.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.live.di.module.LiveDetailModule;
import com.dravator.live.di.module.LiveDetailModule_ProvideLiveDetailModelFactory;
import com.dravator.live.di.module.LiveDetailModule_ProvideLiveDetailViewFactory;
import com.dravator.live.mvp.contract.LiveDetailContract;
import com.dravator.live.mvp.model.data.LiveDetailModel;
import com.dravator.live.mvp.model.data.LiveDetailModel_Factory;
import com.dravator.live.mvp.presenter.LiveDetailPresenter;
import com.dravator.live.mvp.presenter.LiveDetailPresenter_Factory;
import com.dravator.live.mvp.ui.activity.LiveDetailActivity;
import com.dravator.live.mvp.ui.fragment.LiveDetailFragment;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires LiveDetailModule and AppComponent into LiveDetailActivity, LiveDetailFragment; one built
 * component holds one memoized model, view and presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerLiveDetailComponent implements LiveDetailComponent {
  /**
   * Concrete model created from the repository manager, Gson and Application providers; because it
   * is memoized, the module's model method is always fed the same instance.
   */
  private Provider<LiveDetailModel> liveDetailModelProvider;

  /**
   * Contract Model as returned by the module from the concrete model above; the presenter depends
   * on this interface, not on LiveDetailModel.
   */
  private Provider<LiveDetailContract.Model> provideLiveDetailModelProvider;

  /**
   * Contract View, produced by the module alone with no other dependencies.
   */
  private Provider<LiveDetailContract.View> provideLiveDetailViewProvider;

  /**
   * Presenter provider shared by both injectors, so an activity and a fragment injected through
   * one component instance receive the same presenter.
   */
  private Provider<LiveDetailPresenter> liveDetailPresenterProvider;

  /**
   * These fields are typed with the private wrapper classes at the bottom of the file; each
   * wrapper delegates to the AppComponent given to the Builder and does not cache.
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
  private DaggerLiveDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory receives the current provider references. Every field must
   * be assigned before the line that passes it on, or the factory would hold null. Only wiring
   * happens here; no AppComponent method and no model, view or presenter constructor runs yet.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager(
            builder.appComponent);
    this.gsonProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_gson(builder.appComponent);
    // applicationProvider is passed to both the model and the presenter factories; since it is not
    // memoized, each get() asks AppComponent again.
    this.applicationProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_application(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.liveDetailModelProvider =
        DoubleCheck.provider(
            LiveDetailModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module method is called at most once per component, on the first request for the
    // contract Model.
    this.provideLiveDetailModelProvider =
        DoubleCheck.provider(
            LiveDetailModule_ProvideLiveDetailModelFactory.create(
                builder.liveDetailModule, liveDetailModelProvider));
    this.provideLiveDetailViewProvider =
        DoubleCheck.provider(
            LiveDetailModule_ProvideLiveDetailViewFactory.create(builder.liveDetailModule));
    // The error handler and app manager are needed only by the presenter, so they are created just
    // before it.
    this.rxErrorHandlerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_appManager(builder.appComponent);
    // The first get() on this provider resolves the contract Model and View and the three app-wide
    // objects, then caches the resulting presenter for all later calls.
    this.liveDetailPresenterProvider =
        DoubleCheck.provider(
            LiveDetailPresenter_Factory.create(
                provideLiveDetailModelProvider,
                provideLiveDetailViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(LiveDetailActivity activity) {
    injectLiveDetailActivity(activity);
  }

  @Override
  public void inject(LiveDetailFragment fragment) {
    // The fragment path uses the same presenter provider as the activity path above.
    injectLiveDetailFragment(fragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private LiveDetailActivity injectLiveDetailActivity(LiveDetailActivity instance) {
    // Within one component the first of these get() calls may build the whole graph; the other
    // three return the cached presenter.
    HBaseActivity_MembersInjector.injectMPresenter(instance, liveDetailPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, liveDetailPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(
        instance, liveDetailPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, liveDetailPresenterProvider.get());
    return instance;
  }

  private LiveDetailFragment injectLiveDetailFragment(LiveDetailFragment instance) {
    // The fragment chain has two presenter fields, HBaseFragment then BaseFragment, filled in the
    // same base-first order as the activity.
    HBaseFragment_MembersInjector.injectMPresenter(instance, liveDetailPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, liveDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Both inputs start null, and build() rejects either one still unset.
   */
  public static final class Builder {
    private LiveDetailModule liveDetailModule;

    private AppComponent appComponent;

    /**
     * Private, so a Builder is obtained only through DaggerLiveDetailComponent.builder().
     */
    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public LiveDetailComponent build() {
      // The module is checked first, so when neither input is set the message names
      // LiveDetailModule.
      if (liveDetailModule == null) {
        throw new IllegalStateException(LiveDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize() reads the builder's fields now, so later setter calls on this builder do not
      // change the returned component; calling build() again yields a separate component with its
      // own presenter.
      return new DaggerLiveDetailComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder liveDetailModule(LiveDetailModule liveDetailModule) {
      this.liveDetailModule = Preconditions.checkNotNull(liveDetailModule);
      return this;
    }

    /**
     * Same immediate null check as the module setter; a second call replaces the earlier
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
     * Kept for the wrapper's lifetime; each get() below calls repositoryManager() on it afresh.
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
   * Returns appComponent.gson() on each call; only the concrete model's factory uses it.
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
   * Read by both the model and the presenter factories.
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
   * Feeds only the presenter factory.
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
   * Feeds only the presenter factory.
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
