package com.dravator.xinhuasdk.smartrefresh;

/**
 * Which ends of a list can be pulled: BOTH refresh and load more, TOP refresh only, BOTTOM load
 * more only, NONE neither.
 */
public enum RecyclerMode {
    BOTH, TOP, BOTTOM, NONE
}
