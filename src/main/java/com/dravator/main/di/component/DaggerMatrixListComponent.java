/*
 * Builds the object graph for a matrix-list fragment. A builder collects a MatrixListModule and an
 * AppComponent, build() rejects a missing one, and initialize chains AppComponent services into
 * the concrete model, the module's model and view, and the presenter. No model, view or presenter
 * exists and AppComponent stays unqueried until inject first calls get() on the presenter
 * provider. The model, view and presenter are memoized for the component's lifetime, while each
 * AppComponent wrapper repeats its lookup per call. Four presenter fields are filled, and every
 * fragment injected by one component shares its presenter.
 */
package com.dravator.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.main.di.module.MatrixListModule;
import com.dravator.main.di.module.MatrixListModule_ProvideSearchMatrixListModelFactory;
import com.dravator.main.di.module.MatrixListModule_ProvideSearchMatrixListViewFactory;
import com.dravator.main.mvp.contract.MatrixListContract;
import com.dravator.main.mvp.matrix.MatrixListFragment;
import com.dravator.main.mvp.model.data.MatrixListModel;
import com.dravator.main.mvp.model.data.MatrixListModel_Factory;
import com.dravator.main.mvp.presenter.MatrixListPresenter;
import com.dravator.main.mvp.presenter.MatrixListPresenter_Factory;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires MatrixListModule and AppComponent into MatrixListFragment; one built component holds one
 * memoized model, view and presenter.
 */
public final class DaggerMatrixListComponent implements MatrixListComponent {
  /**
   * Concrete model made from the repository manager, Gson and Application wrappers.
   */
  private Provider<MatrixListModel> matrixListModelProvider;

  /**
   * Contract-typed model the module derives from matrixListModelProvider; the presenter is given
   * this one, not the concrete model.
   */
  private Provider<MatrixListContract.Model> provideSearchMatrixListModelProvider;

  /**
   * View from the module, which needs no other input.
   */
  private Provider<MatrixListContract.View> provideSearchMatrixListViewProvider;

  /**
   * Read only by injectMatrixListFragment; its first get() creates the model and view as well.
   */
  private Provider<MatrixListPresenter> matrixListPresenterProvider;

  /**
   * This and the four wrapper fields below share the AppComponent taken from the builder.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerMatrixListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each field is set before the factory that takes it, because create receives the value the
    // field holds at that point; moving a line below its first use would pass null.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so each is created once, on first get(), and then reused.
    this.matrixListModelProvider =
        DoubleCheck.provider(
            MatrixListModel_Factory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Wraps the memoized concrete model, so the module's method always receives the same instance.
    this.provideSearchMatrixListModelProvider =
        DoubleCheck.provider(
            MatrixListModule_ProvideSearchMatrixListModelFactory.create(
                builder.matrixListModule, matrixListModelProvider));
    this.provideSearchMatrixListViewProvider =
        DoubleCheck.provider(
            MatrixListModule_ProvideSearchMatrixListViewFactory.create(builder.matrixListModule));
    // Only the presenter uses these two, which is why they are created right before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Receives the providers themselves; the presenter and its inputs are built lazily on first
    // get().
    this.matrixListPresenterProvider =
        DoubleCheck.provider(
            MatrixListPresenter_Factory.create(
                provideSearchMatrixListModelProvider,
                provideSearchMatrixListViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(MatrixListFragment fragment) {
    // The helper's return value is unused. Injecting a second fragment with this component gives
    // it the same presenter, so a fragment needing its own requires a new component.
    injectMatrixListFragment(fragment);
  }

  /**
   * Sets the presenter field declared at each level of the class chain, from the topmost
   * base class down; the presenter provider is memoized, so every field gets the same
   * instance.
   */
  private MatrixListFragment injectMatrixListFragment(MatrixListFragment instance) {
    // The first get() constructs the presenter, along with the model and view; the three later
    // calls return that cached object.
    HBaseFragment_MembersInjector.injectMPresenter(instance, matrixListPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, matrixListPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, matrixListPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(
        instance, matrixListPresenterProvider.get());
    // Returned for chaining; inject discards it.
    return instance;
  }

  /**
   * Setters may be called in any order; a repeated call replaces the earlier value.
   */
  public static final class Builder {
    private MatrixListModule matrixListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public MatrixListComponent build() {
      // Checked ahead of appComponent, so with both missing the message names MatrixListModule.
      if (matrixListModule == null) {
        throw new IllegalStateException(MatrixListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize copies the builder's values, so later setter calls don't change a built
      // component, and each build() produces an independent graph with its own presenter.
      return new DaggerMatrixListComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder matrixListModule(MatrixListModule matrixListModule) {
      this.matrixListModule = Preconditions.checkNotNull(matrixListModule);
      return this;
    }

    /**
     * Fails at once on null, the same as matrixListModule.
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
     * Kept for lookups only; nothing is read until get() is called.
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
   * Per-call Gson lookup, like the wrapper above.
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

  /**
   * Static nested class, so it holds no reference to the outer component.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // A null handler from AppComponent throws NullPointerException at this get(), not when
      // build() runs.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
