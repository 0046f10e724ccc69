package com.dravator.user.di.component;

import com.dravator.user.di.module.CollectModule;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * CollectComponent declares no inject methods, so this component builds no providers; the builder
 * still takes and checks both inputs.
 */
public final class DaggerCollectComponent implements CollectComponent {
  /**
   * Only reachable through Builder.build(), which has already checked both inputs.
   */
  private DaggerCollectComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CollectModule collectModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class.
     */
    public CollectComponent build() {
      if (collectModule == null) {
        throw new IllegalStateException(CollectModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCollectComponent(this);
    }

    /**
     * Passing null fails at once with NullPointerException instead of at build().
     */
    public Builder collectModule(CollectModule collectModule) {
      this.collectModule = Preconditions.checkNotNull(collectModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
