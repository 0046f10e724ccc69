// Stand-in for the Tingyun APM agent (com.networkbench, not served by any registry here): only the members this app calls.
// The real agent records timings from these bytecode-instrumentation hooks; here they are no-ops.
package com.networkbench.agent.impl.instrumentation;

/**
 * Hooks around an instrumented Runnable's run(). No-ops.
 */
public class NBSRunnableInstrumentation {

    private NBSRunnableInstrumentation() {
    }

    public static void preRunMethod(Object runnable) {
    }

    public static void sufRunMethod(Object runnable) {
    }
}
