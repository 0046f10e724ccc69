/*
 * Puts the recorder-based speech recognizer from NlsClient behind the WordRecognizer interface.
 * startRecognize asks for microphone permission through RxPermissions. It then takes the token
 * from the request parameters, or loads one through the TokenLoader. performRecognize builds a new
 * recognizer from those parameters and starts it. The SDK reports back through the
 * SpeechRecognizerWithRecorderCallback methods here: each event is dropped while isCancel is set,
 * otherwise it is passed on to the RecognizeCallback, on the activity's UI thread when an activity
 * is set, with message strings parsed by Gson into RecognizeInfo.
 */
package com.dravator.intelligentspeech.aWordRecognize.recognizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechRecognizerWithRecorder;
import com.alibaba.idst.util.SpeechRecognizerWithRecorderCallback;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeCallback;
import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeInfo;
import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeSimpleCallback;
import com.dravator.intelligentspeech.aWordRecognize.config.RecognizerRequestParam;
import com.dravator.intelligentspeech.token.Token;
import com.dravator.intelligentspeech.token.TokenLoader;
import com.dravator.intelligentspeech.token.TokenLoaderCallBack;

import io.reactivex.functions.Consumer;

/**
 * Acts as both the recognizer and the SDK listener: performRecognize passes this object to
 * createRecognizerWithRecorder, so every SDK event arrives in the overridden callback methods
 * below.
 */
public class AliWordRecognizer implements WordRecognizer<RecognizeInfo>, SpeechRecognizerWithRecorderCallback {
    /**
     * Used to build RxPermissions and to post callbacks to the UI thread; when null, callbacks run
     * on the thread the SDK calls from.
     */
    private Activity mContext;
    private RecognizerRequestParam mRecognizerRequestParam;
    /**
     * Target of all forwarded events; while it is null, events are silently dropped.
     */
    private RecognizeCallback<RecognizeInfo> mRecognizeSimpleCallback;

    /**
     * Created lazily, set to null by release, and created again by the next performRecognize, so a
     * recognizer can start again after release.
     */
    private NlsClient mClient;
    private Gson gson;
    /**
     * Only the latest session is kept; performRecognize stops the previous one before replacing
     * it.
     */
    private SpeechRecognizerWithRecorder mSpeechRecognizer;

    /**
     * Set only by cancelRecognize, so that events arriving during and after the stop are
     * swallowed; startRecognize, stopRecognize and release clear it.
     */
    private boolean isCancel;

    public AliWordRecognizer(Activity context,
                             RecognizerRequestParam recognizerRequestParam,
                             RecognizeSimpleCallback simpleCallback) {
        this.mContext = context;
        this.mRecognizerRequestParam = recognizerRequestParam;
        this.mRecognizeSimpleCallback = simpleCallback;
        // The client exists from construction on, although performRecognize checks again in case
        // release cleared it.
        initRecognizeClient();
    }

    private void initRecognizeClient() {
        if (mClient == null) {
            mClient = new NlsClient();
        }
    }

