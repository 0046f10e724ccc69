// Stand-in for the progressmanager library (not served by any registry here): only the members this app calls.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Reports download progress of OkHttp responses. {@link #with} adds a network interceptor to a
 * client builder; the interceptor wraps the body of every response whose url has listeners
 * registered through {@link #addResponseListener}, and the listeners are called on the main
 * thread as the body is read.
 */
public final class ProgressManager {
    private static final long REFRESH_INTERVAL_MS = 150;
    private static volatile ProgressManager sInstance;

    /**
     * A plain HashMap keeps every registered listener for the life of the process; the library
     * holds them in a WeakHashMap, whose entries can be dropped once the url key is no longer
     * referenced elsewhere.
     */
    private final Map<String, List<ProgressListener>> mResponseListeners = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AtomicLong mIds = new AtomicLong();
    private final Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            ResponseBody body = response.body();
            if (body == null) {
                return response;
            }
            List<ProgressListener> listeners = listenersFor(response.request().url().toString());
            if (listeners == null) {
                return response;
            }
            return response.newBuilder()
                    .body(new ProgressResponseBody(body, listeners, mIds.incrementAndGet()))
                    .build();
        }
    };

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        if (sInstance == null) {
            synchronized (ProgressManager.class) {
                if (sInstance == null) {
                    sInstance = new ProgressManager();
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(mInterceptor);
    }

    public void addResponseListener(String url, ProgressListener listener) {
        // A null url or listener is ignored here without a sign; the library's addResponseListener
        // checks both and throws a NullPointerException instead.
        if (url == null || listener == null) {
            return;
        }
        String key = key(url);
        synchronized (mResponseListeners) {
            List<ProgressListener> listeners = mResponseListeners.get(key);
            if (listeners == null) {
                listeners = new ArrayList<>();
                mResponseListeners.put(key, listeners);
            }
            listeners.add(listener);
        }
    }

    private List<ProgressListener> listenersFor(String url) {
        synchronized (mResponseListeners) {
            // Lookup goes through key(), which normalizes the url with HttpUrl; the library
            // matches the url string as it was given.
            List<ProgressListener> listeners = mResponseListeners.get(key(url));
            return listeners == null || listeners.isEmpty() ? null : new ArrayList<>(listeners);
        }
    }

    /**
     * OkHttp's normal form of the url, so that a registered url matches the request's url.
     */
    private static String key(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl != null ? httpUrl.toString() : url;
    }

    private final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody mDelegate;
        private final List<ProgressListener> mListeners;
        private final long mId;
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody delegate, List<ProgressListener> listeners, long id) {
            this.mDelegate = delegate;
            this.mListeners = listeners;
            this.mId = id;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() {
            return mDelegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (mSource == null) {
                mSource = Okio.buffer(counting(mDelegate.source()));
            }
            return mSource;
        }

        private Source counting(Source source) {
            return new ForwardingSource(source) {
                private long mRead;
                private long mLastReport;
                private boolean mFinished;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read;
                    try {
                        read = super.read(sink, byteCount);
                    } catch (IOException e) {
                        dispatchError(e);
                        throw e;
                    }
                    long length = contentLength();
                    if (read != -1) {
                        mRead += read;
                    }
                    if (mFinished) {
                        return read;
                    }
                    long now = SystemClock.elapsedRealtime();
                    boolean finished = read == -1 || (length > 0 && mRead >= length);
                    mFinished = finished;
                    if (finished || now - mLastReport >= REFRESH_INTERVAL_MS) {
                        mLastReport = now;
                        dispatchProgress(new ProgressInfo(mId, mRead, finished && length <= 0 ? mRead : length));
                    }
                    return read;
                }
            };
        }

        private void dispatchProgress(final ProgressInfo info) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ProgressListener listener : mListeners) {
                        listener.onProgress(info);
                    }
                }
            });
        }

        private void dispatchError(final Exception e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ProgressListener listener : mListeners) {
                        listener.onError(mId, e);
                    }
                }
            });
        }
    }
}
