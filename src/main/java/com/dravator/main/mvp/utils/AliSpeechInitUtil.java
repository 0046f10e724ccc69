/*
 * Requests a speech-service token from the backend through the app's Retrofit repository and hands
 * the result to a TokenLoaderCallBack. The request runs on an RxJava io thread, and the observer
 * runs on the Android main thread, where it turns the response into a Token or an error callback.
 */
package com.dravator.main.mvp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.base.base.BaseResponse;
import com.dravator.intelligentspeech.token.Token;
import com.dravator.intelligentspeech.token.TokenLoaderCallBack;
import com.dravator.main.mvp.model.api.NewsService;
import com.dravator.main.mvp.model.entity.news.BroadCastTokenData;
import com.dravator.xinhuasdk.base.App;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Fetches the speech-service token for the built-in token loader (MainActivity.initSpeech).
 */
public class AliSpeechInitUtil {

    private AliSpeechInitUtil() {
    }

    /**
     * Asks the backend (NewsService.voiceBroadcastToken) for a new token and reports it on the
     * main thread. A failed request, an unsuccessful response or an empty token is reported as
     * onTokenLoadError. The context's Application must be an App.
     */
    public static void requestNewToken(final TokenLoaderCallBack callBack, Context context) {
        // With no callback there is nowhere to report, so no request is made.
        if (callBack == null) {
            return;
        }
        // Guards the cast below, which would otherwise throw ClassCastException; this error is
        // reported at once on the caller's thread, not on the main-thread path.
        if (context == null || !(context.getApplicationContext() instanceof App)) {
            callBack.onTokenLoadError();
            return;
        }
        ((App) context.getApplicationContext()).getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(NewsService.class)
                .voiceBroadcastToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<BroadCastTokenData>>() {
                    // The Disposable is not kept, so nothing here cancels the request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<BroadCastTokenData> response) {
                        BroadCastTokenData data = response.getData();
                        // All three must hold; for example, a successful response with token ""
                        // goes to the error branch. The app key and expire time are passed through
                        // unchecked.
                        if (response.isSuccess() && data != null && !TextUtils.isEmpty(data.getToken())) {
                            callBack.onTokenLoadSuccess(new Token(data.getAppKey(), data.getToken(), data.getExpireTime()));
                        } else {
                            Timber.w("voice token: %s", response.getMessage());
                            callBack.onTokenLoadError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers network and parse failures.
                        Timber.w(e, "voice token request failed");
                        callBack.onTokenLoadError();
                    }

                    // Each outcome has already been reported in onNext or onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
