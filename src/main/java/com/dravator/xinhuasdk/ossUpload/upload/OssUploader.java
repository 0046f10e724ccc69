/*
 * Uploads one file with one synchronous PUT per upload call. It checks the file, bucket and key,
 * and endpoint in that order, then builds the object URL and signs the request. It executes the
 * request through the given OkHttpClient and reports through the two listeners. The state listener
 * sees onUploadPrepare first, then onUploadIng only when a request is about to be sent.
 * ProgressFileBody reports percentages while the body is written, and 100 comes only after a 2xx
 * response. mCall and mPaused are the state shared with pause, which may run on another thread.
 */
package com.dravator.xinhuasdk.ossUpload.upload;

import android.text.TextUtils;

import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthData;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;

/**
 * Uploads one file to Aliyun OSS with a PutObject request (PUT scheme://bucket.host/key), signed
 * with the STS credentials in the OSS header signature:
 * Authorization: OSS AccessKeyId:base64(hmac-sha1(AccessKeySecret, StringToSign)), where
 * StringToSign = "PUT\n" + Content-MD5 + "\n" + Content-Type + "\n" + Date + "\n"
 * + "x-oss-security-token:" + token + "\n" + "/" + bucket + "/" + key.
 * Without an access key pair the request goes out unsigned.
 * <p>
 * upload runs synchronously on the calling thread, so call it off the main thread. Every call ends
 * in exactly one onUploadSuccess or onUploadError.
 */
public class OssUploader implements Uploader<OssUploadInfo> {

    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";
    /**
     * DOTALL lets the message span lines, and the lazy group stops at the first closing tag.
     */
    private static final Pattern OSS_ERROR_MESSAGE = Pattern.compile("<Message>(.*?)</Message>", Pattern.DOTALL);

    private final OkHttpClient mClient;
    private UploadProgressListener mProgressListener;
    private UploadStateListener mStateListener;
    /**
     * Volatile because pause reads and writes these from a thread other than the uploading one.
     */
    private volatile Call mCall;
    private volatile boolean mPaused;

    public OssUploader(OkHttpClient client) {
        mClient = client;
    }

