/*
 * Builds the object graph for the user-center fragments. A Builder takes a UserCenterModule and an
 * AppComponent, and build() checks both before the component wires its providers. AppComponent
 * services feed a memoized model, the module exposes that model and a view as contract types, and
 * the presenter combines them with an error handler, the application and an app manager. Each
 * inject call sets one presenter field, through the HBaseFragment level, on YUserCenterFragment or
 * CUserCenterFragment. One component instance hands the same presenter to every fragment it
 * injects.
 */
package com.dravator.user.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.user.di.module.UserCenterModule;
import com.dravator.user.di.module.UserCenterModule_ProvideUserCenterModelFactory;
import com.dravator.user.di.module.UserCenterModule_ProvideUserCenterViewFactory;
import com.dravator.user.mvp.contract.UserCenterContract;
import com.dravator.user.mvp.model.data.UserCenterModel;
import com.dravator.user.mvp.model.data.UserCenterModel_Factory;
import com.dravator.user.mvp.presenter.UserCenterPresenter;
import com.dravator.user.mvp.presenter.UserCenterPresenter_Factory;
import com.dravator.user.mvp.ui.center.CUserCenterFragment;
import com.dravator.user.mvp.ui.youwen.fragment.YUserCenterFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires UserCenterModule and AppComponent into YUserCenterFragment, CUserCenterFragment; one built
 * component holds one memoized model, view and presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerUserCenterComponent implements UserCenterComponent {
  /**
   * Concrete model, consumed only by the module's model factory.
   */
  private Provider<UserCenterModel> userCenterModelProvider;

  /**
   * Contract-typed model that the presenter factory takes as its first input.
   */
  private Provider<UserCenterContract.Model> provideUserCenterModelProvider;

  /**
   * Comes from the module alone, with no AppComponent input.
   */
  private Provider<UserCenterContract.View> provideUserCenterViewProvider;

  /**
   * The provider the inject helpers read; everything else in this class feeds into it.
   */
  private Provider<UserCenterPresenter> userCenterPresenterProvider;

  /**
   * Model input, together with gsonProvider and applicationProvider.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager
      repositoryManagerProvider;

  private com_dravator_xinhuasdk_di_component_AppComponent_gson gsonProvider;

  /**
   * The only wrapper shared by the model factory and the presenter factory.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_application applicationProvider;

  /**
   * Presenter-only input, as is rxErrorHandlerProvider.
   */
  private com_dravator_xinhuasdk_di_component_AppComponent_appManager appManagerProvider;

  private com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerUserCenterComponent(Builder builder) {
    // Once this returns, every provider field is set and inject may be called.
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with both inputs unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A factory captures the provider values it is given at this moment, so each provider has to be
   * assigned before the factory that takes it. Moving the presenter line above the rxErrorHandler
   * or appManager lines would hand it null. The Builder is read only here, so later changes to it
   * do not reach this component.
   */
  private void initialize(final Builder builder) {
    // Only the AppComponent reference is stored; no service lookup runs until some get() is
    // called.
    this.repositoryManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager(
            builder.appComponent);
    this.gsonProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_application(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.userCenterModelProvider =
        DoubleCheck.provider(
            UserCenterModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Needs userCenterModelProvider, so it has to follow that assignment.
    this.provideUserCenterModelProvider =
        DoubleCheck.provider(
            UserCenterModule_ProvideUserCenterModelFactory.create(
                builder.userCenterModule, userCenterModelProvider));
    // Depends only on the module, so it could sit anywhere before the presenter.
    this.provideUserCenterViewProvider =
        DoubleCheck.provider(
            UserCenterModule_ProvideUserCenterViewFactory.create(builder.userCenterModule));
    // These two are needed only by the presenter factory.
    this.rxErrorHandlerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_appManager(builder.appComponent);
    // The final step, because it takes both module-side providers and three AppComponent wrappers.
    this.userCenterPresenterProvider =
        DoubleCheck.provider(
            UserCenterPresenter_Factory.create(
                provideUserCenterModelProvider,
                provideUserCenterViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * The overload is chosen from the argument's declared type at the call site.
   */
  @Override
  public void inject(YUserCenterFragment yUserCenterFragment) {
    injectYUserCenterFragment(yUserCenterFragment);
  }

  /**
   * Uses the same presenter provider as the other overload, so both fragment types get one shared
   * presenter from this component.
   */
  @Override
  public void inject(CUserCenterFragment cUserCenterFragment) {
    injectCUserCenterFragment(cUserCenterFragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private YUserCenterFragment injectYUserCenterFragment(YUserCenterFragment instance) {
    // YUserCenterFragment is not in the tree yet; these levels assume it
    // extends HBaseFragment, like the other screens of this component.
    HBaseFragment_MembersInjector.injectMPresenter(instance, userCenterPresenterProvider.get());
    // Hands back the same instance it received.
    return instance;
  }

  /**
   * A single field is set, so the first get() here both builds the presenter and returns it. Any
   * failure while building it surfaces from this line.
   */
  private CUserCenterFragment injectCUserCenterFragment(CUserCenterFragment instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, userCenterPresenterProvider.get());
    // Returns the instance it was given.
    return instance;
  }

  /**
   * Collects the two required inputs; each stays null until its setter runs.
   */
  public static final class Builder {
    private UserCenterModule userCenterModule;

    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way in.
     */
    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public UserCenterComponent build() {
      // Checked before appComponent, so with both missing the message reads
      // com.dravator.user.di.module.UserCenterModule must be set.
      if (userCenterModule == null) {
        throw new IllegalStateException(UserCenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The Builder itself is passed along, and its fields are read while the component is
      // constructed.
      return new DaggerUserCenterComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder userCenterModule(UserCenterModule userCenterModule) {
      this.userCenterModule = Preconditions.checkNotNull(userCenterModule);
      return this;
    }

    /**
     * Rejects null at once and returns this, so calls can be chained as
     * builder().userCenterModule(m).appComponent(c).build().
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
     * The AppComponent given to initialize; every lookup goes to it.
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
   * Gson source for the model factory.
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
   * Read by both the model and presenter factories, and each read calls application() again.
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
   * AppManager lookup, used only by the presenter factory.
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
   * RxErrorHandler lookup, used only by the presenter factory.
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
