/*
 * Builds the find-password screen's object graph from a FindPasswordModule and an AppComponent and
 * injects the resulting presenter into a FindPasswordActivity. Builder takes and checks the two
 * inputs, the constructor runs initialize(), and initialize() wires providers so that AppComponent
 * lookups feed the concrete model, the module turns it into the contract Model and provides the
 * View, and the presenter factory joins these with the error handler, application and app manager.
 * The graph is created lazily, on the first presenter get() in inject().
 */
package com.dravator.user.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.user.di.module.FindPasswordModule;
import com.dravator.user.di.module.FindPasswordModule_ProvideFindPasswordModelFactory;
import com.dravator.user.di.module.FindPasswordModule_ProvideFindPasswordViewFactory;
import com.dravator.user.mvp.contract.FindPasswordContract;
import com.dravator.user.mvp.model.data.FindPasswordModel;
import com.dravator.user.mvp.model.data.FindPasswordModel_Factory;
import com.dravator.user.mvp.presenter.FindPasswordPresenter;
import com.dravator.user.mvp.presenter.FindPasswordPresenter_Factory;
import com.dravator.user.mvp.ui.common.activity.FindPasswordActivity;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires FindPasswordModule and AppComponent into FindPasswordActivity; one built component holds
 * one memoized model, view and presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerFindPasswordComponent implements FindPasswordComponent {
  /**
   * Concrete model from the repository manager, Gson and Application; read only by the module's
   * model provider.
   */
  private Provider<FindPasswordModel> findPasswordModelProvider;

  /**
   * Contract Model passed to the presenter, obtained through the module from the single concrete
   * model.
   */
  private Provider<FindPasswordContract.Model> provideFindPasswordModelProvider;

  /**
   * View supplied purely by the module.
   */
  private Provider<FindPasswordContract.View> provideFindPasswordViewProvider;

  /**
   * First get() creates the whole chain; repeated inject() calls on this component receive the
   * same presenter.
   */
  private Provider<FindPasswordPresenter> findPasswordPresenterProvider;

  /**
   * Read only by the model factory.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager
      repositoryManagerProvider;

  /**
   * Gson lookup, only for the model factory.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_gson gsonProvider;

  /**
   * Given to both the model factory and the presenter factory as the same wrapper instance.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_application applicationProvider;

  /**
   * App-manager lookup, only for the presenter factory.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Error-handler lookup, only for the presenter factory.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerFindPasswordComponent(Builder builder) {
    // Fills every provider field before inject() can run.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories capture the provider field values current at their create() call, so each provider
   * has to be assigned before any factory that takes it; otherwise that factory would hold null.
   */
  private void initialize(final Builder builder) {
    // These three precede the model factory, which is built from them.
    this.repositoryManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager(
            builder.appComponent);
    this.gsonProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_application(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.findPasswordModelProvider =
        DoubleCheck.provider(
            FindPasswordModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Uses the memoized concrete-model provider, so the module's provide method runs at most once,
    // always on the same model.
    this.provideFindPasswordModelProvider =
        DoubleCheck.provider(
            FindPasswordModule_ProvideFindPasswordModelFactory.create(
                builder.findPasswordModule, findPasswordModelProvider));
    // Depends only on the module, so its placement here is free.
    this.provideFindPasswordViewProvider =
        DoubleCheck.provider(
            FindPasswordModule_ProvideFindPasswordViewFactory.create(builder.findPasswordModule));
    // Placed before the presenter factory, which needs both lookups when it is created.
    this.rxErrorHandlerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_appManager(builder.appComponent);
    // Gets the module's Model and View instead of the concrete model, plus the application wrapper
    // the model factory also holds.
    this.findPasswordPresenterProvider =
        DoubleCheck.provider(
            FindPasswordPresenter_Factory.create(
                provideFindPasswordModelProvider,
                provideFindPasswordViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(FindPasswordActivity findPasswordActivity) {
    // The return value is unused; only the written fields matter.
    injectFindPasswordActivity(findPasswordActivity);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private FindPasswordActivity injectFindPasswordActivity(FindPasswordActivity instance) {
    // Only two levels are written here, the HBaseActivity and BaseActivity fields; the first get()
    // builds the chain.
    HBaseActivity_MembersInjector.injectMPresenter(instance, findPasswordPresenterProvider.get());
    // Returns the cached presenter; nothing new is created.
    BaseActivity_MembersInjector.injectMPresenter(instance, findPasswordPresenterProvider.get());
    return instance;
  }

  /**
   * Setters accept any order and repeats; build() takes the latest values.
   */
  public static final class Builder {
    private FindPasswordModule findPasswordModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public FindPasswordComponent build() {
      // Checked first, so with both inputs missing the message names FindPasswordModule.
      if (findPasswordModule == null) {
        throw new IllegalStateException(
            FindPasswordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder is read only during construction and not retained.
      return new DaggerFindPasswordComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder findPasswordModule(FindPasswordModule findPasswordModule) {
      this.findPasswordModule = Preconditions.checkNotNull(findPasswordModule);
      return this;
    }

    /**
     * Same immediate null check as the module setter.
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
     * Assigned once from the builder and never replaced.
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
