// Stand-in for the RxDownload4 library (not served by any registry here): only the members this app calls.
package zlc.season.rxdownload4;

import android.app.Application;
import android.os.Environment;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.utils.HttpUtilKt;

/**
 * Kotlin file-level functions of the library, as static methods. {@link #download} fetches the
 * task's url with OkHttp into {@link #file(Task)}: the body goes to a ".download" file next to it,
 * which is renamed when complete, so the target file only exists once fully written.
 */
public final class RxDownloadKt {
    private static final long PROGRESS_INTERVAL_MS = 200;
    private static final String TMP_SUFFIX = ".download";
    private static volatile OkHttpClient sClient;

    private RxDownloadKt() {
    }

    /**
     * Emits progress while downloading and completes when the file is saved. A file already
     * saved for the task is not fetched again. Cancelling stops the transfer.
     */
    public static Flowable<Progress> download(final Task task) {
        return Flowable.create(new FlowableOnSubscribe<Progress>() {
            @Override
            public void subscribe(FlowableEmitter<Progress> emitter) throws Exception {
                File target = file(task);
                if (target.exists()) {
                    emitter.onNext(new Progress(target.length(), target.length()));
                    emitter.onComplete();
                    return;
                }
                File dir = target.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                File tmp = new File(target.getPath() + TMP_SUFFIX);
                final Call call = client().newCall(new Request.Builder().url(task.getUrl()).build());
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + task.getUrl());
                    }
                    long total = body.contentLength();
                    long written = 0;
                    long lastReport = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            if (emitter.isCancelled()) {
                                return;
                            }
                            out.write(buffer, 0, read);
                            written += read;
                            long now = SystemClock.elapsedRealtime();
                            if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                                lastReport = now;
                                emitter.onNext(new Progress(written, total));
                            }
                        }
                    }
                    if (total > 0 && written != total) {
                        throw new IOException("Incomplete download: " + written + " of " + total + " bytes");
                    }
                    if (!tmp.renameTo(target)) {
                        throw new IOException("Cannot rename " + tmp + " to " + target);
                    }
                    emitter.onNext(new Progress(written, written));
                    emitter.onComplete();
                } catch (IOException e) {
                    tmp.delete();
                    if (!emitter.isCancelled()) {
                        throw e;
                    }
                }
            }
        }, BackpressureStrategy.LATEST);
    }

    /**
     * Where the task's file is saved.
     */
    public static File file(Task task) {
        return new File(task.getSavePath(), task.getSaveName());
    }

    /**
     * Where the file of a task made from the url alone is saved: its name taken from the url, in
     * the default download directory.
     */
    public static File file(String url) {
        String name = HttpUtilKt.getFileNameFromUrl(url);
        return file(new Task(url, name, name, defaultSavePath(), ""));
    }

    /**
     * Removes the task's saved file and any partial download.
     */
    public static void delete(Task task) {
        File target = file(task);
        target.delete();
        new File(target.getPath() + TMP_SUFFIX).delete();
    }

    private static OkHttpClient client() {
        if (sClient == null) {
            synchronized (RxDownloadKt.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient();
                }
            }
        }
        return sClient;
    }

    /**
     * The app's external Downloads directory, or the public one when there is no app context.
     */
    private static String defaultSavePath() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            File dir = app == null ? null : app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null) {
                return dir.getPath();
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // fall through to the public directory
        }
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }
}
