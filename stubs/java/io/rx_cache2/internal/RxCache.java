// Stand-in for the RxCache library (not served by any registry here): only the members this app calls.
package io.rx_cache2.internal;

/**
 * Only the builder option the app's configuration sets.
 */
public final class RxCache {

    private RxCache() {
    }

    public static class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }
    }
}
