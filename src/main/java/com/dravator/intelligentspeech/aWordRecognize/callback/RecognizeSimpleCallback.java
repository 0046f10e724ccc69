package com.dravator.intelligentspeech.aWordRecognize.callback;

/**
 * RecognizeCallback of the NLS recognizer, whose events are parsed into RecognizeInfo.
 */
public interface RecognizeSimpleCallback extends RecognizeCallback<RecognizeInfo> {
}
