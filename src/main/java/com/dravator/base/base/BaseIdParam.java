/*
 * Holds a single long id, set at construction and replaceable through setId.
 */
package com.dravator.base.base;

/**
 * <pre>
 *    desc   : BaseIdParam
 * </pre>
 */
public class BaseIdParam {
    private long id;

    public BaseIdParam(long id) {
        this.id = id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
