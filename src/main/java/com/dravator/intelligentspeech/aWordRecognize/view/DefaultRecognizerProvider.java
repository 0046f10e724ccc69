package com.dravator.intelligentspeech.aWordRecognize.view;

import android.app.Activity;

import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeInfo;
import com.dravator.intelligentspeech.aWordRecognize.recognizer.AliWordRecognizer;
import com.dravator.intelligentspeech.aWordRecognize.recognizer.WordRecognizer;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechSynthesizerManage;
import com.dravator.intelligentspeech.token.TokenLoader;
import com.dravator.intelligentspeech.token.TokenLoaderCallBack;

/**
 * The NLS recognizer for voice search: punctuation, inverse text normalization, intermediate
 * results and voice detection on; recording ends after 10 s of silence at the start or 800 ms
 * after speech. The token comes from the loader the app set on SpeechSynthesizerManage, looked up
 * at each start.
 */
public class DefaultRecognizerProvider implements RecognizerProvider {

    private static final long MAX_START_SILENCE = 10000;
    private static final long MAX_END_SILENCE = 800;

    @Override
    public WordRecognizer<RecognizeInfo> providerRecognizer(Activity activity) {
        return AliWordRecognizer.newBuilder(activity)
                .tokenLoader(new SharedTokenLoader())
                .enablePunctuationPrediction(true)
                .enableInverseTextNormalization(true)
                .enableIntermediateResult(true)
                .enableVoiceDetection(true)
                .maxStartSilence(MAX_START_SILENCE)
                .maxEndSilence(MAX_END_SILENCE)
                .builder();
    }

    /**
     * Hands on to SpeechSynthesizerManage's loader; without one the load fails.
     */
    private static class SharedTokenLoader implements TokenLoader {
        @Override
        public void loadToken(TokenLoaderCallBack callBack) {
            TokenLoader loader = SpeechSynthesizerManage.instance().getTokenLoader();
            if (loader == null) {
                callBack.onTokenLoadError();
            } else {
                loader.loadToken(callBack);
            }
        }
    }
}
