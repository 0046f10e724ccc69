/*
 * Assembles the service screen's presenter from a module and an application-level component and
 * injects it into ServiceFragment. The Builder holds the two inputs, build() checks them, and the
 * constructor's initialize() wires provider objects without building any of them. On the first
 * inject call the memoized presenter provider builds the presenter through its factory; later
 * calls on the same component get that same instance. Factories receive provider fields as they
 * stand when created, which is why the assignments in initialize() keep their current order.
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.main.di.module.ServiceModule;
import com.dravator.main.di.module.ServiceModule_ProvideServiceModelFactory;
import com.dravator.main.di.module.ServiceModule_ProvideServiceViewFactory;
import com.dravator.main.mvp.contract.ServiceContract;
import com.dravator.main.mvp.model.data.ServiceModel;
import com.dravator.main.mvp.model.data.ServiceModel_Factory;
import com.dravator.main.mvp.presenter.ServicePresenter;
import com.dravator.main.mvp.presenter.ServicePresenter_Factory;
import com.dravator.main.mvp.ui.fragment.ServiceFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires ServiceModule and AppComponent into ServiceFragment; one built component holds one memoized
 * model, view and presenter.
 */
public final class DaggerServiceComponent implements ServiceComponent {
  /**
   * Apart from the module, this is the only input the module's model factory receives.
   */
  private Provider<ServiceModel> serviceModelProvider;

  private Provider<ServiceContract.Model> provideServiceModelProvider;

  private Provider<ServiceContract.View> provideServiceViewProvider;

  /**
   * Memoized; every ServiceFragment injected by this component gets this one presenter.
   */
  private Provider<ServicePresenter> servicePresenterProvider;

  /**
   * Uncached AppComponent lookups, stored as fields so one wrapper can serve several factories.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call starts a fresh, empty builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * No get() is called here, so AppComponent stays untouched and nothing is built until the first
   * injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must come before the model factory below reads them; an unassigned field would be passed in
    // as null.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.serviceModelProvider =
        DoubleCheck.provider(
            ServiceModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Reads serviceModelProvider, so it stays after that assignment; the builder's module object
    // is used beyond build().
    this.provideServiceModelProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideServiceModelFactory.create(
                builder.serviceModule, serviceModelProvider));
    // Needs only the module, so it can go anywhere above the presenter assignment.
    this.provideServiceViewProvider =
        DoubleCheck.provider(ServiceModule_ProvideServiceViewFactory.create(builder.serviceModule));
    // Used by the presenter factory alone, and still required before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Last, since it reads the model, view, error-handler, application and app-manager providers
    // set above.
    this.servicePresenterProvider =
        DoubleCheck.provider(
            ServicePresenter_Factory.create(
                provideServiceModelProvider,
                provideServiceViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Injecting several ServiceFragment instances with one component gives all of them the presenter
   * built on the first call.
   */
  @Override
  public void inject(ServiceFragment fragment) {
    injectServiceFragment(fragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private ServiceFragment injectServiceFragment(ServiceFragment instance) {
    // Two get() calls, one presenter: the first builds it, and the second returns the cached
    // object.
    HBaseFragment_MembersInjector.injectMPresenter(instance, servicePresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, servicePresenterProvider.get());
    // inject() discards this return value.
    return instance;
  }

  /**
   * Setters can be called in any order, and the last value wins. Every build() call creates a
   * component with its own presenter but reuses the same module and AppComponent objects.
   */
  public static final class Builder {
    private ServiceModule serviceModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public ServiceComponent build() {
      // Checked first, so when both inputs are missing the message names the module.
      if (serviceModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Rejects null at once, like the module setter.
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
     * Stored unchecked because the builder setter already refused null.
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
   * Shared by the model and presenter factories; it holds no cache, so each consumer's get()
   * triggers its own lookup.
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
