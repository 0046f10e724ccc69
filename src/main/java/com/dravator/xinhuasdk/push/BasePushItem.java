package com.dravator.xinhuasdk.push;

import java.io.Serializable;

/**
 * A push payload as GetuiIntentService needs it. Apps parse their own JSON into a subclass; the
 * item travels in notification intents, so it is Serializable.
 */
public abstract class BasePushItem implements Serializable {

    private static final long serialVersionUID = 4301556128853150243L;

    public abstract String getTitle();

    public abstract String getContent();

    /**
     * True for pushes that point at a news item.
     */
    public abstract boolean isNewsNotification();

    public abstract int getNewsType();

    /**
     * True when the push should be handled in the app (showGetuiDialog) while it is in the
     * foreground instead of as a notification.
     */
    public abstract boolean isShowGetuiDialog();

    /**
     * Picture of the notification; null or empty for none.
     */
    public abstract String getImageUrl();

    /**
     * True lets notifications pile up, one per push; false makes each replace the previous one.
     */
    public abstract boolean isMulti();

    /**
     * True shows the picture expanded (big picture style) rather than only as the large icon.
     */
    public abstract boolean isShowBigPictrue();
}
