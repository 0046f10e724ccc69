package com.dravator.xinhuasdk.ossUpload.oss;

/**
 * Turns the body of the STS request into credentials. Returning null, or throwing, makes every
 * file of that upload fail.
 */
public interface OssSTSAuthDecoder {

    OssSTSAuthData decode(String responseStr);
}
