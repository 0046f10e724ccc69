package com.dravator.live.event;

/**
 * EventBus event from a live detail tab list: its RecyclerView scroll state (SCROLL_STATE_*).
 */
public class LiveDetailNestedStateEvent {

    private final int recyclerState;

    public LiveDetailNestedStateEvent(int recyclerState) {
        this.recyclerState = recyclerState;
    }

    public int getRecyclerState() {
        return recyclerState;
    }
}
