/*
 * Builds the object graph behind SecurityActivity from a SecurityModule and an AppComponent, and
 * sets one SecurityPresenter into the activity. The Builder gathers both inputs, and build()
 * checks them and hands them to initialize(). initialize() chains providers: AppComponent lookups
 * feed SecurityModel, the module turns that into the contract Model and supplies the View, and the
 * presenter combines Model, View and three AppComponent services. Nothing is created until
 * inject() first requests the presenter; after that the component returns the same model, view and
 * presenter.
 */
package com.dravator.user.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.user.di.module.SecurityModule;
import com.dravator.user.di.module.SecurityModule_ProvideSecurityModelFactory;
import com.dravator.user.di.module.SecurityModule_ProvideSecurityViewFactory;
import com.dravator.user.mvp.contract.SecurityContract;
import com.dravator.user.mvp.model.data.SecurityModel;
import com.dravator.user.mvp.model.data.SecurityModel_Factory;
import com.dravator.user.mvp.presenter.SecurityPresenter;
import com.dravator.user.mvp.presenter.SecurityPresenter_Factory;
import com.dravator.user.mvp.ui.common.activity.SecurityActivity;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires SecurityModule and AppComponent into SecurityActivity; one built component holds one
 * memoized model, view and presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerSecurityComponent implements SecurityComponent {
  /**
   * Concrete model, built from the repository manager, Gson and Application; in this class only
   * the module's Model binding below reads it.
   */
  private Provider<SecurityModel> securityModelProvider;

  /**
   * The module's Model binding derived from the concrete model; this, not SecurityModel, is what
   * the presenter receives.
   */
  private Provider<SecurityContract.Model> provideSecurityModelProvider;

  /**
   * Supplied by the module alone, with no AppComponent input.
   */
  private Provider<SecurityContract.View> provideSecurityViewProvider;

  /**
   * Top of the chain and the only provider the injection method reads.
   */
  private Provider<SecurityPresenter> securityPresenterProvider;

  /**
   * This field and the four below query AppComponent on each get() with no caching; reuse comes
   * from the DoubleCheck providers that wrap their consumers.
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
  private DaggerSecurityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call gives a new, empty Builder with no shared state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is required: factories capture the provider fields' values at creation, so a consumer
   * created before its dependency's assignment would receive null.
   */
  private void initialize(final Builder builder) {
    // The AppComponent wrappers all share the one appComponent that build() has checked for null.
    this.repositoryManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager(
            builder.appComponent);
    this.gsonProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_application(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.securityModelProvider =
        DoubleCheck.provider(
            SecurityModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Follows securityModelProvider, which it consumes; it also uses builder.securityModule, the
    // module object handed to the builder.
    this.provideSecurityModelProvider =
        DoubleCheck.provider(
            SecurityModule_ProvideSecurityModelFactory.create(
                builder.securityModule, securityModelProvider));
    // Memoized, so one component produces one View object from the module.
    this.provideSecurityViewProvider =
        DoubleCheck.provider(
            SecurityModule_ProvideSecurityViewFactory.create(builder.securityModule));
    // The error handler and app manager serve only the presenter, so they are set up right before
    // it.
    this.rxErrorHandlerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_appManager(builder.appComponent);
    // Created last because it consumes the model, view and three AppComponent providers;
    // applicationProvider is also used by the model.
    this.securityPresenterProvider =
        DoubleCheck.provider(
            SecurityPresenter_Factory.create(
                provideSecurityModelProvider,
                provideSecurityViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(SecurityActivity securityActivity) {
    // The helper's return value is dropped. A second SecurityActivity injected through this
    // component gets the same presenter and the same View.
    injectSecurityActivity(securityActivity);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private SecurityActivity injectSecurityActivity(SecurityActivity instance) {
    // The first get() constructs the presenter and its dependencies; the three later calls return
    // the cached instance, so four calls mean one construction. A failure while constructing is
    // thrown here, before any field is set.
    HBaseActivity_MembersInjector.injectMPresenter(instance, securityPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, securityPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(
        instance, securityPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, securityPresenterProvider.get());
    // Not used by inject().
    return instance;
  }

  public static final class Builder {
    /**
     * Null until set; build() rejects the builder while either field is null.
     */
    private SecurityModule securityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public SecurityComponent build() {
      // Checked before appComponent, so with both unset the message names SecurityModule.
      if (securityModule == null) {
        throw new IllegalStateException(SecurityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() returns a new component with its own memoized providers; two builds from one
      // builder give two presenters that share the same module and AppComponent objects.
      return new DaggerSecurityComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder securityModule(SecurityModule securityModule) {
      this.securityModule = Preconditions.checkNotNull(securityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Setting it again replaces the previous value; build() takes the last one.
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
     * Comes from the builder, whose value build() has checked for null.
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
