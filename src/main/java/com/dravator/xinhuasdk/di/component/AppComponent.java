/*
 * Declares the app-wide graph built from three modules, with one accessor per shared object. Its
 * builder must be given both the Application and a GlobalConfigModule before build() is called.
 */
package com.dravator.xinhuasdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.module.AppModule;
import com.dravator.xinhuasdk.di.module.ClientModule;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The app-wide component. Every screen component depends on it and reads these five objects.
 * Built once by {@link com.dravator.xinhuasdk.base.HBaseApplication}.
 */
@Singleton
@Component(modules = {AppModule.class, ClientModule.class, GlobalConfigModule.class})
public interface AppComponent {

    Application application();

    IRepositoryManager repositoryManager();

    Gson gson();

    RxErrorHandler rxErrorHandler();

    AppManager appManager();

    @Component.Builder
    interface Builder {
        /**
         * The Application passed here becomes a graph value itself, which the Gson, HTTP client,
         * Retrofit and error-handler providers read.
         */
        @BindsInstance
        Builder application(Application application);

        Builder globalConfigModule(GlobalConfigModule globalConfigModule);

        AppComponent build();
    }
}
