/*
 * Share callback activity whose behavior comes entirely from DingCallBack2; each override only
 * wraps the superclass call with performance instrumentation. Lifecycle hooks record a begin mark
 * before super and an end mark after it, so the measured span covers the superclass work. Touch
 * and key events are reported first and then passed on unchanged.
 */
package com.dravator.cm.jdz.ddshare;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pribevan.umeng_tools.oauth.listener.DingCallBack2;

/**
 * @Description:钉钉分享入口
 */
@NBSInstrumented
public class DDShareActivity extends DingCallBack2 {

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		NBSGestureInstrument.dispatchTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.activityCreateBeginIns(this);
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyEvent) {
		NBSActionInstrumentation.onKeyDownAction(i);
		return super.onKeyDown(i,keyEvent);
	}


	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this);
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}


	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this);
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		NBSAppInstrumentation.activityStartBeginIns(this);
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		// Stop is recorded with a single call before super, with no matching end mark.
		NBSAppInstrumentation.activityStop(this);
		super.onStop();
	}
}
