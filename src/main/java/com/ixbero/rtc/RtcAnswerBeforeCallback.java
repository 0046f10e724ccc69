/*
 * Lets the caller veto answering: RtcClient answers only when canAnswer returns true.
 */
package com.ixbero.rtc;

public interface RtcAnswerBeforeCallback {
    boolean canAnswer();
}
