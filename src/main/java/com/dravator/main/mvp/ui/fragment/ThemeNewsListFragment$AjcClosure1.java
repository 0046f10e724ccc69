/*
 * Defers an item click: run unpacks the five stored values and calls
 * ThemeNewsListFragment.onItemClickBody with them.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * The slot order must match the state array built in onItemClick, where the position is stored
 * boxed.
 */
public class ThemeNewsListFragment$AjcClosure1 extends AroundClosure { public ThemeNewsListFragment$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = new Object[5];System.arraycopy(this.state,0,state,0,5);ThemeNewsListFragment.onItemClickBody((ThemeNewsListFragment) state[0],(BaseQuickAdapter) state[1],(View) state[2],Conversions.intValue(state[3]),(JoinPoint) state[4]);return null; } }
