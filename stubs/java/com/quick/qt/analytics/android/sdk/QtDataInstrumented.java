// Stand-in for the QuickTracking analytics SDK (com.quick.qt, not served by any registry here): only the members this app calls.
package com.quick.qt.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that the SDK's build plugin has instrumented.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface QtDataInstrumented {
}
