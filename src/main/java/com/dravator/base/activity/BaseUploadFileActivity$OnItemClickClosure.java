/*
 * Packages the arguments of an item click as an AspectJ around-closure; its run method calls the
 * real click handler, onItemClickBody.
 */
package com.dravator.base.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseUploadFileActivity$OnItemClickClosure extends AroundClosure {
    public BaseUploadFileActivity$OnItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is activity, adapter, view, boxed position, join point, matching the
        // array that onItemClick builds.
        BaseUploadFileActivity.onItemClickBody((BaseUploadFileActivity) state[0], (BaseQuickAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
