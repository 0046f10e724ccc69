package com.dravator.live.event;

/**
 * EventBus event from the live detail's app bar to its tab lists: whether a list may scroll
 * nested. With wait set, the list keeps its current setting and turns nested scrolling off once
 * it comes to rest.
 */
public class LiveDetailNestedScrollEvent {

    private final boolean wait;
    private final boolean enableNestedScroll;

    /**
     * Applies the value at once.
     */
    public LiveDetailNestedScrollEvent(boolean enableNestedScroll) {
        this(false, enableNestedScroll);
    }

    public LiveDetailNestedScrollEvent(boolean wait, boolean enableNestedScroll) {
        this.wait = wait;
        this.enableNestedScroll = enableNestedScroll;
    }

    public boolean isWait() {
        return wait;
    }

    public boolean isEnableNestedScroll() {
        return enableNestedScroll;
    }
}
