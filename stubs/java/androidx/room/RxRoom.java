// Stand-in for room-rxjava2 (not served by any registry here): only the members this app calls.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Cancellable;

/**
 * Rx entry points used by the generated Dao_Impl classes.
 */
public class RxRoom {

    private RxRoom() {
    }

    /**
     * Runs the callable on each subscription; a null result ends in {@link EmptyResultSetException}.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                T value = callable.call();
                if (value == null) {
                    throw new EmptyResultSetException("Query returned empty result set");
                }
                return value;
            }
        });
    }

    /**
     * Runs the callable on subscription and again each time the database's invalidation tracker
     * reports a write to one of the tables; only the latest result is kept for a slow consumer.
     * Null results are skipped. Cancelling the subscription removes the table observer.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> source) {
                // Table changes are reported on Room's own executor, so emissions are serialized.
                final FlowableEmitter<T> emitter = source.serialize();
                final InvalidationTracker tracker = database.getInvalidationTracker();
                final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        emitQuery(emitter, database, inTransaction, callable);
                    }
                };
                tracker.addObserver(observer);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        tracker.removeObserver(observer);
                    }
                });
                emitQuery(emitter, database, inTransaction, callable);
            }
        }, BackpressureStrategy.LATEST);
    }

    private static <T> void emitQuery(FlowableEmitter<T> emitter, RoomDatabase database,
            boolean inTransaction, Callable<T> callable) {
        if (emitter.isCancelled()) {
            return;
        }
        try {
            T value = inTransaction ? database.runInTransaction(callable) : callable.call();
            if (value != null) {
                emitter.onNext(value);
            }
        } catch (Throwable t) {
            emitter.tryOnError(t);
        }
    }
}
