package com.dravator.xinhuasdk.base;

import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * Implemented by the Application, so that any code holding a Context can reach the
 * {@link AppComponent} through {@code ((App) context.getApplicationContext())}.
 */
public interface App {

    AppComponent getAppComponent();
}
