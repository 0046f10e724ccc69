/*
 * Mutable settings holder for one speech recognition request: credentials (a fixed token or a
 * loader), the app key, customization and vocabulary IDs, two silence limits and four feature
 * switches. Every field is a plain getter/setter pair with no checks, so the code that fills it
 * and the code that starts recognition share whatever was last set.
 */
package com.dravator.intelligentspeech.aWordRecognize.config;

import com.dravator.intelligentspeech.token.TokenLoader;

/**
 * Settings of a recognition request (AliWordRecognizer.Builder fills it). A non-empty token is
 * used as it is; otherwise the token loader is asked at each start.
 */
public class RecognizerRequestParam {

    /**
     * Stored as given; an empty or null value is not rejected here, so choosing between token and
     * loader is left to the reader of this object.
     */
    private String token;
    /**
     * May stay null when only a fixed token is used; nothing here requires one of the two to be
     * set.
     */
    private TokenLoader tokenLoader;
    /**
     * No check that it is non-null or non-empty.
     */
    private String appKey;
    /**
     * 自学习模型 ID
     */
    private String customizationId;
    /**
     * 定制热词 ID
     */
    private String vocabularyId;
    /**
     * 前端点静音时间，单位 ms
     */
    private long maxStartSilence;
    /**
     * 后端点静音时间，单位 ms
     */
    private long maxEndSilence;
    /**
     * Like the other three flags, this is false until its setter is called, and the silence times
     * stay 0.
     */
    private boolean enableInverseTextNormalization;
    private boolean enablePunctuationPrediction;
    private boolean enableIntermediateResult;
    private boolean enableVoiceDetection;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public TokenLoader getTokenLoader() {
        return tokenLoader;
    }

    public void setTokenLoader(TokenLoader tokenLoader) {
        this.tokenLoader = tokenLoader;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCustomizationId() {
        return customizationId;
    }

    public void setCustomizationId(String customizationId) {
        this.customizationId = customizationId;
    }

    public String getVocabularyId() {
        return vocabularyId;
    }

    public void setVocabularyId(String vocabularyId) {
        this.vocabularyId = vocabularyId;
    }

    /**
     * Returned exactly as set: there is no range check, so 0 or a negative value reaches the
     * recognizer unchanged.
     */
    public long getMaxStartSilence() {
        return maxStartSilence;
    }

    public void setMaxStartSilence(long maxStartSilence) {
        this.maxStartSilence = maxStartSilence;
    }

    public long getMaxEndSilence() {
        return maxEndSilence;
    }

    public void setMaxEndSilence(long maxEndSilence) {
        this.maxEndSilence = maxEndSilence;
    }

    public boolean isEnableInverseTextNormalization() {
        return enableInverseTextNormalization;
    }

    public void setEnableInverseTextNormalization(boolean enableInverseTextNormalization) {
        this.enableInverseTextNormalization = enableInverseTextNormalization;
    }

    public boolean isEnablePunctuationPrediction() {
        return enablePunctuationPrediction;
    }

    public void setEnablePunctuationPrediction(boolean enablePunctuationPrediction) {
        this.enablePunctuationPrediction = enablePunctuationPrediction;
    }

    public boolean isEnableIntermediateResult() {
        return enableIntermediateResult;
    }

    public void setEnableIntermediateResult(boolean enableIntermediateResult) {
        this.enableIntermediateResult = enableIntermediateResult;
    }

    public boolean isEnableVoiceDetection() {
        return enableVoiceDetection;
    }

    public void setEnableVoiceDetection(boolean enableVoiceDetection) {
        this.enableVoiceDetection = enableVoiceDetection;
    }
}
