package com.dravator.xinhuasdk.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * One instance per fragment (or screen) component.
 */
@Scope
@Documented
@Retention(RUNTIME)
public @interface FragmentScope {
}
