package com.dravator.intelligentspeech.speechSynthesizer;

import java.io.Serializable;

/**
 * One text to be read aloud. SpeechSynthesizerManage cuts long contents into chunks: each chunk
 * is a SpeechEntity of its own that keeps id and title, carries its chunk number (peach) and the
 * position of its source entry in the list (index).
 */
public class SpeechEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String title;
    private String content;
    /**
     * Number of this chunk within its entry, from 0.
     */
    private int peach;
    /**
     * Position of the source entry in the list given to startSpeak.
     */
    private int index;

    public SpeechEntity() {
    }

    public SpeechEntity(long id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Never null, so that the chunking in SpeechSynthesizerManage works for an entity without
     * content.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPeach() {
        return peach;
    }

    public void setPeach(int peach) {
        this.peach = peach;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
