// Stand-in for the rxerrorhandler library (not served by any registry here): only the members this app calls.
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * An Observer whose default onError hands the error to the handler's ResponseErrorListener.
 * Subclasses implement onNext and may override onError.
 */
public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final ErrorHandlerFactory mHandlerFactory;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.mHandlerFactory = rxErrorHandler.getHandlerFactory();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        mHandlerFactory.handleError(t);
    }
}
