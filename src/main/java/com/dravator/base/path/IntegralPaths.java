/*
 * Holds the single route path of the integral module's service.
 */
package com.dravator.base.path;

public interface IntegralPaths {

    public static final String SERVICE = "/integral/service";

}
