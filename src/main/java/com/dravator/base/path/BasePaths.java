/*
 * Route path constants for the base module, such as "/base/webLink".
 */
package com.dravator.base.path;

public interface BasePaths {
    String PATH = "/base/";
    String ACTIVITY_WEB_LINK = PATH + "webLink";
}
