package com.dravator.xinhuasdk.mvp;

import android.content.Intent;

/**
 * View side of the MVP contract. Every member has a default body, so a view overrides only what
 * it shows.
 */
public interface IView {

    /**
     * Shows a loading state; the default does nothing.
     */
    default void showLoading() {
    }

    /**
     * Hides the loading state; list screens close their refresh or load-more indicator here.
     */
    default void hideLoading() {
    }

    /**
     * Shows a message to the user; the default does nothing.
     */
    default void showMessage(String message) {
    }

    /**
     * Tells a paged view whether the last page has been reached.
     */
    default void noMoreData(boolean noMoreData) {
    }

    /**
     * Starts another screen; the default does nothing, views that are not contexts must override.
     */
    default void launchActivity(Intent intent) {
    }

    /**
     * Closes the view; the default does nothing.
     */
    default void killMyself() {
    }
}
