package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the empty-page engine: a set of page templates and the default page. getDefault() is
 * the shared instance (configured through beginBuilder()...commit()); build() makes a separate one.
 */
public class LoadSir {

    private static volatile LoadSir sDefault;
    private Builder mBuilder;

    private LoadSir() {
        this.mBuilder = new Builder();
    }

    private LoadSir(Builder builder) {
        this.mBuilder = builder;
    }

    public static LoadSir getDefault() {
        if (sDefault == null) {
            synchronized (LoadSir.class) {
                if (sDefault == null) {
                    sDefault = new LoadSir();
                }
            }
        }
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    private void setBuilder(Builder builder) {
        this.mBuilder = builder;
    }

    public LoadService register(Object target) {
        return register(target, null);
    }

    /**
     * Wraps the target (a View or an Activity) in a LoadLayout with copies of the pages.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, onReloadListener, mBuilder);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder() {
        }

        /**
         * A later page of the same class replaces the earlier one.
         */
        public Builder addCallback(Callback callback) {
            for (int i = 0; i < callbacks.size(); i++) {
                if (callbacks.get(i).getClass() == callback.getClass()) {
                    callbacks.set(i, callback);
                    return this;
                }
            }
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        List<Callback> getCallbacks() {
            return callbacks;
        }

        Class<? extends Callback> getDefaultCallback() {
            return defaultCallback;
        }

        /**
         * Makes this the configuration of getDefault().
         */
        public void commit() {
            getDefault().setBuilder(this);
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
