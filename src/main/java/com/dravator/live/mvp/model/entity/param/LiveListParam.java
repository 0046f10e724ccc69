/*
 * Empty class with no fields or methods, so it carries no parameters.
 */
package com.dravator.live.mvp.model.entity.param;

public class LiveListParam {
}
