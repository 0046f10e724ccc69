/*
 * Routes four app-private broadcast actions to overridable callbacks. register builds one
 * IntentFilter with all four package-prefixed actions and registers this receiver on the
 * application context. onReceive rebuilds each action name from the delivering context and
 * compares it with the incoming one. It then unpacks the extras through readResult or readResults
 * and calls the matching callback. mRegistered is the only state; it makes repeated register and
 * unregister calls no-ops, so each instance is registered at most once at a time.
 */
package com.dravator.xinhuasdk.ossUpload.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Receives the results OssUploadManager broadcasts inside this app and hands them to the four
 * callbacks, on the main thread. Per file: onTaskEachSuccess or onTaskEachError. Per batch, once
 * every file is done: onTaskAllComplete with the successful results in upload order when at least
 * one file succeeded, otherwise onTaskAllError with every result.
 * <p>
 * Subclasses override the callbacks; register before the upload starts and unregister when done.
 */
public class DefaultTaskReceiver extends BroadcastReceiver {

    /**
     * Package-private suffixes; code elsewhere gets the full names from the action methods, which
     * prepend the package name, so package com.app gives com.app.ossUpload.TASK_EACH_SUCCESS.
     */
    static final String ACTION_SUFFIX_EACH_SUCCESS = ".ossUpload.TASK_EACH_SUCCESS";
    static final String ACTION_SUFFIX_EACH_ERROR = ".ossUpload.TASK_EACH_ERROR";
    static final String ACTION_SUFFIX_ALL_COMPLETE = ".ossUpload.TASK_ALL_COMPLETE";
    static final String ACTION_SUFFIX_ALL_ERROR = ".ossUpload.TASK_ALL_ERROR";

    /**
     * EXTRA_FILE_PATH holds a String and EXTRA_RESULT one OssResult, both read for the per-file
     * actions; EXTRA_RESULTS holds a serializable List of OssResult, read for the two batch
     * actions.
     */
    public static final String EXTRA_FILE_PATH = "ossUpload.filePath";
    public static final String EXTRA_RESULT = "ossUpload.result";
    public static final String EXTRA_RESULTS = "ossUpload.results";

    /**
     * True from a successful register until unregister.
     */
    private boolean mRegistered;

    /**
     * Actions carry the package name, so two apps built from this code never see each other's
     * uploads.
     */
    public static String actionEachSuccess(Context context) {
        return context.getPackageName() + ACTION_SUFFIX_EACH_SUCCESS;
    }

    public static String actionEachError(Context context) {
        return context.getPackageName() + ACTION_SUFFIX_EACH_ERROR;
    }

    public static String actionAllComplete(Context context) {
        return context.getPackageName() + ACTION_SUFFIX_ALL_COMPLETE;
    }

    public static String actionAllError(Context context) {
        return context.getPackageName() + ACTION_SUFFIX_ALL_ERROR;
    }

    /**
     * Registering twice is ignored.
     */
    public void register(Context context) {
        if (mRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(actionEachSuccess(context));
        filter.addAction(actionEachError(context));
        filter.addAction(actionAllComplete(context));
        filter.addAction(actionAllError(context));
        // Uses the application context when there is one, so registration is not tied to an
        // Activity passed in; unregister picks the same context the same way, so the pair matches.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // From API 33 registerReceiver takes an export flag; RECEIVER_NOT_EXPORTED lets only this
        // app deliver these actions here. Older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(this, filter);
        }
        // Set only after registerReceiver returns, so if it throws, the flag stays false and
        // register can be tried again.
        mRegistered = true;
    }

    /**
     * Safe to call when not registered.
     */
    public void unregister(Context context) {
        if (!mRegistered) {
            return;
        }
        // Cleared before the system call, so even when unregisterReceiver throws, the instance
        // counts as unregistered and a later register goes through.
        mRegistered = false;
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            appContext.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Timber.w(e, "oss upload receiver was not registered");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action is ignored without any callback.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        // The names are rebuilt from the delivering context, which yields the same package prefix
        // used in register; an action matching none of the four calls nothing.
        if (action.equals(actionEachSuccess(context))) {
            onTaskEachSuccess(intent.getStringExtra(EXTRA_FILE_PATH), readResult(intent));
        } else if (action.equals(actionEachError(context))) {
            onTaskEachError(intent.getStringExtra(EXTRA_FILE_PATH), readResult(intent));
        } else if (action.equals(actionAllComplete(context))) {
            onTaskAllComplete(readResults(intent));
        } else if (action.equals(actionAllError(context))) {
            onTaskAllError(readResults(intent));
        }
    }

    /**
     * The default callbacks only log. result is null when the extra is missing or is not an
     * OssResult.
     */
    public void onTaskEachSuccess(String filePath, OssResult result) {
        Timber.d("oss upload success: %s", filePath);
    }

    public void onTaskEachError(String filePath, OssResult result) {
        Timber.w("oss upload failed: %s, %s", filePath, result);
    }

    /**
     * readResults never passes null, only a possibly empty list; the null check covers direct
     * calls.
     */
    public void onTaskAllComplete(List<OssResult> ossResults) {
        Timber.d("oss upload complete: %d file(s)", ossResults == null ? 0 : ossResults.size());
    }

    public void onTaskAllError(List<OssResult> ossResults) {
        Timber.w("oss upload failed for every file");
    }

    /**
     * Returns null when the extra is absent or holds another type.
     */
    private static OssResult readResult(Intent intent) {
        Serializable value = intent.getSerializableExtra(EXTRA_RESULT);
        return value instanceof OssResult ? (OssResult) value : null;
    }

    /**
     * Never returns null; order is kept and non-OssResult elements are dropped, so a list of three
     * with one String in it yields two results.
     */
    private static List<OssResult> readResults(Intent intent) {
        List<OssResult> results = new ArrayList<>();
        Serializable value = intent.getSerializableExtra(EXTRA_RESULTS);
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                if (o instanceof OssResult) {
                    results.add((OssResult) o);
                }
            }
        }
        return results;
    }
}
