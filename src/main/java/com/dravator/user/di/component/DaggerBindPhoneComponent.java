/*
 * Builds the object graph for the phone-binding screens. A Builder collects a BindPhoneModule and
 * an AppComponent, initialize wires providers in dependency order, and each inject method sets the
 * presenter field of one of four activity types. Values from AppComponent are fetched through
 * small Provider wrappers on every request. The model, view and presenter are wrapped in
 * DoubleCheck, so one component instance hands out a single presenter, model and view.
 */
package com.dravator.user.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.user.di.module.BindPhoneModule;
import com.dravator.user.di.module.BindPhoneModule_ProvideBindPhoneModelFactory;
import com.dravator.user.di.module.BindPhoneModule_ProvideBindPhoneViewFactory;
import com.dravator.user.mvp.contract.BindPhoneContract;
import com.dravator.user.mvp.model.data.BindPhoneModel;
import com.dravator.user.mvp.model.data.BindPhoneModel_Factory;
import com.dravator.user.mvp.presenter.BindPhonePresenter;
import com.dravator.user.mvp.presenter.BindPhonePresenter_Factory;
import com.dravator.user.mvp.ui.center.CBindPhoneActivity;
import com.dravator.user.mvp.ui.common.activity.BindPhoneActivity;
import com.dravator.user.mvp.ui.common.activity.ModifyPhoneActivity;
import com.dravator.user.mvp.ui.youwen.YBindPhoneActivity;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class DaggerBindPhoneComponent implements BindPhoneComponent {
  /**
   * Each AppComponent-backed field is a wrapper that asks AppComponent again on every get, with no
   * caching of its own.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager
      repositoryManagerProvider;

  private com_dravator_xinhuasdk_di_component_AppComponent_gson gsonProvider;

  private com_dravator_xinhuasdk_di_component_AppComponent_application applicationProvider;

  /**
   * Memoized by DoubleCheck: the first get builds one BindPhoneModel, and later gets return that
   * same object.
   */
  private Provider<BindPhoneModel> bindPhoneModelProvider;

  /**
   * Binds the contract Model type; the module's factory derives it from the BindPhoneModel
   * provider above.
   */
  private Provider<BindPhoneContract.Model> provideBindPhoneModelProvider;

  /**
   * Built from the module alone, with no AppComponent input.
   */
  private Provider<BindPhoneContract.View> provideBindPhoneViewProvider;

  private com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_dravator_xinhuasdk_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Shared by all four inject paths, so every activity injected through one component instance
   * gets the same presenter.
   */
  private Provider<BindPhonePresenter> bindPhonePresenterProvider;

  /**
   * Reached only through Builder.build, which has already checked that both dependencies are set.
   */
  private DaggerBindPhoneComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory stores the provider fields it is given, so a provider must be
   * assigned before any factory that takes it, or that factory would be passed a null field.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager(
            builder.appComponent);
    this.gsonProvider = new com_dravator_xinhuasdk_di_component_AppComponent_gson(
        builder.appComponent);
    this.applicationProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_application(builder.appComponent);
    // Needs the repository manager, Gson and Application providers assigned just above.
    this.bindPhoneModelProvider =
        DoubleCheck.provider(
            BindPhoneModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Wraps the model provider, so it has to come after it.
    this.provideBindPhoneModelProvider =
        DoubleCheck.provider(
            BindPhoneModule_ProvideBindPhoneModelFactory.create(
                builder.bindPhoneModule, bindPhoneModelProvider));
    this.provideBindPhoneViewProvider =
        DoubleCheck.provider(
            BindPhoneModule_ProvideBindPhoneViewFactory.create(builder.bindPhoneModule));
    // The error handler and app manager are used only by the presenter, so they are created just
    // before it.
    this.rxErrorHandlerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_appManager(builder.appComponent);
    // On the first get, this resolves the Model and View providers, which build and cache their
    // own objects, and then fetches the three AppComponent values. Every later get returns the
    // cached presenter without calling the factory again.
    this.bindPhonePresenterProvider =
        DoubleCheck.provider(
            BindPhonePresenter_Factory.create(
                provideBindPhoneModelProvider,
                provideBindPhoneViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(YBindPhoneActivity yBindPhoneActivity) {
    injectYBindPhoneActivity(yBindPhoneActivity);
  }

  @Override
  public void inject(CBindPhoneActivity cBindPhoneActivity) {
    injectCBindPhoneActivity(cBindPhoneActivity);
  }

  @Override
  public void inject(BindPhoneActivity bindPhoneActivity) {
    injectBindPhoneActivity(bindPhoneActivity);
  }

  @Override
  public void inject(ModifyPhoneActivity modifyPhoneActivity) {
    injectModifyPhoneActivity(modifyPhoneActivity);
  }

  /**
   * get is called four times, but DoubleCheck returns the same presenter each time. The mPresenter
   * field of all four injector classes therefore holds one instance, and a second activity
   * injected through this component reuses it too.
   */
  private YBindPhoneActivity injectYBindPhoneActivity(YBindPhoneActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    return instance;
  }

  /**
   * Same presenter assignment as for YBindPhoneActivity, applied to the center variant.
   */
  private CBindPhoneActivity injectCBindPhoneActivity(CBindPhoneActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    return instance;
  }

  /**
   * Assigns the shared presenter through each of the four injector classes in the same order.
   */
  private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    return instance;
  }

  /**
   * The modify-phone screen also gets the bind-phone presenter, because this component offers no
   * other.
   */
  private ModifyPhoneActivity injectModifyPhoneActivity(ModifyPhoneActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, bindPhonePresenterProvider.get());
    return instance;
  }

  /**
   * Setters may be called in any order, and a repeated call replaces the earlier value.
   */
  public static final class Builder {
    private BindPhoneModule bindPhoneModule;

    private AppComponent appComponent;

    private Builder() { }

    /**
     * Throws IllegalStateException naming the first missing dependency. The module is checked
     * before AppComponent, so with neither set, the message names BindPhoneModule.
     */
    public BindPhoneComponent build() {
      if (bindPhoneModule == null) {
        throw new IllegalStateException(
            BindPhoneModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindPhoneComponent(this);
    }

    public Builder bindPhoneModule(BindPhoneModule bindPhoneModule) {
      // A null argument fails here with a NullPointerException, so build's null checks catch only
      // a setter that was never called.
      this.bindPhoneModule = Preconditions.checkNotNull(bindPhoneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.appManager to a Provider. Each get calls AppComponent again and throws a
   * NullPointerException with the message if the result is null.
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
   * Fetches the RxErrorHandler from AppComponent on each get and rejects a null result in the same
   * way.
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
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The Application is needed by both the model and the presenter, so this single wrapper feeds
   * both factories.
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
   * Supplies the Gson instance to the model factory, with the same null rejection.
   */
  private static class com_dravator_xinhuasdk_di_component_AppComponent_gson implements Provider<Gson> {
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
   * Supplies the repository manager used by BindPhoneModel, asking AppComponent on every get.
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
}
