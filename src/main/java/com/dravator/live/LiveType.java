/*
 * Integer codes 1 to 3 for a live session's preview, living and review states.
 */
package com.dravator.live;

public interface LiveType {
    int STATE_PREVIEW = 1;
    int STATE_LIVING = 2;
    int STATE_REVIEW = 3;
}
