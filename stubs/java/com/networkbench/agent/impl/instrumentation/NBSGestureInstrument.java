// Stand-in for the Tingyun APM agent (com.networkbench, not served by any registry here): only the members this app calls.
// The real agent records timings from these bytecode-instrumentation hooks; here they are no-ops.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;

/**
 * Touch hook. A no-op.
 */
public class NBSGestureInstrument {

    private NBSGestureInstrument() {
    }

    public static void dispatchTouchEvent(MotionEvent event) {
    }
}
