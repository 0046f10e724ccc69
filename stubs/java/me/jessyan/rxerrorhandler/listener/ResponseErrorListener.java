// Stand-in for the rxerrorhandler library (not served by any registry here): only the members this app calls.
package me.jessyan.rxerrorhandler.listener;

import android.content.Context;

/**
 * Receives every error that an {@link me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber}
 * does not handle itself.
 */
public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
