// Stand-in for the update-app library, in the patched form this app targets (not served by any registry here): only the members this app calls.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Checks for a new version through the app's {@link HttpManager}; when the answer says there is
 * one, shows a dialog with the update log and, on confirm, downloads the APK through the same
 * HttpManager with a progress dialog, then opens the installer. A forced update can't be
 * dismissed.
 */
public class UpdateAppManager {
    private static final String TAG = "UpdateAppManager";
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final int mThemeColor;
    private final String mBtnText;

    private UpdateAppManager(Builder builder) {
        this.mActivity = builder.activity;
        this.mHttpManager = builder.httpManager;
        this.mUpdateUrl = builder.updateUrl;
        this.mThemeColor = builder.themeColor;
        this.mBtnText = builder.btnText;
    }

    public void update() {
        if (mActivity == null || mHttpManager == null) {
            Log.w(TAG, "update() needs an activity and an HttpManager");
            return;
        }
        mHttpManager.async(mUpdateUrl == null ? "" : mUpdateUrl, new HttpManager.Callback() {
            @Override
            public void onResponse(UpdateAppBean updateAppBean) {
                if (updateAppBean != null && updateAppBean.isUpdate() && isActivityAlive()) {
                    showUpdateDialog(updateAppBean);
                }
            }

            @Override
            public void onError(String error) {
                Log.d(TAG, "no update: " + error);
            }
        });
    }

    private boolean isActivityAlive() {
        return !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    /**
     * Shows a plain AlertDialog, and download() below uses a ProgressDialog; the library shows its
     * own update dialog fragment and downloads the APK in its download service with a
     * notification.
     */
    private void showUpdateDialog(final UpdateAppBean bean) {
        String title = !TextUtils.isEmpty(bean.getUpdateTitle()) ? bean.getUpdateTitle()
                : "发现新版本" + (TextUtils.isEmpty(bean.getNewVersion()) ? "" : " " + bean.getNewVersion());
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(bean.getUpdateLog())
                .setCancelable(!bean.isConstraint())
                .setPositiveButton(TextUtils.isEmpty(mBtnText) ? "立即升级" : mBtnText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                download(bean);
                            }
                        });
        if (!bean.isConstraint()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        if (mThemeColor != 0) {
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positive != null) {
                positive.setTextColor(mThemeColor);
            }
        }
    }

    private void download(final UpdateAppBean bean) {
        String url = bean.getApkFileUrl();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(mActivity, "下载地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = mActivity.getCacheDir();
        }
        String fileName = apkName(url);
        final ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(!bean.isConstraint());
        progressDialog.setCanceledOnTouchOutside(false);

        mHttpManager.download(url, dir.getPath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                if (isActivityAlive()) {
                    progressDialog.show();
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                progressDialog.setProgress(Math.round(progress * 100));
            }

            @Override
            public void onError(String error) {
                dismiss(progressDialog);
                if (isActivityAlive()) {
                    Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(File file) {
                dismiss(progressDialog);
                install(file);
            }
        });
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static String apkName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            return "update.apk";
        }
        return name.endsWith(".apk") ? name : name + ".apk";
    }

    /**
     * Opens the package installer for the file, through a FileProvider with authority
     * "&lt;package&gt;.fileProvider" on Android 7 and later.
     */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, APK_MIME);
            mActivity.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Log.w(TAG, "cannot open installer for " + file, e);
            Toast.makeText(mActivity, "安装包已下载到 " + file.getPath(), Toast.LENGTH_LONG).show();
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private int themeColor;
        private String btnText;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
