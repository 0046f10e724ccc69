// Stand-in for room-rxjava2 (not served by any registry here): only the members this app calls.
package androidx.room;

/**
 * Signalled by {@link RxRoom#createSingle} when the query gives no result.
 */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