    @Override
    public void setUploadProgressListener(UploadProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    public void setUploadStateListener(UploadStateListener listener) {
        mStateListener = listener;
    }

    @Override
    public void upload(OssUploadInfo info) {
        // Each call starts unpaused; pause only affects the call in progress.
        mPaused = false;
        OssResult result = new OssResult(info.getFilePath(), info.getEndPoint(), info.getBucketName(),
                info.getObjectKey());
        if (mStateListener != null) {
            mStateListener.onUploadPrepare();
        }

        String filePath = info.getFilePath();
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        // Checks run before any network work, and errorCode 0 marks that no response exists.
        if (file == null || !file.isFile() || !file.canRead()) {
            fail(result, 0, "file not readable: " + filePath);
            return;
        }
        if (TextUtils.isEmpty(info.getBucketName()) || TextUtils.isEmpty(info.getObjectKey())) {
            fail(result, 0, "no bucket name or object key for " + filePath);
            return;
        }
        // Null when the endpoint is empty or unparsable, or when the builder rejects the host or
        // key.
        HttpUrl objectUrl = objectUrl(info.getEndPoint(), info.getBucketName(), info.getObjectKey());
        if (objectUrl == null) {
            fail(result, 0, "bad endpoint: " + info.getEndPoint());
            return;
        }
        // Recorded before sending, so a failed result still carries the intended URL.
        result.setCompleteResultUrl(objectUrl.toString());

        String contentType = contentType(file.getName());
        // The same date string goes into the header and into the string to sign; OSS recomputes
        // the signature from the header, so the two must match exactly.
        String date = httpDate();
        Request.Builder builder = new Request.Builder()
                .url(objectUrl)
                .put(new ProgressFileBody(file, MediaType.parse(contentType)))
                .header("Date", date)
                .header("Content-Type", contentType);
        OssSTSAuthData auth = info.getAuthData();
        if (auth != null && !TextUtils.isEmpty(auth.getAccessKeyId())
                && !TextUtils.isEmpty(auth.getAccessKeySecret())) {
            // The empty second line stands for the absent Content-MD5; the line order follows the
            // StringToSign format.
            StringBuilder toSign = new StringBuilder()
                    .append("PUT\n")
                    .append('\n')   // no Content-MD5
                    .append(contentType).append('\n')
                    .append(date).append('\n');
            // The token is sent as a header and also signed as a canonical header, but only when
            // present.
            if (!TextUtils.isEmpty(auth.getSecurityToken())) {
                builder.header("x-oss-security-token", auth.getSecurityToken());
                toSign.append("x-oss-security-token:").append(auth.getSecurityToken()).append('\n');
            }
            // Canonical resource, e.g. bucket b and key img/1.jpg give /b/img/1.jpg.
            toSign.append('/').append(info.getBucketName()).append('/').append(info.getObjectKey());
            // HMAC-SHA1 keyed with the secret yields a 20-byte digest, sent as base64.
            String signature = ByteString.encodeUtf8(toSign.toString())
                    .hmacSha1(ByteString.encodeUtf8(auth.getAccessKeySecret()))
                    .base64();
            builder.header("Authorization", "OSS " + auth.getAccessKeyId() + ":" + signature);
        }

        if (mStateListener != null) {
            mStateListener.onUploadIng();
        }
        // The call is published before mPaused is read, which pairs with pause setting the flag
        // before it reads mCall.
        Call call = mClient.newCall(builder.build());
        mCall = call;
        // A pause that ran after the reset but before mCall was set found no call to cancel; the
        // check here still cancels it, so execute throws and the error reads "paused".
        if (mPaused) {
            call.cancel();
        }
        // try-with-resources closes the response, including after errorMessage has read its body.
        try (Response response = call.execute()) {
            if (response.isSuccessful()) {
                result.setSuccess(true);
                // On success errorCode carries the HTTP status.
                result.setErrorCode(response.code());
                if (mProgressListener != null) {
                    mProgressListener.onProgress(100);
                }
                if (mStateListener != null) {
                    mStateListener.onUploadSuccess(result);
                }
            } else {
                fail(result, response.code(), errorMessage(response));
            }
        } catch (IOException e) {
            // IOException covers both network failure and cancellation; mPaused tells them apart.
            fail(result, 0, mPaused ? "paused" : String.valueOf(e));
        } finally {
            // Cleared so a later pause cannot cancel a call that has already finished.
            mCall = null;
        }
    }

    @Override
    public void pause() {
        // The flag is set before mCall is read; with upload's opposite order, at least one side
        // sees the other, so the call is cancelled either here or in upload.
        mPaused = true;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    private void fail(OssResult result, int code, String message) {
        result.setSuccess(false);
        result.setErrorCode(code);
        result.setErrorMessage(message);
        if (mStateListener != null) {
            mStateListener.onUploadError(result);
        }
    }

    /**
     * "https://oss-cn-beijing.aliyuncs.com" with bucket "b" and key "img/1.jpg" gives
     * https://b.oss-cn-beijing.aliyuncs.com/img/1.jpg; a custom domain "https://cdn.example" gives
     * https://cdn.example/img/1.jpg. An endpoint without a scheme is taken as https.
     */
    static HttpUrl objectUrl(String endPoint, String bucketName, String objectKey) {
        if (TextUtils.isEmpty(endPoint)) {
            return null;
        }
        String withScheme = endPoint.contains("://") ? endPoint : "https://" + endPoint;
        HttpUrl base = HttpUrl.parse(withScheme);
        if (base == null) {
            return null;
        }
        try {
            // As the OSS SDK does: only an OSS service endpoint gets the bucket in front; any
            // other host is a custom domain (CNAME) bound to the bucket and takes the key as is.
            boolean service = base.host().endsWith(".aliyuncs.com") || base.host().endsWith(".aliyun-inc.com");
            // The port carries over, and addPathSegments splits the key on '/' and encodes each
            // segment, so img/1.jpg becomes two path segments.
            return new HttpUrl.Builder()
                    .scheme(base.scheme())
                    .host(service ? bucketName + "." + base.host() : base.host())
                    .port(base.port())
                    .addPathSegments(objectKey)
                    .build();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String contentType(String fileName) {
        // Locale.US keeps extension lowercasing independent of the device locale, so IMG.JPG gives
        // jpg and maps to image/jpeg.
        String lower = fileName.toLowerCase(Locale.US);
        int dot = lower.lastIndexOf('.');
        // A name without a dot gives an empty extension and falls to the default branch;
        // archive.tar.gz gives gz.
        String ext = dot < 0 ? "" : lower.substring(dot + 1);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "bmp":
                return "image/bmp";
            case "heic":
                return "image/heic";
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "mov":
                return "video/quicktime";
            case "avi":
                return "video/x-msvideo";
            case "mp3":
                return "audio/mpeg";
            case "aac":
                return "audio/aac";
            case "amr":
                return "audio/amr";
            default:
                // Falls back to the JDK's name-based map, and to application/octet-stream when
                // that finds nothing.
                String guessed = URLConnection.guessContentTypeFromName(fileName);
                return TextUtils.isEmpty(guessed) ? DEFAULT_CONTENT_TYPE : guessed;
        }
    }

    private static String httpDate() {
        // RFC 1123 date in GMT with English names from Locale.US; a new formatter per call,
        // because SimpleDateFormat keeps mutable state.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static String errorMessage(Response response) {
        // The body can be read only once, so it is kept for both the match and the fallback.
        String body = "";
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            try {
                body = responseBody.string();
            } catch (IOException ignored) {
                // the status line is enough
            }
        }
        // An OSS XML error body such as <Message>Access denied</Message> yields just "Access
        // denied".
        Matcher matcher = OSS_ERROR_MESSAGE.matcher(body);
        if (matcher.find()) {
            return matcher.group(1);
        }
        // Otherwise, e.g. "HTTP 403 Forbidden: " plus at most the first 200 characters of the
        // body.
        String message = "HTTP " + response.code() + " " + response.message();
        if (!TextUtils.isEmpty(body)) {
            message += ": " + (body.length() > 200 ? body.substring(0, 200) : body);
        }
        return message;
    }

    /**
     * Streams the file and reports the percentage written whenever it changes.
     */
    private final class ProgressFileBody extends RequestBody {
        private final File mFile;
        private final MediaType mContentType;

        ProgressFileBody(File file, MediaType contentType) {
            mFile = file;
            mContentType = contentType;
        }

        @Override
        public MediaType contentType() {
            return mContentType;
        }

        @Override
        public long contentLength() {
            // A known length lets OkHttp send Content-Length instead of a chunked body.
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            long written = 0;
            int lastPercent = -1;
            Buffer buffer = new Buffer();
            try (Source source = Okio.source(mFile)) {
                long read;
                // Copies at most 8192 bytes per pass through one reused buffer.
                while ((read = source.read(buffer, 8192)) != -1) {
                    sink.write(buffer, read);
                    written += read;
                    // Long arithmetic avoids overflow on large files; e.g. total 20000 gives 40
                    // after 8192 bytes, 81 after 16384, and 100 after 20000, which the next step
                    // caps at 99.
                    int percent = total <= 0 ? 100 : (int) (written * 100 / total);
                    // 100 is reported only once the server has answered.
                    percent = Math.min(percent, 99);
                    // Only changed values are reported, so a large file produces at most 100
                    // calls.
                    if (percent != lastPercent && mProgressListener != null) {
                        lastPercent = percent;
                        mProgressListener.onProgress(percent);
                    }
                }
            }
        }
    }
}
