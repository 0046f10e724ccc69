package com.dravator.integral;

/**
 * 积分任务完成后返回的数据: the task's name and the points it earned.
 */
public class IntegralData {

    private String name;
    private int point;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
