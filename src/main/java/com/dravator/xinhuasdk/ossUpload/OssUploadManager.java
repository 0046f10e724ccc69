/*
 * Coordinates batch uploads between the caller's thread and one worker thread that is created on
 * first use. The caller side, executeUpload and unBindService, is synchronized on the manager. The
 * worker reads the volatile mUnbound and mCurrentTask fields, so a stop request is seen between
 * files and can reach the file in progress. One OkHttpClient is shared by every manager in the
 * process, for both the STS request and the object uploads. All of a manager's progress and
 * completion notifications use one id, so each update replaces the previous one.
 */
package com.dravator.xinhuasdk.ossUpload;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.ossUpload.broadcast.DefaultTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.KeyConfigValueCreator;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthData;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthDecoder;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthRequest;
import com.dravator.xinhuasdk.ossUpload.task.OssUploadTask;
import com.dravator.xinhuasdk.ossUpload.task.Task;
import com.dravator.xinhuasdk.ossUpload.task.TaskExtraInfo;
import com.dravator.xinhuasdk.ossUpload.task.TaskListener;
import com.dravator.xinhuasdk.ossUpload.upload.OssUploadInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * Uploads local files to Aliyun OSS.
 * <p>
 * Each executeUpload call runs on the manager's own upload thread, one batch after the other:
 * <ol>
 * <li>it asks the app server for STS credentials (ossSTSAccessUrl with the OssSTSAuthRequest's
 * method, headers, query and body) and decodes the body with the OssSTSAuthDecoder;</li>
 * <li>it uploads the files one by one, in list order, as OSS PutObject requests to
 * scheme://bucket.endpoint-host/key, the bucket and key coming from the two
 * KeyConfigValueCreators;</li>
 * <li>it broadcasts each file's OssResult and then the batch outcome inside the app, for a
 * registered DefaultTaskReceiver: all-complete with the successful results when at least one file
 * succeeded, all-error with every result when none did. Without credentials every file fails.</li>
 * </ol>
 * unBindService stops the running upload and drops whatever has not been broadcast yet; the
 * manager then uploads nothing more.
 */
public class OssUploadManager {

    /**
     * The channel id and the user-visible name used when notificationManager creates the
     * low-importance channel on Android O and later.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "oss_upload";
    private static final String NOTIFICATION_CHANNEL_NAME = "文件上传";
    /**
     * toRequestBody uses JSON for String and object STS bodies and OCTET_STREAM for byte arrays.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Process-wide client created on first use by client(); the static synchronized accessor makes
     * concurrent first calls build only one.
     */
    private static OkHttpClient sClient;

    /**
     * The application context where available, so the manager holds the application rather than
     * the Activity given to the builder.
     */
    private final Context mContext;
    private final String mStsAccessUrl;
    private final OssSTSAuthRequest mStsAuthRequest;
    private final OssSTSAuthDecoder mStsAuthDecoder;
    private final String mEndPoint;
    private final KeyConfigValueCreator mBucketNameCreator;
    private final KeyConfigValueCreator mObjectKeyCreator;
    private final boolean mEnableNotification;
    /**
     * Identity hash of this manager; each of its notifications shares this id.
     */
    private final int mNotificationId;

    /**
     * Created by the first executeUpload and discarded by unBindService; null before the first
     * batch and after unbinding.
     */
    private ExecutorService mExecutor;
    /**
     * Set once by unBindService and never cleared; the worker checks it before and after each
     * file.
     */
    private volatile boolean mUnbound;
    /**
     * The task whose execute() is running on the worker, or null between files; it lets
     * unBindService cancel it from another thread.
     */
    private volatile OssUploadTask mCurrentTask;

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    private OssUploadManager(Builder builder) {
        Context appContext = builder.mActivity.getApplicationContext();
        // Falls back to the Activity itself when it reports no application context.
        mContext = appContext != null ? appContext : builder.mActivity;
        mStsAccessUrl = builder.mStsAccessUrl;
        mStsAuthRequest = builder.mStsAuthRequest;
        mStsAuthDecoder = builder.mStsAuthDecoder;
        mEndPoint = builder.mEndPoint;
        mBucketNameCreator = builder.mBucketNameCreator;
        mObjectKeyCreator = builder.mObjectKeyCreator;
        mEnableNotification = builder.mEnableNotification;
        mNotificationId = System.identityHashCode(this);
    }

