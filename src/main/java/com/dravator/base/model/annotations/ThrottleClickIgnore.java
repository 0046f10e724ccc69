/*
 * A member-less marker for methods and constructors. CLASS retention keeps it in class files but
 * hides it from runtime reflection, so only tools that read class files can see it.
 */
package com.dravator.base.model.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.CLASS)
public @interface ThrottleClickIgnore {

}
