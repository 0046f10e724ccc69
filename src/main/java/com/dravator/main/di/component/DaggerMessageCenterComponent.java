/*
 * Builds the object graph behind MessageCenterFragment's presenter. Builder gathers a
 * MessageCenterModule and an AppComponent, build() refuses to proceed if either is absent, and
 * initialize() wires AppComponent lookups into MessageCenterModel, the module's model and view
 * bindings, and MessageCenterPresenter. No object is created until inject(MessageCenterFragment)
 * reads the presenter provider, at which point each dependency is pulled in turn. Because
 * memoization is held by the component instance, fragments injected through one component share a
 * single presenter, view and model, whereas a component from a new builder() has its own.
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.main.di.module.MessageCenterModule;
import com.dravator.main.di.module.MessageCenterModule_ProvideMessageCenterModelFactory;
import com.dravator.main.di.module.MessageCenterModule_ProvideMessageCenterViewFactory;
import com.dravator.main.mvp.contract.MessageCenterContract;
import com.dravator.main.mvp.model.data.MessageCenterModel;
import com.dravator.main.mvp.model.data.MessageCenterModel_Factory;
import com.dravator.main.mvp.presenter.MessageCenterPresenter;
import com.dravator.main.mvp.presenter.MessageCenterPresenter_Factory;
import com.dravator.main.mvp.ui.fragment.MessageCenterFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires MessageCenterModule and AppComponent into MessageCenterFragment; one built component holds
 * one memoized model, view and presenter.
 */
public final class DaggerMessageCenterComponent implements MessageCenterComponent {
  /**
   * Memoized concrete model, read only by the module's contract-model binding.
   */
  private Provider<MessageCenterModel> messageCenterModelProvider;

  /**
   * The model the presenter actually receives, typed by the contract; the module method decides
   * which object it is.
   */
  private Provider<MessageCenterContract.Model> provideMessageCenterModelProvider;

  /**
   * View binding that needs only MessageCenterModule; whatever it returns is reused for the
   * component's lifetime.
   */
  private Provider<MessageCenterContract.View> provideMessageCenterViewProvider;

  /**
   * The single provider read during injection; its first get() instantiates the whole tree below
   * it.
   */
  private Provider<MessageCenterPresenter> messageCenterPresenterProvider;

  /**
   * This and the other AppComponent wrappers are not memoized; every get() asks the AppComponent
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
  private DaggerMessageCenterComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * New, empty Builder on each call; build() will throw unless both inputs are set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives the current value of a field, so providers must be assigned before any
   * later line passes them; reordering could give a factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.messageCenterModelProvider =
        DoubleCheck.provider(
            MessageCenterModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module's model method is invoked once per component with the memoized
    // MessageCenterModel.
    this.provideMessageCenterModelProvider =
        DoubleCheck.provider(
            MessageCenterModule_ProvideMessageCenterModelFactory.create(
                builder.messageCenterModule, messageCenterModelProvider));
    this.provideMessageCenterViewProvider =
        DoubleCheck.provider(
            MessageCenterModule_ProvideMessageCenterViewFactory.create(
                builder.messageCenterModule));
    // Only the presenter needs these two, so they are created immediately before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Arguments follow MessageCenterPresenter_Factory.create: contract model, view, error handler,
    // application, app manager.
    this.messageCenterPresenterProvider =
        DoubleCheck.provider(
            MessageCenterPresenter_Factory.create(
                provideMessageCenterModelProvider,
                provideMessageCenterViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Public entry; the helper's return value is dropped.
   */
  @Override
  public void inject(MessageCenterFragment fragment) {
    injectMessageCenterFragment(fragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private MessageCenterFragment injectMessageCenterFragment(MessageCenterFragment instance) {
    // The first get() builds the full graph before any assignment, so a null AppComponent lookup
    // throws from this line and no presenter field is set.
    HBaseFragment_MembersInjector.injectMPresenter(instance, messageCenterPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, messageCenterPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(
        instance, messageCenterPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(
        instance, messageCenterPresenterProvider.get());
    return instance;
  }

  /**
   * Calling a setter twice replaces the earlier value; one Builder may build multiple components,
   * each with separate memoized state.
   */
  public static final class Builder {
    private MessageCenterModule messageCenterModule;

    private AppComponent appComponent;

    /**
     * Private, so the only route in is DaggerMessageCenterComponent.builder().
     */
    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public MessageCenterComponent build() {
      if (messageCenterModule == null) {
        throw new IllegalStateException(
            MessageCenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageCenterComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder messageCenterModule(MessageCenterModule messageCenterModule) {
      this.messageCenterModule = Preconditions.checkNotNull(messageCenterModule);
      return this;
    }

    /**
     * Null is rejected at once, as in messageCenterModule(); this AppComponent is shared by all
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
     * Comes from Builder.appComponent, already checked non-null by build().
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
   * Read only by the MessageCenterModel factory.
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
   * Used by both the model factory and the presenter factory, so application() is called once for
   * each during the first build of the graph.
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
