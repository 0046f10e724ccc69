// Stand-in for the Tingyun APM agent (com.networkbench, not served by any registry here): only the members this app calls.
// The real agent records timings from these bytecode-instrumentation hooks; here they are no-ops.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that the agent's build plugin has instrumented.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
