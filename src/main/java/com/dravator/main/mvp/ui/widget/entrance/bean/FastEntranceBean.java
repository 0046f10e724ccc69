/*
 * Holds one fast-entrance block: its layout style, its items, row and column counts, a
 * text-display flag and an id. It is a plain holder, so any value is accepted.
 */
package com.dravator.main.mvp.ui.widget.entrance.bean;

import com.dravator.main.mvp.ui.widget.entrance.annotation.EntranceType;

import java.util.List;

public class FastEntranceBean {

    /**
     * The annotation covers the field and its getter's source, but setEntranceType takes a plain
     * int, so values outside EntranceType are not flagged there.
     */
    @EntranceType
    private int entranceType;
    /**
     * The wildcard accepts a list of any implementing type, but code holding it can only read
     * items as FastEntranceBaseItemBean and cannot add to it.
     */
    private List<? extends FastEntranceBaseItemBean> entranceList;
    /**
     * Row count, exposed through getRaw and setRaw.
     */
    private int raw;
    private int column;
    private boolean displayText;
    private int id;


    public int getEntranceType() {
        return entranceType;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }

    public void setEntranceList(List<? extends FastEntranceBaseItemBean> entranceList) {
        this.entranceList = entranceList;
    }

    public List<? extends FastEntranceBaseItemBean> getEntranceList() {
        return entranceList;
    }

    public int getRaw() {
        return raw;
    }

    public void setRaw(int raw) {
        this.raw = raw;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public boolean isDisplayText() {
        return displayText;
    }

    public void setDisplayText(boolean displayText) {
        this.displayText = displayText;
    }
}
