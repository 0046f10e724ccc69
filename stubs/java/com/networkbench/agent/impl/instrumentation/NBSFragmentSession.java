// Stand-in for the Tingyun APM agent (com.networkbench, not served by any registry here): only the members this app calls.
// The real agent records timings from these bytecode-instrumentation hooks; here they are no-ops.
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

/**
 * Fragment lifecycle hooks. All no-ops.
 */
public class NBSFragmentSession {

    private NBSFragmentSession() {
    }

    public static void fragmentOnCreateViewBegin(Object fragment, ViewGroup container) {
    }

    public static void fragmentOnCreateViewEnd(Object fragment) {
    }

    public static void fragmentResumeBegin(Object fragment) {
    }

    public static void fragmentResumeEnd(Object fragment) {
    }

    public static void fragmentStartBegin(Object fragment) {
    }

    public static void fragmentStartEnd(Object fragment) {
    }
}
