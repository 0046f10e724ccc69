/*
 * Assembles the dependencies of SmallVideoDetailFragment from one SmallVideoDetailModule and one
 * AppComponent, then injects its presenter. Builder collects and null-checks both inputs, and
 * build() creates the component, whose constructor runs initialize(). initialize() links the
 * providers in dependency order: AppComponent wrappers feed the concrete model, the module turns
 * that model into the contract model and also supplies the view, and these, with the error
 * handler, application and app manager, feed the presenter. inject() then reads the memoized
 * presenter into each presenter field of the fragment's class chain. No AppComponent method runs
 * during build(); lookups wait for the first get().
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.main.di.module.SmallVideoDetailModule;
import com.dravator.main.di.module.SmallVideoDetailModule_ProvideSmallVideoDetailModelFactory;
import com.dravator.main.di.module.SmallVideoDetailModule_ProvideSmallVideoDetailViewFactory;
import com.dravator.main.mvp.contract.SmallVideoDetailContract;
import com.dravator.main.mvp.model.data.SmallVideoDetailModel;
import com.dravator.main.mvp.model.data.SmallVideoDetailModel_Factory;
import com.dravator.main.mvp.presenter.SmallVideoDetailPresenter;
import com.dravator.main.mvp.presenter.SmallVideoDetailPresenter_Factory;
import com.dravator.main.mvp.ui.fragment.SmallVideoDetailFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires SmallVideoDetailModule and AppComponent into SmallVideoDetailFragment; one built component
 * holds one memoized model, view and presenter.
 */
public final class DaggerSmallVideoDetailComponent implements SmallVideoDetailComponent {
  /**
   * Concrete model; its only reader is the module's model provider below.
   */
  private Provider<SmallVideoDetailModel> smallVideoDetailModelProvider;

  /**
   * Contract-typed model, handed to the presenter factory.
   */
  private Provider<SmallVideoDetailContract.Model> provideSmallVideoDetailModelProvider;

  /**
   * View supplied by the module, with no other provider as input.
   */
  private Provider<SmallVideoDetailContract.View> provideSmallVideoDetailViewProvider;

  /**
   * Read on every inject(); because it is memoized, both presenter fields end up holding one
   * object.
   */
  private Provider<SmallVideoDetailPresenter> smallVideoDetailPresenterProvider;

  /**
   * Wraps AppComponent lookups; like the four fields after it, it is assigned once in initialize()
   * and never replaced.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerSmallVideoDetailComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on each call; both setters must run before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates provider objects only and calls no AppComponent method, so a binding that returns null
   * still passes build() and fails later, at inject().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These three come first because the model factory below takes them; each holds
    // builder.appComponent, which build() has already checked is non-null.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.smallVideoDetailModelProvider =
        DoubleCheck.provider(
            SmallVideoDetailModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Must stay after the model provider: create() receives the field's value at this point, so
    // moving this line earlier would pass null.
    this.provideSmallVideoDetailModelProvider =
        DoubleCheck.provider(
            SmallVideoDetailModule_ProvideSmallVideoDetailModelFactory.create(
                builder.smallVideoDetailModule, smallVideoDetailModelProvider));
    // Needs only the module, so its position in this sequence does not matter.
    this.provideSmallVideoDetailViewProvider =
        DoubleCheck.provider(
            SmallVideoDetailModule_ProvideSmallVideoDetailViewFactory.create(
                builder.smallVideoDetailModule));
    // Only the presenter factory below uses these two, so they must be set before it is created.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Comes last because it takes five providers set above; applicationProvider is among them and
    // also goes to the model factory.
    this.smallVideoDetailPresenterProvider =
        DoubleCheck.provider(
            SmallVideoDetailPresenter_Factory.create(
                provideSmallVideoDetailModelProvider,
                provideSmallVideoDetailViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Repeated calls on one component give every fragment the same presenter, and with it the same
   * view and model; separate presenters need separate components.
   */
  @Override
  public void inject(SmallVideoDetailFragment fragment) {
    injectSmallVideoDetailFragment(fragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private SmallVideoDetailFragment injectSmallVideoDetailFragment(
      SmallVideoDetailFragment instance) {
    // The first get() creates the presenter, so any AppComponent lookup, and any null it returns,
    // happens no earlier than here.
    HBaseFragment_MembersInjector.injectMPresenter(
        instance, smallVideoDetailPresenterProvider.get());
    // This get() reads the cache, so the order of these two calls does not change which object
    // either field receives.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, smallVideoDetailPresenterProvider.get());
    // Returned for chaining, but inject() ignores it.
    return instance;
  }

  public static final class Builder {
    /**
     * Stays null until its setter is called; a second call replaces the first value.
     */
    private SmallVideoDetailModule smallVideoDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public SmallVideoDetailComponent build() {
      // Checked before appComponent, so when neither is set the message names the module.
      if (smallVideoDetailModule == null) {
        throw new IllegalStateException(
            SmallVideoDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each call makes a new, independent component with its own presenter; the builder is not
      // cleared and may be reused.
      return new DaggerSmallVideoDetailComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder smallVideoDetailModule(SmallVideoDetailModule smallVideoDetailModule) {
      this.smallVideoDetailModule = Preconditions.checkNotNull(smallVideoDetailModule);
      return this;
    }

    /**
     * Applies the same immediate null check as the module setter, and a later call replaces the
     * earlier value.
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
     * Never null, because build() rejects a missing AppComponent before any wrapper is created.
     */
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Reads the value from AppComponent on each get() and stores nothing here.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the model factory.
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
   * The one wrapper passed to two factories, the model's and the presenter's; each get() makes a
   * separate AppComponent call.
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
   * Passed only to the presenter factory.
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
   * Passed only to the presenter factory, like AppManagerProvider.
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
