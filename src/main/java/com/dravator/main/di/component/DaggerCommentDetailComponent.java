/*
 * Builds the object graph for CommentDetailActivity with Dagger: the Builder collects a
 * CommentDetailModule and an AppComponent, build() refuses either missing, and the constructor's
 * initialize() links the providers in dependency order. Wrappers turn AppComponent lookups into
 * Providers for the model factory. The module adapts the concrete model to the contract Model and
 * supplies the View, and these go with the error handler, Application and AppManager into the
 * presenter factory. inject() writes the one memoized presenter into the presenter fields declared
 * by four classes in the activity's class chain.
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.main.di.module.CommentDetailModule;
import com.dravator.main.di.module.CommentDetailModule_ProvideCommentDetailModelFactory;
import com.dravator.main.di.module.CommentDetailModule_ProvideCommentDetailViewFactory;
import com.dravator.main.mvp.contract.CommentDetailContract;
import com.dravator.main.mvp.model.data.CommentDetailModel;
import com.dravator.main.mvp.model.data.CommentDetailModel_Factory;
import com.dravator.main.mvp.presenter.CommentDetailPresenter;
import com.dravator.main.mvp.presenter.CommentDetailPresenter_Factory;
import com.dravator.main.mvp.ui.activity.CommentDetailActivity;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires CommentDetailModule and AppComponent into CommentDetailActivity; one built component holds
 * one memoized model, view and presenter.
 */
public final class DaggerCommentDetailComponent implements CommentDetailComponent {
  /**
   * Memoized concrete model; only provideCommentDetailModelProvider reads it.
   */
  private Provider<CommentDetailModel> commentDetailModelProvider;

  /**
   * Contract Model returned by the module, created once per component.
   */
  private Provider<CommentDetailContract.Model> provideCommentDetailModelProvider;

  /**
   * View from the module alone; no AppComponent input.
   */
  private Provider<CommentDetailContract.View> provideCommentDetailViewProvider;

  /**
   * Memoized presenter; the first get() creates the model and view behind it, and later calls
   * reuse the same object.
   */
  private Provider<CommentDetailPresenter> commentDetailPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  /**
   * Shared by the model and presenter factories; each read goes back to application().
   */
  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerCommentDetailComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a Builder with both inputs still unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The wrappers are created first because the factories below keep the references passed to
    // create(); moving them later would give those factories null.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.commentDetailModelProvider =
        DoubleCheck.provider(
            CommentDetailModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Relies on commentDetailModelProvider from the line above.
    this.provideCommentDetailModelProvider =
        DoubleCheck.provider(
            CommentDetailModule_ProvideCommentDetailModelFactory.create(
                builder.commentDetailModule, commentDetailModelProvider));
    // Depends only on the module.
    this.provideCommentDetailViewProvider =
        DoubleCheck.provider(
            CommentDetailModule_ProvideCommentDetailViewFactory.create(
                builder.commentDetailModule));
    // Used only by the presenter, so they are set just before its factory.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Assigned last, since its factory takes five of the providers above.
    this.commentDetailPresenterProvider =
        DoubleCheck.provider(
            CommentDetailPresenter_Factory.create(
                provideCommentDetailModelProvider,
                provideCommentDetailViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * One component gives every activity injected through it the same presenter.
   */
  @Override
  public void inject(CommentDetailActivity activity) {
    injectCommentDetailActivity(activity);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private CommentDetailActivity injectCommentDetailActivity(CommentDetailActivity instance) {
    // Runs from HBaseActivity through BaseActivity and BaseImmersiveActivity to BaseTitleActivity;
    // only the first get() can build the presenter, and the other three return the cached
    // instance.
    HBaseActivity_MembersInjector.injectMPresenter(instance, commentDetailPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, commentDetailPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(
        instance, commentDetailPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(
        instance, commentDetailPresenterProvider.get());
    // inject() ignores this result, which is the object passed in.
    return instance;
  }

  /**
   * Holds the two inputs until build(); a built component is unaffected by later setter calls.
   */
  public static final class Builder {
    private CommentDetailModule commentDetailModule;

    private AppComponent appComponent;

    /**
     * Private, so builder() is required.
     */
    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public CommentDetailComponent build() {
      // Checked before appComponent, so if both are unset the message names CommentDetailModule.
      if (commentDetailModule == null) {
        throw new IllegalStateException(
            CommentDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Every build() creates an independent component with its own memoized objects.
      return new DaggerCommentDetailComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder commentDetailModule(CommentDetailModule commentDetailModule) {
      this.commentDetailModule = Preconditions.checkNotNull(commentDetailModule);
      return this;
    }

    /**
     * Rejects null immediately; calling it again replaces the stored value.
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
     * Stored as given; build() has already ruled out null.
     */
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Example: a null repositoryManager() is reported here on the first inject(), not at
      // build().
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the model factory.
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
   * Feeds both the model and presenter factories.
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
   * Feeds only the presenter factory; a null rxErrorHandler() shows up when the presenter is first
   * requested.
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
