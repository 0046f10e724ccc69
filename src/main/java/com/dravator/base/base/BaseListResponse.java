package com.dravator.base.base;

import java.util.List;

/**
 * <pre>
 *    desc   : 分页数据 {records, total, size, current, pages}
 * </pre>
 */
public class BaseListResponse<T> {

    private List<T> records;
    /**
     * Number of records on all pages.
     */
    private int total;
    /**
     * Page size of this answer.
     */
    private int size;
    /**
     * Number of this page, from 1.
     */
    private int current;
    /**
     * Number of pages.
     */
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * True when this page is the last one: it is empty, or its number reached the page count, or
     * (without a page count) the pages so far hold all records or this page is not full.
     */
    public boolean noMoreData() {
        if (records == null || records.isEmpty()) {
            return true;
        }
        if (pages > 0) {
            return current >= pages;
        }
        if (size > 0) {
            if (current > 0 && (long) current * size >= total) {
                return true;
            }
            return records.size() < size;
        }
        return records.size() >= total;
    }
}
