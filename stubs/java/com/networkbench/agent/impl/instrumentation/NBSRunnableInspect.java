// Stand-in for the Tingyun APM agent (com.networkbench, not served by any registry here): only the members this app calls.
// The real agent records timings from these bytecode-instrumentation hooks; here they are no-ops.
package com.networkbench.agent.impl.instrumentation;

/**
 * The per-Runnable marker field the agent adds to instrumented Runnables. It holds nothing.
 */
public class NBSRunnableInspect {

    public NBSRunnableInspect() {
    }
}
