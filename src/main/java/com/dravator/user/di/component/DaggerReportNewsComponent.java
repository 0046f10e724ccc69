/*
 * Builds the object graph behind ReportNewsFragment from a ReportNewsModule and an AppComponent,
 * and sets one ReportNewsPresenter into the fragment. The Builder collects both inputs, and
 * build() checks them and passes them to initialize(). initialize() chains providers: AppComponent
 * lookups feed ReportNewsModel, the module turns that into the contract Model and supplies the
 * View, and the presenter combines Model, View and three AppComponent services. Nothing is
 * constructed until inject() first asks for the presenter; from then on the component returns the
 * same model, view and presenter.
 */
package com.dravator.user.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.base.fragment.BaseVideoPlayListFragment_MembersInjector;
import com.dravator.user.di.module.ReportNewsModule;
import com.dravator.user.di.module.ReportNewsModule_ProvideMyReportNewsModelFactory;
import com.dravator.user.di.module.ReportNewsModule_ProvideMyReportNewsViewFactory;
import com.dravator.user.mvp.contract.ReportNewsContract;
import com.dravator.user.mvp.model.data.ReportNewsModel;
import com.dravator.user.mvp.model.data.ReportNewsModel_Factory;
import com.dravator.user.mvp.presenter.ReportNewsPresenter;
import com.dravator.user.mvp.presenter.ReportNewsPresenter_Factory;
import com.dravator.user.mvp.ui.common.fragment.ReportNewsFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires ReportNewsModule and AppComponent into ReportNewsFragment; one built component holds one
 * memoized model, view and presenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerReportNewsComponent implements ReportNewsComponent {
  /**
   * Concrete model, built from the repository manager, Gson and Application; in this class only
   * the module's Model binding below reads it.
   */
  private Provider<ReportNewsModel> reportNewsModelProvider;

  /**
   * The module's Model binding, made from the concrete model above; the presenter receives this
   * rather than ReportNewsModel itself.
   */
  private Provider<ReportNewsContract.Model> provideMyReportNewsModelProvider;

  /**
   * The View is supplied by the module alone, with no AppComponent input.
   */
  private Provider<ReportNewsContract.View> provideMyReportNewsViewProvider;

  /**
   * Top of the chain and the only provider the injection method reads.
   */
  private Provider<ReportNewsPresenter> reportNewsPresenterProvider;

  /**
   * This field and the four below call AppComponent on every get() without caching; reuse happens
   * only through the DoubleCheck providers built on them.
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
  private DaggerReportNewsComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder each time; separate builders share nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is required: a factory captures the provider fields' current values when
   * created, so a provider assigned after its consumer would be handed over as null.
   */
  private void initialize(final Builder builder) {
    // Every AppComponent wrapper holds the same appComponent, already checked for null by build().
    this.repositoryManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_repositoryManager(
            builder.appComponent);
    this.gsonProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_application(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.reportNewsModelProvider =
        DoubleCheck.provider(
            ReportNewsModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Depends on reportNewsModelProvider, so it must follow it; it also takes
    // builder.reportNewsModule, the exact module object passed to the builder.
    this.provideMyReportNewsModelProvider =
        DoubleCheck.provider(
            ReportNewsModule_ProvideMyReportNewsModelFactory.create(
                builder.reportNewsModule, reportNewsModelProvider));
    // Memoized, so this component produces one View object from the module.
    this.provideMyReportNewsViewProvider =
        DoubleCheck.provider(
            ReportNewsModule_ProvideMyReportNewsViewFactory.create(builder.reportNewsModule));
    // These two AppComponent services are used only by the presenter and are therefore set up just
    // before it.
    this.rxErrorHandlerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManagerProvider =
        new com_dravator_xinhuasdk_di_component_AppComponent_appManager(builder.appComponent);
    // Last, since it needs the model, view, error handler, Application and app manager providers;
    // applicationProvider is the same one the model uses.
    this.reportNewsPresenterProvider =
        DoubleCheck.provider(
            ReportNewsPresenter_Factory.create(
                provideMyReportNewsModelProvider,
                provideMyReportNewsViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(ReportNewsFragment reportNewsFragment) {
    // The returned fragment is discarded. A second ReportNewsFragment injected through this
    // component receives the same presenter and therefore the same View.
    injectReportNewsFragment(reportNewsFragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private ReportNewsFragment injectReportNewsFragment(ReportNewsFragment instance) {
    // The first get() builds the presenter and what it needs, and the other four calls below
    // return that cached instance: five calls, one construction. A failure during construction
    // surfaces here, before any field is set.
    HBaseFragment_MembersInjector.injectMPresenter(instance, reportNewsPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, reportNewsPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, reportNewsPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(
        instance, reportNewsPresenterProvider.get());
    BaseVideoPlayListFragment_MembersInjector.injectMPresenter(
        instance, reportNewsPresenterProvider.get());
    // inject() does not use this return value.
    return instance;
  }

  public static final class Builder {
    /**
     * Stays null until its setter is called; build() refuses to proceed while either field is
     * null.
     */
    private ReportNewsModule reportNewsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public ReportNewsComponent build() {
      // Checked before appComponent, so with both missing the exception names ReportNewsModule.
      if (reportNewsModule == null) {
        throw new IllegalStateException(ReportNewsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() makes an independent component with fresh memoized providers; two builds from
      // one builder yield two presenters over the same module and AppComponent objects.
      return new DaggerReportNewsComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder reportNewsModule(ReportNewsModule reportNewsModule) {
      this.reportNewsModule = Preconditions.checkNotNull(reportNewsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Calling this again overwrites the earlier value; build() uses the last one set.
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
     * Taken from the builder, whose value build() has checked for null.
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
