/*
 * Supplies the service column's image URL and image resource, each as a fixed constant value.
 */
package com.dravator.main.mvp.utils;

/**
 * 服务栏目动态配置
 */
public class ServiceDynamicUtils {

    public static String getServiceImageUrl() {
        return "";
    }
    public static int getServiceImageRes() {
        return 0;
    }
}
