// Stand-in for the Tingyun APM agent (com.networkbench, not served by any registry here): only the members this app calls.
// The real agent records timings from these bytecode-instrumentation hooks; here they are no-ops.
package com.networkbench.agent.impl.instrumentation;

/**
 * Activity lifecycle hooks. All no-ops.
 */
public class NBSAppInstrumentation {

    private NBSAppInstrumentation() {
    }

    public static void activityCreateBeginIns(Object activity) {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityRestartBeginIns(Object activity) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityStartBeginIns(Object activity) {
    }

    public static void activityStartEndIns() {
    }

    public static void activityResumeBeginIns(Object activity) {
    }

    public static void activityResumeEndIns() {
    }

    public static void activityStop(Object activity) {
    }
}