    /**
     * 开始识别
     */
    private void performRecognize(String token) {
        // A null or empty token returns without any callback, so a loader that yields an empty
        // token starts nothing. Next, the old session is stopped and a new recognizer is created
        // and configured from mRecognizerRequestParam. A null param or appKey throws
        // IllegalArgumentException through requireNonNull. The long silence values are narrowed to
        // int. Customization and vocabulary IDs are applied only when non-empty.
        if (TextUtils.isEmpty(token)) return;
        initRecognizeClient();
        // Stopping first keeps the earlier session from still running once the field points at the
        // new recognizer.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stop();
        }
        //初始化引擎
        mSpeechRecognizer = mClient.createRecognizerWithRecorder(this);
        //设置属性
        RecognizerRequestParam param = requireNonNull(mRecognizerRequestParam,
                "the recognizerRequestParam maybe null");
        //设置token
        mSpeechRecognizer.setToken(requireNonNull(token, "the token maybe null"));
        //设置项目id
        mSpeechRecognizer.setAppkey(requireNonNull(param.getAppKey(),
                "the appKey maybe null"));
        //设置是否开启逆文本规整
        mSpeechRecognizer.enableInverseTextNormalization(param.isEnableInverseTextNormalization());
        //设置是否自动加标点
        mSpeechRecognizer.enablePunctuationPrediction(param.isEnablePunctuationPrediction());
        //设置是否返回中间结果
        mSpeechRecognizer.enableIntermediateResult(param.isEnableIntermediateResult());
        //是否启用静音检测
        mSpeechRecognizer.enableVoiceDetection(param.isEnableVoiceDetection());
        //设置语音前端点静音时间
        mSpeechRecognizer.setMaxStartSilence((int) param.getMaxStartSilence());
        //设置语音后端点静音时间
        mSpeechRecognizer.setMaxEndSilence((int) param.getMaxEndSilence());
        //设置是否启用自学习
        if (!TextUtils.isEmpty(param.getCustomizationId())) {
            //设置自学习模型 ID:定制好的自学习模型 ID
            mSpeechRecognizer.setCustomizationId(param.getCustomizationId());
        }
        //设置是否启用定制热词
        if (!TextUtils.isEmpty(param.getVocabularyId())) {
            //设置热词 ID:定制好的vocabulary id
            mSpeechRecognizer.setVocabularyId(param.getVocabularyId());
        }
        //开始识别
        mSpeechRecognizer.start();
    }

    @Override
    public void setRecognizeCallback(RecognizeCallback<RecognizeInfo> callback) {
        // The posted Runnables read this field when they run, so an event queued before the swap
        // reaches the new callback.
        this.mRecognizeSimpleCallback = callback;
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is discarded.
     */
    @SuppressLint("CheckResult")
    @Override
    public void startRecognize() {
        // Clearing the flag first lets events from the new session through after an earlier
        // cancelRecognize.
        isCancel = false;
        // Created once per instance from the activity current at first start; a null activity
        // throws IllegalArgumentException here.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(requireNonNull(mContext,
                    "activity maybe null !!"));
        }
        // Emits true or false once the user answers; no error consumer is given to subscribe.
        rxPermissions.request("android.permission.RECORD_AUDIO")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // A denied permission ends the attempt with no callback to the listener.
                        if (aBoolean) {
                            //权限请求成功,开始加载token后再开始相关操作
                            RecognizerRequestParam param = requireNonNull(mRecognizerRequestParam,
                                    "the recognizerRequestParam maybe null");
                            // A token in the parameters wins; the TokenLoader is consulted only
                            // when this is null or empty.
                            String token = param.getToken();
                            if (TextUtils.isEmpty(token)) {
                                //判断tokenLoader是否为null
                                TokenLoader tokenLoader = param.getTokenLoader();
                                if (tokenLoader == null) {
                                    // This is thrown inside the subscriber's accept, so it goes
                                    // into RxJava's error path rather than out of startRecognize
                                    // to its caller.
                                    throw new IllegalArgumentException("tokenLoader and token all null !!!");
                                }
                                //开始加载token
                                tokenLoader.loadToken(new TokenLoaderCallBack() {
                                    @Override
                                    public void onTokenLoadSuccess(Token token) {
                                        // A null Token is ignored and nothing starts. The appKey
                                        // from the token is written into the shared parameters, so
                                        // it also applies to later sessions.
                                        if (token != null) {
                                            if (!TextUtils.isEmpty(token.getAppKey()) && mRecognizerRequestParam != null) {
                                                //使用 token 中返回的 appKey
                                                mRecognizerRequestParam.setAppKey(token.getAppKey());
                                            }
                                            //开始语音识别
                                            performRecognize(token.getToken());
                                        }
                                    }

                                    @Override
                                    public void onTokenLoadError() {
                                        // reported as a failed task; there is no SDK code for it
                                        onTaskFailed(null, -1);
                                    }
                                });
                            } else {
                                //开始语音识别
                                performRecognize(token);
                            }
                        }
                    }
                });
    }

    @Override
    public void stopRecognize() {
        // Unlike cancel, the flag stays false, so the final result and completion events the SDK
        // sends after stop are still delivered.
        isCancel = false;
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stop();
        }
    }

    @Override
    public void cancelRecognize() {
        // The flag is set before stop so that events raised by the stop itself are already
        // suppressed.
        isCancel = true;
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stop();
        }
    }

    @Override
    public void release() {
        // After this, mClient is null; a later startRecognize builds a new client in
        // performRecognize.
        isCancel = false;
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stop();
        }
        if (mClient != null) {
            //释放资源
            mClient.release();
            mClient = null;
        }
    }

    public Activity getContext() {
        return mContext;
    }

    /**
     * Only affects UI-thread posting once rxPermissions exists, because that object stays bound to
     * the activity given at first start.
     */
    public void setContext(Activity context) {
        this.mContext = context;
    }

    public RecognizerRequestParam getRecognizerRequestParam() {
        return mRecognizerRequestParam;
    }

    /**
     * Read again at the next startRecognize and performRecognize, so changes apply to the next
     * session only.
     */
    public void setRecognizerRequestParam(RecognizerRequestParam recognizerRequestParam) {
        this.mRecognizerRequestParam = recognizerRequestParam;
    }

    @Override
    public void onVoiceData(byte[] data, int size) {
        // The cancel flag is checked when the event arrives, not again inside the Runnable, so an
        // event posted just before cancelRecognize is still delivered.
        if (isCancel) return;
        // runOnUiThread runs the task at once if already on the UI thread, otherwise queues it;
        // without an activity the callback runs on the SDK's thread.
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRecognizeSimpleCallback != null) {
                        mRecognizeSimpleCallback.onVoiceData(data, size);
                    }
                }
            });
        } else {
            if (mRecognizeSimpleCallback != null) {
                mRecognizeSimpleCallback.onVoiceData(data, size);
            }
        }
    }

    @Override
    public void onVoiceVolume(int volume) {
        // Same cancel check and thread routing as onVoiceData; the volume value is passed through
        // unchanged.
        if (isCancel) return;
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRecognizeSimpleCallback != null) {
                        mRecognizeSimpleCallback.onVoiceVolume(volume);
                    }
                }
            });
        } else {
            if (mRecognizeSimpleCallback != null) {
                mRecognizeSimpleCallback.onVoiceVolume(volume);
            }
        }
    }

    @Override
    public void onTaskFailed(String msg, int code) {
        // The SDK message is parsed into RecognizeInfo, which is null when msg is empty or not
        // valid JSON; code passes through unchanged, and the token-load path sends -1.
        if (isCancel) return;
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRecognizeSimpleCallback != null) {
                        mRecognizeSimpleCallback.onTaskFailed(getInfoResult(msg), code);
                    }
                }
            });
        } else {
            if (mRecognizeSimpleCallback != null) {
                mRecognizeSimpleCallback.onTaskFailed(getInfoResult(msg), code);
            }
        }
    }

    @Override
    public void onRecognizedStarted(String msg, int code) {
        // Same pattern as onTaskFailed, with the parsed start message.
        if (isCancel) return;
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRecognizeSimpleCallback != null) {
                        mRecognizeSimpleCallback.onRecognizedStarted(getInfoResult(msg), code);
                    }
                }
            });
        } else {
            if (mRecognizeSimpleCallback != null) {
                mRecognizeSimpleCallback.onRecognizedStarted(getInfoResult(msg), code);
            }
        }
    }

    @Override
    public void onRecognizedCompleted(String msg, int code) {
        // Carries the final parsed result; it still arrives after stopRecognize because only
        // cancelRecognize sets the suppressing flag.
        if (isCancel) return;
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRecognizeSimpleCallback != null) {
                        mRecognizeSimpleCallback.onRecognizedCompleted(getInfoResult(msg), code);
                    }
                }
            });
        } else {
            if (mRecognizeSimpleCallback != null) {
                mRecognizeSimpleCallback.onRecognizedCompleted(getInfoResult(msg), code);
            }
        }
    }

    @Override
    public void onRecognizedResultChanged(String msg, int code) {
        // Partial results arrive here repeatedly when intermediate results are enabled in the
        // parameters.
        if (isCancel) return;
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRecognizeSimpleCallback != null) {
                        mRecognizeSimpleCallback.onRecognizedResultChanged(getInfoResult(msg), code);
                    }
                }
            });
        } else {
            if (mRecognizeSimpleCallback != null) {
                mRecognizeSimpleCallback.onRecognizedResultChanged(getInfoResult(msg), code);
            }
        }
    }

    @Override
    public void onChannelClosed(String msg, int code) {
        // msg and code are not passed on; the listener's onChannelClosed takes no arguments.
        if (isCancel) return;
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRecognizeSimpleCallback != null) {
                        mRecognizeSimpleCallback.onChannelClosed();
                    }
                }
            });
        } else {
            if (mRecognizeSimpleCallback != null) {
                mRecognizeSimpleCallback.onChannelClosed();
            }
        }
    }

    /**
     * Returns null for null or empty msg. For a string Gson cannot parse, such as "abc" against
     * this class, the exception is caught and null is returned, so listeners must handle a null
     * RecognizeInfo.
     */
    private RecognizeInfo getInfoResult(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Gson is only built the first time a non-empty message arrives.
            if (gson == null) {
                //延迟初始化
                gson = new Gson();
            }
            try {
                return gson.fromJson(msg, RecognizeInfo.class);
            } catch (Exception e) {
                //解析失败时返回 null
            }
        }
        return null;
    }

    public static Builder newBuilder(Activity context) {
        // Only the activity is set here; every other option keeps the Builder's default until set.
        return new Builder(context);
    }

    /**
     * Collects options in fields and copies them into a new RecognizerRequestParam in builder();
     * unset strings stay null, numbers 0 and flags false.
     */
    public static class Builder {
        private Activity context;
        private String token;
        private TokenLoader tokenLoader;
        private String appKey;
        private String customizationId;
        private String vocabularyId;
        /**
         * Narrowed to int in performRecognize, so out-of-range values wrap: 3000000000L becomes
         * -1294967296.
         */
        private long maxStartSilence;
        private long maxEndSilence;
        private boolean enableInverseTextNormalization;
        private boolean enablePunctuationPrediction;
        private boolean enableIntermediateResult;
        private boolean enableVoiceDetection;
        /**
         * Typed as the simple callback; the recognizer stores it as a RecognizeCallback and
         * setRecognizeCallback can replace it.
         */
        private RecognizeSimpleCallback recognizeSimpleCallback;

        public Builder(Activity context) {
            this.context = context;
        }

        public Activity getContext() {
            return context;
        }

        public String getToken() {
            return token;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public TokenLoader getTokenLoader() {
            return tokenLoader;
        }

        public Builder tokenLoader(TokenLoader tokenLoader) {
            this.tokenLoader = tokenLoader;
            return this;
        }

        public String getAppKey() {
            return appKey;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public String getCustomizationId() {
            return customizationId;
        }

        public Builder customizationId(String customizationId) {
            this.customizationId = customizationId;
            return this;
        }

        public String getVocabularyId() {
            return vocabularyId;
        }

        public Builder vocabularyId(String vocabularyId) {
            this.vocabularyId = vocabularyId;
            return this;
        }

        public long getMaxStartSilence() {
            return maxStartSilence;
        }

        public Builder maxStartSilence(long maxStartSilence) {
            this.maxStartSilence = maxStartSilence;
            return this;
        }

        public long getMaxEndSilence() {
            return maxEndSilence;
        }

        public Builder maxEndSilence(long maxEndSilence) {
            this.maxEndSilence = maxEndSilence;
            return this;
        }

        public boolean isEnableInverseTextNormalization() {
            return enableInverseTextNormalization;
        }

        public Builder enableInverseTextNormalization(boolean enableInverseTextNormalization) {
            this.enableInverseTextNormalization = enableInverseTextNormalization;
            return this;
        }

        public boolean isEnablePunctuationPrediction() {
            return enablePunctuationPrediction;
        }

        public Builder enablePunctuationPrediction(boolean enablePunctuationPrediction) {
            this.enablePunctuationPrediction = enablePunctuationPrediction;
            return this;
        }

        public boolean isEnableIntermediateResult() {
            return enableIntermediateResult;
        }

        public Builder enableIntermediateResult(boolean enableIntermediateResult) {
            this.enableIntermediateResult = enableIntermediateResult;
            return this;
        }

        public boolean isEnableVoiceDetection() {
            return enableVoiceDetection;
        }

        public Builder enableVoiceDetection(boolean enableVoiceDetection) {
            this.enableVoiceDetection = enableVoiceDetection;
            return this;
        }

        public RecognizeSimpleCallback getRecognizeSimpleCallback() {
            return recognizeSimpleCallback;
        }

        public Builder recognizeSimpleCallback(RecognizeSimpleCallback recognizeSimpleCallback) {
            this.recognizeSimpleCallback = recognizeSimpleCallback;
            return this;
        }

        /**
         * Each call makes a fresh RecognizerRequestParam and a new recognizer with its own
         * NlsClient. No check is made here; a missing appKey or token source only fails at start
         * time.
         */
        public AliWordRecognizer builder() {
            RecognizerRequestParam param = new RecognizerRequestParam();
            param.setToken(getToken());
            param.setAppKey(getAppKey());

            //设置自学习模型 ID:定制好的自学习模型 ID
            param.setCustomizationId(getCustomizationId());
            //设置热词 ID:定制好的vocabulary id
            param.setVocabularyId(getVocabularyId());

            //设置语音前端点静音时间
            param.setMaxStartSilence(getMaxStartSilence());
            //设置语音后端点静音时间
            param.setMaxEndSilence(getMaxEndSilence());

            //设置是否开启逆文本规整
            param.setEnableInverseTextNormalization(isEnableInverseTextNormalization());
            //设置是否自动加标点
            param.setEnablePunctuationPrediction(isEnablePunctuationPrediction());
            //设置是否返回中间结果
            param.setEnableIntermediateResult(isEnableIntermediateResult());
            //设置是否开启静音检测
            param.setEnableVoiceDetection(isEnableVoiceDetection());

            // Setting both a token and a loader is allowed; the loader is then never used, because
            // a non-empty token takes precedence in startRecognize.
            param.setTokenLoader(getTokenLoader());

            // A null context builds fine but makes startRecognize throw when it creates
            // RxPermissions.
            return new AliWordRecognizer(context,
                    param,
                    recognizeSimpleCallback);
        }
    }

    /**
     * 如果源为空则抛出 IllegalArgumentException 异常
     *
     * @param source  目标源
     * @param message 异常提醒提示
     * @param <T>     实体对象
     * @return 源对象
     */
    private static <T> T requireNonNull(T source, String message) {
        // Throws IllegalArgumentException, not the NullPointerException that
        // Objects.requireNonNull would throw, so callers see the given message with that type.
        if (source == null) {
            throw new IllegalArgumentException(message);
        }
        return source;
    }

    /**
     * Created lazily by startRecognize and reused across later starts.
     */
    RxPermissions rxPermissions;
}
