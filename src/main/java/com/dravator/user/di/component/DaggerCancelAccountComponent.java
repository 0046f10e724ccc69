/*
 * Builds the cancel-account screen's object graph from a CancelAccountModule and an AppComponent
 * and writes the resulting presenter into a CancelAccountActivity. Builder collects and checks the
 * two inputs, the constructor runs initialize(), and initialize() chains providers. AppComponent
 * lookups feed the model factory, the module turns that model into the contract Model and supplies
 * the View, and these, together with the error handler, application and app manager, feed the
 * presenter factory. Wiring creates no object; the first presenter get() inside inject() builds
 * the whole chain.
 */
package com.dravator.user.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.user.di.module.CancelAccountModule;
import com.dravator.user.di.module.CancelAccountModule_ProvideCancelAccountModelFactory;
import com.dravator.user.di.module.CancelAccountModule_ProvideCancelAccountViewFactory;
import com.dravator.user.mvp.contract.CancelAccountContract;
import com.dravator.user.mvp.model.data.CancelAccountModel;
import com.dravator.user.mvp.model.data.CancelAccountModel_Factory;
import com.dravator.user.mvp.presenter.CancelAccountPresenter;
import com.dravator.user.mvp.presenter.CancelAccountPresenter_Factory;
import com.dravator.user.mvp.ui.common.activity.CancelAccountActivity;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires CancelAccountModule and AppComponent into CancelAccountActivity; one built component holds
 * one memoized model, view and presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerCancelAccountComponent implements CancelAccountComponent {
  /**
   * Concrete model built from the repository manager, Gson and Application; its only reader is the
   * module's model provider.
   */
  private Provider<CancelAccountModel> cancelAccountModelProvider;

  /**
   * What the presenter receives as its Model; the module derives it from the single concrete model
   * instance.
   */
  private Provider<CancelAccountContract.Model> provideCancelAccountModelProvider;

  /**
   * View supplied by the module alone; no AppComponent value takes part.
   */
  private Provider<CancelAccountContract.View> provideCancelAccountViewProvider;

  /**
   * Top of the chain: its first get() triggers creation of the model and view, and later inject()
   * calls on this same component get that same presenter.
   */
  private Provider<CancelAccountPresenter> cancelAccountPresenterProvider;

  /**
   * Read only by the model factory.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager
      repositoryManagerProvider;

  /**
   * Gson lookup, read only by the model factory.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_gson gsonProvider;

  /**
   * Shared: the model factory and the presenter factory both receive this same wrapper.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_application applicationProvider;

  /**
   * App-manager lookup, read only by the presenter factory.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Error-handler lookup, read only by the presenter factory.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerCancelAccountComponent(Builder builder) {
    // Assigns every provider field here, so all are set before any inject() call can read them.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create() call receives provider field values as they are at that moment,
   * so a provider must be assigned before any factory that takes it, or that factory would be
   * handed null.
   */
  private void initialize(final Builder builder) {
    // These three must come before the model factory, which is created from them.
    this.repositoryManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager(
            builder.appComponent);
    this.gsonProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_application(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.cancelAccountModelProvider =
        DoubleCheck.provider(
            CancelAccountModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Takes the already memoized concrete-model provider, so the module's provide method runs at
    // most once and always wraps the same model.
    this.provideCancelAccountModelProvider =
        DoubleCheck.provider(
            CancelAccountModule_ProvideCancelAccountModelFactory.create(
                builder.cancelAccountModule, cancelAccountModelProvider));
    // Depends only on the module, so its position among the other steps does not matter.
    this.provideCancelAccountViewProvider =
        DoubleCheck.provider(
            CancelAccountModule_ProvideCancelAccountViewFactory.create(
                builder.cancelAccountModule));
    // Placed after model and view but before the presenter factory, which needs both lookups at
    // create() time.
    this.rxErrorHandlerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_appManager(builder.appComponent);
    // Receives the module-provided Model and View rather than the concrete model, plus the same
    // application wrapper the model factory got.
    this.cancelAccountPresenterProvider =
        DoubleCheck.provider(
            CancelAccountPresenter_Factory.create(
                provideCancelAccountModelProvider,
                provideCancelAccountViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(CancelAccountActivity cancelAccountActivity) {
    // The returned activity is ignored; injection works by writing its fields.
    injectCancelAccountActivity(cancelAccountActivity);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private CancelAccountActivity injectCancelAccountActivity(CancelAccountActivity instance) {
    // CancelAccountActivity is not in the tree yet; these levels assume it
    // extends BaseTitleActivity, like the other screens of this component.
    HBaseActivity_MembersInjector.injectMPresenter(instance, cancelAccountPresenterProvider.get());
    // Only the first of these four get() calls builds anything; the rest return the cached
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, cancelAccountPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(
        instance, cancelAccountPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(
        instance, cancelAccountPresenterProvider.get());
    return instance;
  }

  /**
   * Setters may be called in any order and more than once; the last value wins, and build() reads
   * whatever is set at that moment.
   */
  public static final class Builder {
    private CancelAccountModule cancelAccountModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public CancelAccountComponent build() {
      // The module is checked first, so when both inputs are missing the message names
      // CancelAccountModule.
      if (cancelAccountModule == null) {
        throw new IllegalStateException(
            CancelAccountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The component reads the builder's fields only during construction and keeps no reference
      // to the builder.
      return new DaggerCancelAccountComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder cancelAccountModule(CancelAccountModule cancelAccountModule) {
      this.cancelAccountModule = Preconditions.checkNotNull(cancelAccountModule);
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
     * Set once from the builder and never replaced.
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
