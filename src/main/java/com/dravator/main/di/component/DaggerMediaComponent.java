/*
 * Builds the object graph behind MediaFragment's presenter. Builder collects a MediaModule and an
 * AppComponent, build() checks both, and initialize() chains providers from the AppComponent
 * lookups through the module's model and view bindings up to MediaPresenter. Nothing is
 * constructed until inject(MediaFragment) asks the presenter provider for a value, which pulls
 * each dependency in turn. Memoization is per component instance, so fragments injected by the
 * same component share one presenter, view and model, while a component from a fresh builder()
 * starts a new graph.
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.main.di.module.MediaModule;
import com.dravator.main.di.module.MediaModule_ProvideMediaModelFactory;
import com.dravator.main.di.module.MediaModule_ProvideMediaViewFactory;
import com.dravator.main.mvp.contract.MediaContract;
import com.dravator.main.mvp.model.data.MediaModel;
import com.dravator.main.mvp.model.data.MediaModel_Factory;
import com.dravator.main.mvp.presenter.MediaPresenter;
import com.dravator.main.mvp.presenter.MediaPresenter_Factory;
import com.dravator.main.mvp.ui.fragment.MediaFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires MediaModule and AppComponent into MediaFragment; one built component holds one memoized
 * model, view and presenter.
 */
public final class DaggerMediaComponent implements MediaComponent {
  /**
   * The concrete model, memoized; only the module's model binding reads it, never the presenter
   * directly.
   */
  private Provider<MediaModel> mediaModelProvider;

  /**
   * The MediaContract.Model binding the presenter actually receives, so the module decides which
   * object plays the model.
   */
  private Provider<MediaContract.Model> provideMediaModelProvider;

  /**
   * View binding that depends on MediaModule alone; whatever the module returns is held once per
   * component.
   */
  private Provider<MediaContract.View> provideMediaViewProvider;

  /**
   * Top of the chain and the only provider read during injection; its first get() creates
   * everything beneath it.
   */
  private Provider<MediaPresenter> mediaPresenterProvider;

  /**
   * This and the four wrapper fields below are not memoized: each get() asks the AppComponent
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
  private DaggerMediaComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder; both setters must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each field is passed to a factory by value, so a provider must be assigned
   * before any later line hands it on, or that factory would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.mediaModelProvider =
        DoubleCheck.provider(
            MediaModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module method runs once per component and receives the memoized MediaModel.
    this.provideMediaModelProvider =
        DoubleCheck.provider(
            MediaModule_ProvideMediaModelFactory.create(
                builder.mediaModule, mediaModelProvider));
    this.provideMediaViewProvider =
        DoubleCheck.provider(MediaModule_ProvideMediaViewFactory.create(builder.mediaModule));
    // These two feed only the presenter, so they are created just before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Arguments follow MediaPresenter_Factory.create: contract model, view, error handler,
    // application, app manager.
    this.mediaPresenterProvider =
        DoubleCheck.provider(
            MediaPresenter_Factory.create(
                provideMediaModelProvider,
                provideMediaViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Public entry point; the instance returned by the helper is discarded.
   */
  @Override
  public void inject(MediaFragment fragment) {
    injectMediaFragment(fragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private MediaFragment injectMediaFragment(MediaFragment instance) {
    // The first get() builds the whole chain before any field is set, so a null from an
    // AppComponent lookup throws here and leaves the fragment untouched.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mediaPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mediaPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, mediaPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(
        instance, mediaPresenterProvider.get());
    return instance;
  }

  /**
   * A setter may be called again to replace its value, and one Builder can build several
   * independent components.
   */
  public static final class Builder {
    private MediaModule mediaModule;

    private AppComponent appComponent;

    /**
     * Private, so the only way to obtain one is DaggerMediaComponent.builder().
     */
    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public MediaComponent build() {
      if (mediaModule == null) {
        throw new IllegalStateException(MediaModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMediaComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder mediaModule(MediaModule mediaModule) {
      this.mediaModule = Preconditions.checkNotNull(mediaModule);
      return this;
    }

    /**
     * Same immediate null check as mediaModule(); this one AppComponent is later shared by all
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
     * Taken from Builder.appComponent, which build() has already confirmed is non-null.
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
   * Read only by the MediaModel factory.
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
   * Read by both the model and presenter factories, so application() is called separately for each
   * when the graph is first built.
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
