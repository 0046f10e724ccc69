/*
 * Connects the update_app library's HttpManager to this app's backend. async calls the
 * version-check API and turns the reply into an UpdateAppBean. download fetches the APK with
 * RxDownload4 and reports progress. In both pipelines the work is subscribed on the io scheduler,
 * and results reach the given callback on the main thread.
 */
package com.dravator.base.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;
import com.dravator.base.base.BaseApplication;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.BaseApi;
import com.dravator.base.model.entity.config.CheckVersionData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.task.Task;

public class CheckVersionUtil implements HttpManager {
  @Override
  public void async(@NonNull String url, @NonNull Callback callBack) {
    // The request body is a BaseParam built from the application, and the url argument does not
    // take part. A failed request is resubscribed up to two more times by RetryWithDelay before
    // onError sees it.
    BaseApplication.getInstance()
        .getAppComponent()
        .repositoryManager()
        .obtainRetrofitService(BaseApi.class)
        .checkVersion(new BaseParam<>(BaseApplication.getInstance()))
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(2, 1))
        .
            doOnSubscribe(disposable -> {
            }).subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .subscribe(new Observer<BaseResponse<CheckVersionData>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseResponse<CheckVersionData> response) {
            // There are three outcomes: success with data goes to onResponse, success without data
            // reports a "no new version" message, and a non-success response passes on the
            // server's message.
            if (response.isSuccess()) {
              UpdateAppBean update = new UpdateAppBean();
              if (response.getData() != null) {
                CheckVersionData data = response.getData();
                // The flag is inverted, so noUpdate false means an update is offered.
                // isForceUpdate becomes the library's constraint flag.
                update.setUpdate(!data.isNoUpdate());
                update.setUpdateTitle(data.getTitle());
                update.setApkFileUrl(data.getDownloadUrl());
                update.setUpdateLog(data.getContent());
                update.setConstraint(data.isForceUpdate());
                update.setNewVersion(data.getVersionCode());
                callBack.onResponse(update);
              } else {
                callBack.onError("暂无新版本");
              }
            } else {
              callBack.onError(response.getMessage());
            }
          }

          @Override
          public void onError(Throwable e) {
            // Transport or parsing failures that remain after the retries report a null message,
            // unlike the server-side failures above.
            callBack.onError(null);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  public void download(@NonNull String url, @NonNull String path, @NonNull String fileName,
                       @NonNull FileCallback callback) {
    // With an empty url the method returns before any callback method runs, so onBefore is not
    // called either.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    Task task = new Task(url, DownloadUtil.getDownloadTaskName(url),
        fileName, path, "");
    // Removes whatever RxDownload4 holds for this task, so the APK is downloaded again rather than
    // reused.
    RxDownloadKt.delete(task);

    // The later subscribeOn(mainThread) makes onBefore run on the main thread, while the earlier
    // subscribeOn(io) keeps the download on io. Multiplying by 1.0f forces float division, so 512
    // of 1024 bytes gives 0.5. On completion the task's file is passed to onResponse.
    RxDownloadKt.download(task).subscribeOn(Schedulers.io())
        .doOnSubscribe(subscription -> callback.onBefore())
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(progress -> callback.onProgress(1.0f * progress.getDownloadSize() / progress.getTotalSize(), progress.getTotalSize()),
            throwable -> callback.onError(throwable.getMessage()),
            () -> callback.onResponse(RxDownloadKt.file(task)));

  }
}
