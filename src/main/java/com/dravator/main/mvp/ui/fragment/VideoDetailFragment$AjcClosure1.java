/*
 * run unpacks the stored fragment, view and join point and calls VideoDetailFragment.onClickBody
 * with them.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Reads three slots in the order VideoDetailFragment.onClick stores them.
 */
public class VideoDetailFragment$AjcClosure1 extends AroundClosure { public VideoDetailFragment$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = new Object[3];System.arraycopy(this.state,0,state,0,3);VideoDetailFragment.onClickBody((VideoDetailFragment) state[0],(View) state[1],(JoinPoint) state[2]);return null; } }
