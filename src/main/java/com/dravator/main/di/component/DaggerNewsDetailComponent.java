/*
 * Builds, with Dagger, the object graph for the news, video, audio, photo and web detail screens:
 * a Builder collects a NewsDetailModule and an AppComponent, and initialize wires providers for
 * the repository manager, Gson, application, app manager and error handler (all read from the
 * AppComponent) into a cached NewsDetailModel, contract model and view, and finally a cached
 * NewsDetailPresenter. Each inject method writes that presenter into the presenter fields its
 * target inherits. Callers must call builder(), set both dependencies and call build() before any
 * inject; one component instance hands a single presenter to everything it injects.
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.main.di.module.NewsDetailModule;
import com.dravator.main.di.module.NewsDetailModule_ProvideNewsDetailModelFactory;
import com.dravator.main.di.module.NewsDetailModule_ProvideNewsDetailViewFactory;
import com.dravator.main.mvp.contract.NewsDetailContract;
import com.dravator.main.mvp.model.data.NewsDetailModel;
import com.dravator.main.mvp.model.data.NewsDetailModel_Factory;
import com.dravator.main.mvp.presenter.NewsDetailPresenter;
import com.dravator.main.mvp.presenter.NewsDetailPresenter_Factory;
import com.dravator.main.mvp.ui.activity.AudioDetailActivity;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.main.mvp.ui.activity.PhotoDetailActivity;
import com.dravator.main.mvp.ui.activity.VideoDetailActivity;
import com.dravator.main.mvp.ui.activity.WebDetailActivity;
import com.dravator.main.mvp.ui.fragment.PhotoDetailFragment;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerNewsDetailComponent implements NewsDetailComponent {
  /**
   * Wrapped in DoubleCheck, so the model built from the repository manager, Gson and application
   * exists once per component.
   */
  private Provider<NewsDetailModel> newsDetailModelProvider;

  /**
   * Contract-typed model obtained from the module, built from newsDetailModelProvider and cached
   * as well.
   */
  private Provider<NewsDetailContract.Model> provideNewsDetailModelProvider;

  /**
   * The view comes only from the module; caching means the module's view method runs at most once
   * per component.
   */
  private Provider<NewsDetailContract.View> provideNewsDetailViewProvider;

  /**
   * Every get() after the first returns the same presenter, which is why the repeated get() calls
   * in the inject helpers all store one object.
   */
  private Provider<NewsDetailPresenter> newsDetailPresenterProvider;

  /**
   * These five adapters read from the AppComponent on every get() and do no caching of their own.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Private: instances come only from Builder.build(), which has already checked that both
   * dependencies are set.
   */
  private DaggerNewsDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: each factory captures the provider objects it is given when created, so the
    // AppComponent adapters must exist before the model factory, the model before the contract
    // model, and all of them before the presenter; moving a line below its user would hand a null
    // provider to that factory.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.newsDetailModelProvider =
        DoubleCheck.provider(
            NewsDetailModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));

    this.provideNewsDetailModelProvider =
        DoubleCheck.provider(
            NewsDetailModule_ProvideNewsDetailModelFactory.create(
                builder.newsDetailModule, newsDetailModelProvider));

    this.provideNewsDetailViewProvider =
        DoubleCheck.provider(
            NewsDetailModule_ProvideNewsDetailViewFactory.create(
                builder.newsDetailModule));

    // Error handler and app manager are needed only by the presenter, so they are created just
    // before it; applicationProvider is reused from above.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter receives the contract model, view, error handler, application and app manager,
    // in that argument order.
    this.newsDetailPresenterProvider =
        DoubleCheck.provider(
            NewsDetailPresenter_Factory.create(
                provideNewsDetailModelProvider,
                provideNewsDetailViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Each of the six inject overloads delegates to a private helper; the helper's return value is
   * discarded.
   */
  @Override
  public void inject(NewsDetailActivity activity) {
    injectNewsDetailActivity(activity);
  }

  @Override
  public void inject(VideoDetailActivity activity) {
    injectVideoDetailActivity(activity);
  }

  @Override
  public void inject(AudioDetailActivity activity) {
    injectAudioDetailActivity(activity);
  }

  @Override
  public void inject(PhotoDetailActivity activity) {
    injectPhotoDetailActivity(activity);
  }

  @Override
  public void inject(PhotoDetailFragment fragment) {
    injectPhotoDetailFragment(fragment);
  }

  @Override
  public void inject(WebDetailActivity activity) {
    injectWebDetailActivity(activity);
  }

  /**
   * Sets the presenter field declared in each of four base classes, from HBaseActivity through
   * BaseTitleActivity; each get() yields the same cached presenter.
   */
  private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(
        instance, newsDetailPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    return instance;
  }

  private VideoDetailActivity injectVideoDetailActivity(VideoDetailActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(
        instance, newsDetailPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    return instance;
  }

  private AudioDetailActivity injectAudioDetailActivity(AudioDetailActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(
        instance, newsDetailPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Only the HBaseActivity and BaseActivity presenter fields are set here, unlike the four set for
   * the other activities.
   */
  private PhotoDetailActivity injectPhotoDetailActivity(PhotoDetailActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Fragment counterpart: fills the HBaseFragment and BaseFragment presenter fields with the same
   * cached presenter that activities from this component receive.
   */
  private PhotoDetailFragment injectPhotoDetailFragment(PhotoDetailFragment instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    return instance;
  }

  private WebDetailActivity injectWebDetailActivity(WebDetailActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(
        instance, newsDetailPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, newsDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required dependencies; the setters reject null at once, and build() throws
   * IllegalStateException naming whichever one was never set, checking the module first.
   */
  public static final class Builder {
    private NewsDetailModule newsDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public NewsDetailComponent build() {
      if (newsDetailModule == null) {
        throw new IllegalStateException(NewsDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsDetailComponent(this);
    }

    public Builder newsDetailModule(NewsDetailModule newsDetailModule) {
      this.newsDetailModule = Preconditions.checkNotNull(newsDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges AppComponent.repositoryManager() to a Provider; a null result throws
   * NullPointerException with the given message instead of reaching the model.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same bridge for the Gson instance handed to the model.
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
   * Shared by the model and presenter factories; each get() asks the AppComponent again and
   * rejects null.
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
   * Same bridge for the app manager, used only by the presenter.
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
   * Same bridge for the error handler, used only by the presenter.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
