package com.dravator.xinhuasdk.ossUpload.task;

/**
 * Where a task sits in its batch: its index and the batch size.
 */
public class TaskExtraInfo {

    private int index;
    private int total;

    public TaskExtraInfo() {
    }

    public TaskExtraInfo(int index, int total) {
        this.index = index;
        this.total = total;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