    /**
     * Queues one batch. A null list counts as empty, and an empty batch completes at once with no
     * results. Ignored after unBindService.
     */
    public synchronized void executeUpload(List<String> filePaths) {
        if (mUnbound) {
            return;
        }
        // The paths are copied, so later changes to the caller's list do not affect the queued
        // batch.
        final List<String> paths = new ArrayList<>();
        if (filePaths != null) {
            paths.addAll(filePaths);
        }
        // A single thread runs batches strictly in submission order; it is a daemon, so it never
        // holds up JVM exit.
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "oss-upload");
                thread.setDaemon(true);
                return thread;
            });
        }
        // mUnbound is checked first, so an executor is never recreated after unBindService.
        mExecutor.execute(() -> runBatch(paths));
    }

    public synchronized void unBindService() {
        // The flag is set before the task is cancelled, so once the cancelled task returns, the
        // worker sees it and drops that file's result instead of broadcasting it.
        mUnbound = true;
        OssUploadTask task = mCurrentTask;
        if (task != null) {
            task.cancel();
        }
        if (mExecutor != null) {
            // shutdownNow drops batches that have not started and interrupts the worker thread.
            mExecutor.shutdownNow();
            mExecutor = null;
        }
        cancelNotification();
    }

    private void runBatch(List<String> paths) {
        List<OssResult> results = new ArrayList<>();
        // For an empty batch the STS request is skipped. broadcastBatch then sends all-complete
        // with an empty list, and showFinished(0, 0) uses the completed title.
        if (paths.isEmpty()) {
            broadcastBatch(results);
            return;
        }
        // Credentials are fetched once per batch and reused for every file. A null decode result
        // and a thrown exception both leave authData null, and authError records which of the two
        // happened.
        OssSTSAuthData authData = null;
        String authError = null;
        try {
            authData = fetchAuthData();
            if (authData == null) {
                authError = "STS response has no credentials";
            }
        } catch (Exception e) {
            authError = "STS request failed: " + e;
            Timber.w(e, "oss sts request failed");
        }
        int total = paths.size();
        for (int i = 0; i < total; i++) {
            // Checked before each file, so a stop between files ends the batch without any further
            // broadcast, including the batch outcome.
            if (mUnbound) {
                return;
            }
            String path = paths.get(i);
            // Resets the notification to 0% for this file; for example, i = 0 with total = 3 shows
            // 1/3.
            showProgress(i, total, 0);
            OssResult result;
            if (authData == null) {
                // Without credentials each path still gets its own failed result and each-error
                // broadcast, so receivers see one result per path.
                result = new OssResult(path, mEndPoint, null, null);
                result.setErrorMessage(authError);
            } else {
                result = uploadOne(path, authData, i, total);
            }
            // Checked again after the upload because unBindService may have cancelled this very
            // task; its result is then dropped rather than broadcast.
            if (mUnbound) {
                return;
            }
            results.add(result);
            broadcastEach(result);
        }
        broadcastBatch(results);
    }

    private OssResult uploadOne(String path, OssSTSAuthData authData, int index, int total) {
        // A missing or throwing creator gives a null bucket or key, which is passed to the task
        // unchanged.
        String bucketName = createValue(mBucketNameCreator, path);
        String objectKey = createValue(mObjectKeyCreator, path);
        OssUploadInfo info = new OssUploadInfo(path, mEndPoint, bucketName, objectKey, authData);
        OssUploadTask task = new OssUploadTask(client(), info);
        // The task id is the file's position in the batch, for example "2" for the third file.
        task.setTaskId(String.valueOf(index));
        task.setTaskExtraInfo(new TaskExtraInfo(index, total));
        task.setTaskListener(new TaskListener() {
            @Override
            public void onTaskStateChange(Task t, int oldState, int newState) {
            }

            @Override
            public void onTaskProgress(Task t) {
                // Moves the shared notification to the task's current percentage for this file.
                showProgress(index, total, t.getTaskProgressPercentage());
            }

            @Override
            public void onTaskSuccess(Task t) {
            }

            @Override
            public void onTaskError(Task t) {
            }

            @Override
            public void onTaskPause(Task t) {
            }
        });
        // Published before execute so unBindService can cancel the running upload, and cleared in
        // finally even when execute throws.
        mCurrentTask = task;
        try {
            task.execute();
        } finally {
            mCurrentTask = null;
        }
        OssResult result = task.getTaskResult();
        // When the task leaves no result, a failed result carrying the chosen bucket and key is
        // returned instead, so the batch keeps one entry per path.
        if (result == null) {
            result = new OssResult(path, mEndPoint, bucketName, objectKey);
            result.setErrorMessage("not uploaded");
        }
        return result;
    }

    private static String createValue(KeyConfigValueCreator creator, String path) {
        if (creator == null) {
            return null;
        }
        try {
            return creator.valueCreate(path);
        } catch (RuntimeException e) {
            Timber.w(e, "oss value creator failed for %s", path);
            return null;
        }
    }

    private OssSTSAuthData fetchAuthData() throws IOException {
        // A null or unparseable URL (HttpUrl.parse returns null for anything that is not a valid
        // http or https URL) fails with an IOException, which runBatch records as authError.
        HttpUrl url = mStsAccessUrl == null ? null : HttpUrl.parse(mStsAccessUrl);
        if (url == null) {
            throw new IOException("bad STS url: " + mStsAccessUrl);
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        // addQueryParameter appends, so these pairs are added after any query already present in
        // the URL.
        Map<String, String> query = mStsAuthRequest == null ? null : mStsAuthRequest.queryMap();
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String method = mStsAuthRequest == null ? null : mStsAuthRequest.method();
        // A missing method means GET; any other is upper-cased with Locale.US, so "post" becomes
        // "POST".
        method = TextUtils.isEmpty(method) ? "GET" : method.toUpperCase(Locale.US);
        Object body = mStsAuthRequest == null ? null : mStsAuthRequest.body();
        RequestBody requestBody = null;
        // Methods for which OkHttp requires a body always get one, an empty one if none was given.
        // Other methods get a body only when one was supplied and the method is not GET or HEAD: a
        // DELETE with a body sends it, while a GET with a body drops it.
        if (needsBody(method) || (body != null && !"GET".equals(method) && !"HEAD".equals(method))) {
            requestBody = toRequestBody(body);
        }
        Request.Builder requestBuilder = new Request.Builder()
                .url(urlBuilder.build())
                .method(method, requestBody);
        Map<String, String> headers = mStsAuthRequest == null ? null : mStsAuthRequest.headers();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header() replaces rather than adds, and a null value is sent as an empty string
                // because OkHttp rejects null header values.
                requestBuilder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // try-with-resources closes the response on every path, including the thrown ones.
        try (Response response = client().newCall(requestBuilder.build()).execute()) {
            // A non-2xx status becomes an IOException, whose text ends up in each file's error
            // message.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            ResponseBody responseBody = response.body();
            String content = responseBody == null ? "" : responseBody.string();
            if (mStsAuthDecoder != null) {
                return mStsAuthDecoder.decode(content);
            }
            // Gson returns null for an empty body, which runBatch reports as having no
            // credentials.
            return new Gson().fromJson(content, OssSTSAuthData.class);
        }
    }

    private static boolean needsBody(String method) {
        // Matches OkHttp's list of methods that must carry a request body.
        return "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)
                || "PROPPATCH".equals(method) || "REPORT".equals(method);
    }

    /**
     * A RequestBody passes through, a byte[] is sent as octet-stream, a String as JSON text
     * unchanged, and anything else is serialized by Gson. A null body becomes an empty body with
     * no content type.
     */
    private static RequestBody toRequestBody(Object body) {
        if (body == null) {
            return RequestBody.create(null, new byte[0]);
        }
        if (body instanceof RequestBody) {
            return (RequestBody) body;
        }
        if (body instanceof byte[]) {
            return RequestBody.create(OCTET_STREAM, (byte[]) body);
        }
        if (body instanceof String) {
            return RequestBody.create(JSON, (String) body);
        }
        return RequestBody.create(JSON, new Gson().toJson(body));
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    private void broadcastEach(OssResult result) {
        // The action depends on the result's success, and DefaultTaskReceiver builds each action
        // string from the context.
        Intent intent = new Intent(result.isSuccess()
                ? DefaultTaskReceiver.actionEachSuccess(mContext)
                : DefaultTaskReceiver.actionEachError(mContext));
        // setPackage limits delivery to this app's own receivers.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(DefaultTaskReceiver.EXTRA_FILE_PATH, result.getFilePath());
        // This putExtra overload requires OssResult to be Parcelable or Serializable.
        intent.putExtra(DefaultTaskReceiver.EXTRA_RESULT, result);
        mContext.sendBroadcast(intent);
    }

    private void broadcastBatch(List<OssResult> results) {
        ArrayList<OssResult> successes = new ArrayList<>();
        for (OssResult result : results) {
            if (result.isSuccess()) {
                successes.add(result);
            }
        }
        // With 3 results and 0 successes, all-error carries all 3; with 3 results and 1 success,
        // all-complete carries only that 1; with 0 results, all-complete carries an empty list.
        boolean allFailed = !results.isEmpty() && successes.isEmpty();
        Intent intent = new Intent(allFailed
                ? DefaultTaskReceiver.actionAllError(mContext)
                : DefaultTaskReceiver.actionAllComplete(mContext));
        intent.setPackage(mContext.getPackageName());
        // results is typed as List, so it is copied into an ArrayList to be put as an extra.
        intent.putExtra(DefaultTaskReceiver.EXTRA_RESULTS, allFailed ? new ArrayList<>(results) : successes);
        mContext.sendBroadcast(intent);
        // For example, with total 3 and 1 succeeded, the title shows the failed count over the
        // total, 2/3.
        showFinished(results.size(), successes.size());
    }

    private NotificationManager notificationManager() {
        // Returns null when notifications are off, which turns every notification helper into a
        // no-op.
        if (!mEnableNotification) {
            return null;
        }
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only when it is missing, on Android O and later, where a
        // notification posted without a channel is not shown.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    private void showProgress(int index, int total, int percent) {
        NotificationManager manager = notificationManager();
        if (manager == null) {
            return;
        }
        // setOnlyAlertOnce keeps the repeated progress updates from alerting the user again each
        // time.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle("正在上传 " + (index + 1) + "/" + total)
                .setProgress(100, percent, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        notify(manager, builder);
    }

    private void showFinished(int total, int succeeded) {
        NotificationManager manager = notificationManager();
        if (manager == null) {
            return;
        }
        // An empty batch (0 of 0) and a fully successful one both get the completed title.
        String title = succeeded == total ? "上传完成" : "上传失败 " + (total - succeeded) + "/" + total;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                .setContentTitle(title)
                .setAutoCancel(true);
        notify(manager, builder);
    }

    private void notify(NotificationManager manager, NotificationCompat.Builder builder) {
        try {
            // Reusing mNotificationId makes each call replace this manager's previous
            // notification.
            manager.notify(mNotificationId, builder.build());
        } catch (SecurityException e) {
            // no permission to post notifications: the upload goes on without them
            Timber.w(e, "oss upload notification not shown");
        }
    }

    private void cancelNotification() {
        NotificationManager manager = notificationManager();
        if (manager != null) {
            manager.cancel(mNotificationId);
        }
    }

    public static class Builder {
        private final Activity mActivity;
        private String mStsAccessUrl;
        private OssSTSAuthRequest mStsAuthRequest;
        private OssSTSAuthDecoder mStsAuthDecoder;
        private String mEndPoint;
        private KeyConfigValueCreator mBucketNameCreator;
        private KeyConfigValueCreator mObjectKeyCreator;
        private boolean mEnableNotification;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        /**
         * URL of the app server's STS endpoint (http or https).
         */
        public Builder ossSTSAccessUrl(String url) {
            mStsAccessUrl = url;
            return this;
        }

        public Builder ossSTSAuthRequest(OssSTSAuthRequest request) {
            mStsAuthRequest = request;
            return this;
        }

        /**
         * Without a decoder the body is read as a bare OssSTSAuthData JSON object.
         */
        public Builder ossSTSAuthDecoder(OssSTSAuthDecoder decoder) {
            mStsAuthDecoder = decoder;
            return this;
        }

        /**
         * The OSS region endpoint, e.g. https://oss-cn-beijing.aliyuncs.com; without a scheme https
         * is used.
         */
        public Builder ossEndPoint(String endPoint) {
            mEndPoint = endPoint;
            return this;
        }

        public Builder ossBucketNameValueCreator(KeyConfigValueCreator creator) {
            mBucketNameCreator = creator;
            return this;
        }

        public Builder ossObjectKeyValueCreator(KeyConfigValueCreator creator) {
            mObjectKeyCreator = creator;
            return this;
        }

        /**
         * Shows upload progress in a notification. Off by default.
         */
        public Builder enableNotification(boolean enable) {
            mEnableNotification = enable;
            return this;
        }

        /**
         * No field is checked here; a missing STS URL surfaces later as an authentication failure
         * for every file.
         */
        public OssUploadManager builder() {
            return new OssUploadManager(this);
        }
    }
}
