package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * App-wide objects that are not about HTTP: the Gson and the repository manager.
 */
@Module
public abstract class AppModule {

    /**
     * Html characters are not escaped; the ConfigModule's configuration runs last.
     */
    @Singleton
    @Provides
    static Gson provideGson(Application application, @Nullable GlobalConfigModule.GsonConfiguration configuration) {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        if (configuration != null) {
            configuration.configGson(application, builder);
        }
        return builder.create();
    }

    @Binds
    abstract IRepositoryManager bindRepositoryManager(RepositoryManager repositoryManager);
}
