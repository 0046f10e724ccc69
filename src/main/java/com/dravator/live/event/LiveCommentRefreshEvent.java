package com.dravator.live.event;

import com.dravator.live.mvp.model.entity.LiveGuestListData;

import java.util.List;

/**
 * EventBus event for the live chat list. Posted with true after a chat comment was sent (the list
 * refreshes), and with false by the "only show host" check box, carrying the filter and the hosts
 * (no subscriber reads those two yet).
 */
public class LiveCommentRefreshEvent {

    private final boolean commentSuccess;
    private boolean onlyShowCompere;
    private List<LiveGuestListData> authorList;

    public LiveCommentRefreshEvent(boolean commentSuccess) {
        this.commentSuccess = commentSuccess;
    }

    public boolean isCommentSuccess() {
        return commentSuccess;
    }

    public void setOnlyShowCompere(boolean onlyShowCompere) {
        this.onlyShowCompere = onlyShowCompere;
    }

    public void setAuthorList(List<LiveGuestListData> authorList) {
        this.authorList = authorList;
    }
}
