package com.dravator.base.util;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <pre>
 *    desc   : Rx 工具类
 * </pre>
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * Subscribes on io and, when the view is a LifecycleOwner (an activity or fragment), ends
     * the stream (disposing upstream) once the view is destroyed. A view that is already
     * destroyed gets an empty stream. Observable, Flowable, Single and Completable calls all
     * compose it. It does not switch threads for delivery: callers observe on the main thread
     * before their doFinally, and a second hop here would run that doFinally before onNext.
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        return new LifecycleTransformer<>(view instanceof LifecycleOwner
                ? destroyed(((LifecycleOwner) view).getLifecycle()) : Observable.never());
    }

    public static final class LifecycleTransformer<T> implements ObservableTransformer<T, T>,
            FlowableTransformer<T, T>, SingleTransformer<T, T>, CompletableTransformer {
        private final Observable<Lifecycle.Event> end;

        LifecycleTransformer(Observable<Lifecycle.Event> end) {
            this.end = end;
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).takeUntil(end);
        }

        @Override
        public org.reactivestreams.Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .takeUntil(end.toFlowable(BackpressureStrategy.LATEST));
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .takeUntil(end.firstOrError());
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .ambWith(end.firstElement().ignoreElement());
        }
    }

    /**
     * Emits once when the lifecycle reaches ON_DESTROY (at once if it is already destroyed). The
     * observer is added and removed on the main thread, as Lifecycle wants.
     */
    private static Observable<Lifecycle.Event> destroyed(Lifecycle lifecycle) {
        return Observable.<Lifecycle.Event>create(emitter -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            runOnMain(() -> lifecycle.addObserver(observer));
            emitter.setCancellable(() -> runOnMain(() -> lifecycle.removeObserver(observer)));
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(runnable);
        }
    }
}
