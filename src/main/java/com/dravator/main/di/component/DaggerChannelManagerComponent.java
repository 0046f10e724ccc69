/*
 * Builds the object graph for ChannelManagerActivity with Dagger: the Builder collects a
 * ChannelManagerModule and an AppComponent, and build() hands both to the constructor, which runs
 * initialize() once to chain the providers together. Five small wrappers expose AppComponent
 * lookups as Providers. They feed the concrete model factory, whose result the module adapts into
 * the contract Model. That Model, the module's View and the remaining wrappers feed the presenter
 * factory. inject() then pulls the memoized presenter into the activity, and the memoized objects
 * live as long as this component object does.
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.main.di.module.ChannelManagerModule;
import com.dravator.main.di.module.ChannelManagerModule_ProvideChannelManagerModelFactory;
import com.dravator.main.di.module.ChannelManagerModule_ProvideChannelManagerViewFactory;
import com.dravator.main.mvp.contract.ChannelManagerContract;
import com.dravator.main.mvp.model.data.ChannelManagerModel;
import com.dravator.main.mvp.model.data.ChannelManagerModel_Factory;
import com.dravator.main.mvp.presenter.ChannelManagerPresenter;
import com.dravator.main.mvp.presenter.ChannelManagerPresenter_Factory;
import com.dravator.main.mvp.ui.activity.ChannelManagerActivity;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires ChannelManagerModule and AppComponent into ChannelManagerActivity; one built component
 * holds one memoized model, view and presenter.
 */
public final class DaggerChannelManagerComponent implements ChannelManagerComponent {
  /**
   * Memoized concrete model made from the repository manager, Gson and Application wrappers; it is
   * read only by provideChannelManagerModelProvider below.
   */
  private Provider<ChannelManagerModel> channelManagerModelProvider;

  /**
   * Contract Model as returned by the module from the concrete model; memoized, so the presenter
   * sees one Model per component.
   */
  private Provider<ChannelManagerContract.Model> provideChannelManagerModelProvider;

  /**
   * View taken from the module alone, with no AppComponent input.
   */
  private Provider<ChannelManagerContract.View> provideChannelManagerViewProvider;

  /**
   * Memoized presenter; its first get() builds the graph beneath it, and every later get() on this
   * component returns that same object.
   */
  private Provider<ChannelManagerPresenter> channelManagerPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  /**
   * Shared by the model and presenter factories; each read goes back to
   * AppComponent.application().
   */
  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerChannelManagerComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * A new Builder starts with both inputs unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The wrappers must exist before the factories below take them, because create() keeps the
    // provider references passed at that moment; moving these lines down would hand the factories
    // null fields.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.channelManagerModelProvider =
        DoubleCheck.provider(
            ChannelManagerModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Relies on channelManagerModelProvider being assigned on the line above.
    this.provideChannelManagerModelProvider =
        DoubleCheck.provider(
            ChannelManagerModule_ProvideChannelManagerModelFactory.create(
                builder.channelManagerModule, channelManagerModelProvider));
    this.provideChannelManagerViewProvider =
        DoubleCheck.provider(
            ChannelManagerModule_ProvideChannelManagerViewFactory.create(
                builder.channelManagerModule));
    // These two are needed only by the presenter, so they are set just before its factory.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Assigned last because its factory takes five providers set above; a get() on it is what
    // first causes the model and view to be created.
    this.channelManagerPresenterProvider =
        DoubleCheck.provider(
            ChannelManagerPresenter_Factory.create(
                provideChannelManagerModelProvider,
                provideChannelManagerViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Repeated calls on one component hand over the same presenter, so two activities injected
   * through one component would share it.
   */
  @Override
  public void inject(ChannelManagerActivity activity) {
    injectChannelManagerActivity(activity);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private ChannelManagerActivity injectChannelManagerActivity(ChannelManagerActivity instance) {
    // The first get() constructs the presenter from the providers wired in initialize(); the
    // second get() returns the cached instance.
    HBaseActivity_MembersInjector.injectMPresenter(instance, channelManagerPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, channelManagerPresenterProvider.get());
    // inject() ignores this return value, which is the same object that was passed in.
    return instance;
  }

  /**
   * Collects the two inputs; the constructor reads them once, so setters called after build() do
   * not change a component already built.
   */
  public static final class Builder {
    /**
     * Null until channelManagerModule() is called; build() checks it.
     */
    private ChannelManagerModule channelManagerModule;

    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public ChannelManagerComponent build() {
      // The module is checked first, so when both inputs are missing the message names
      // ChannelManagerModule.
      if (channelManagerModule == null) {
        throw new IllegalStateException(
            ChannelManagerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() makes a new component with its own memoized model, view and presenter.
      return new DaggerChannelManagerComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder channelManagerModule(ChannelManagerModule channelManagerModule) {
      this.channelManagerModule = Preconditions.checkNotNull(channelManagerModule);
      return this;
    }

    /**
     * Same eager null check as the module setter; calling a setter twice keeps the last value.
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
     * Not null-checked here; build() has already rejected a missing AppComponent.
     */
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Example: if repositoryManager() returns null, this throws when the presenter is first
      // requested during inject(), not when the component is built.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the model factory; each get() calls gson() again.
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
   * The one wrapper read by two factories, model and presenter.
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
   * Feeds only the presenter factory.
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
   * Feeds only the presenter factory; a null from rxErrorHandler() surfaces on the first presenter
   * get().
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
