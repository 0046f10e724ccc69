package com.dravator.base.base;

/**
 * <pre>
 *    desc   : 分页请求参数, 作为 {@link BaseParam} 的 bizParam 发送
 * </pre>
 */
public class BaseListParam<T> {

    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Page number, from 1.
     */
    private int current = 1;
    private int size = DEFAULT_PAGE_SIZE;
    /**
     * The filter of the list; may be null.
     */
    private T condition;

    public BaseListParam() {
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public T getCondition() {
        return condition;
    }

    public void setCondition(T condition) {
        this.condition = condition;
    }
}
