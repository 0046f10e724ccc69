/*
 * Defines an abstract, serializable track model whose subclasses supply the id, names, URL, cover,
 * author, lock, playing, history and speech state. Identity rests on the album id, which defaults
 * to the track id, so equals and hashCode treat any two items with the same album id as one entry.
 */
package com.dravator.base.music.entity;

import androidx.annotation.Nullable;

import java.io.Serializable;

public abstract class BaseMusic implements Serializable {
    private static final long serialVersionUID = 6120864018247700985L;

    public abstract long getMusicId();

    public abstract String getMusicAlbumName();

    /**
     * Subclasses may override this; by default a track counts as its own album, so equality falls
     * back to the track id.
     */
    public long getMusicAlbumId() {
        return getMusicId();
    }

    public abstract String getMusicName();

    public abstract String getMusicUrl();

    public abstract boolean isLock();

    public abstract void setLock(boolean isLock);

    public abstract String getMusicCover();

    public abstract String getMusicAuthor();

    public abstract String getSpeechContent();

    public abstract void setSpeechContent(String content);

    public abstract void setSpeechSummary(String summary);

    public abstract void setPlaying(boolean isPlaying);

    public abstract void setPlayHistory(boolean isPlayHistory);

    public abstract boolean isPlayHistory();

    public abstract boolean playing();

    public abstract boolean isSpeechMode();

    public abstract String getSpeechSummary();

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof BaseMusic) {
            return getMusicAlbumId() == ((BaseMusic) obj).getMusicAlbumId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Casting keeps only the low 32 bits of the id, so distinct ids can collide, but equal
        // album ids always hash alike.
        if (getMusicAlbumId() <= 0) {
            return (int) getMusicAlbumId();
        } else {
            return (int) getMusicAlbumId();
        }
    }

    public String getMusicShareImage() {
        return getMusicCover();
    }
}
