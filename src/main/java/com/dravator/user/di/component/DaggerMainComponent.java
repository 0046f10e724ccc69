/*
 * Builds the object graph for MainActivity and injects its presenter. Builder takes a MainModule
 * and an AppComponent, and build() refuses to continue without both. The constructor runs
 * initialize(), which links AppComponent-backed wrappers into MainModel_Factory, passes the model
 * and the view through the module, and feeds both to MainPresenter_Factory. inject() hands the
 * activity to a helper that writes the presenter into the two base-class levels. Model, view and
 * presenter are created lazily on the first get() and then reused for the life of the component.
 */
package com.dravator.user.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.user.di.module.MainModule;
import com.dravator.user.di.module.MainModule_ProvideMainModelFactory;
import com.dravator.user.di.module.MainModule_ProvideMainViewFactory;
import com.dravator.user.mvp.MainActivity;
import com.dravator.user.mvp.contract.MainContract;
import com.dravator.user.mvp.model.data.MainModel;
import com.dravator.user.mvp.model.data.MainModel_Factory;
import com.dravator.user.mvp.presenter.MainPresenter;
import com.dravator.user.mvp.presenter.MainPresenter_Factory;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires MainModule and AppComponent into MainActivity; one built component holds one memoized
 * model, view and presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerMainComponent implements MainComponent {
  /**
   * Concrete MainModel, memoized; exposed to the presenter only through provideMainModelProvider
   * as MainContract.Model.
   */
  private Provider<MainModel> mainModelProvider;

  private Provider<MainContract.Model> provideMainModelProvider;

  private Provider<MainContract.View> provideMainViewProvider;

  /**
   * Read by injectMainActivity; it memoizes, so each inject on one component reuses the same
   * presenter.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Uncached delegates to AppComponent: each get() repeats the lookup.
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
  private DaggerMainComponent(Builder builder) {
    // initialize() is the only place that fills the provider fields, and it runs once per
    // component.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies, because create() captures each provider field's value
   * at that moment; a field assigned later would be captured as null. mainModelProvider therefore
   * precedes provideMainModelProvider, and all five inputs precede mainPresenterProvider.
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
    this.mainModelProvider =
        DoubleCheck.provider(
            MainModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // A second DoubleCheck keeps the module's contract-typed model a single instance per
    // component.
    this.provideMainModelProvider =
        DoubleCheck.provider(
            MainModule_ProvideMainModelFactory.create(
                builder.mainModule, mainModelProvider));
    // The view needs nothing but the module.
    this.provideMainViewProvider =
        DoubleCheck.provider(MainModule_ProvideMainViewFactory.create(builder.mainModule));
    this.rxErrorHandlerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_appManager(builder.appComponent);
    // One presenter per component, sharing the memoized model and view; applicationProvider also
    // feeds the model factory.
    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPresenter_Factory.create(
                provideMainModelProvider,
                provideMainViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Injecting several activities with one component gives them all the same presenter.
    injectMainActivity(mainActivity);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    // The first get() triggers creation of presenter, model and view together; the second call
    // returns that same cached object.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  /**
   * Each build() creates an independent component, so separate builds never share presenters.
   */
  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public MainComponent build() {
      // mainModule is checked first, so with both inputs missing the error names MainModule.
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Null is rejected on the spot rather than at build().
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
   * Both the model and presenter factories hold this wrapper, and each get() calls
   * appComponent.application() again.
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
   * Only the presenter factory uses this one.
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
   * Only the presenter factory uses this one; a null result stops presenter creation with
   * NullPointerException.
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
