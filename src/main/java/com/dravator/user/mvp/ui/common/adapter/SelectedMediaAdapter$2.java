/*
 * Click listener for the delete button on photo tiles of SelectedMediaAdapter, with the same flow
 * as the video listener. A click makes a join point and a closure and gives them to
 * ThrottleClickAspect.throttleClick; the removal sits in onClickBody and is reached through the
 * closure's run. The listener holds its adapter and holder, and reads the holder's position only
 * when clicked.
 */
package com.dravator.user.mvp.ui.common.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectedMediaAdapter$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final SelectedMediaAdapter adapter;

    final BaseViewHolder holder;

    static {
        // Sets ajc$tjp_0 before any instance exists, so onClick never builds a join point from a
        // null static part.
        ajc$preClinit();
    }

    SelectedMediaAdapter$2(SelectedMediaAdapter selectedMediaAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = selectedMediaAdapter;
        this.holder = baseViewHolder;
    }

    static final void onClickBody(SelectedMediaAdapter$2 clickListener, View v, JoinPoint joinPoint) {
        int pos = clickListener.holder.getAdapterPosition();
        // The item leaves the list before the adapter is notified; the delete listener then
        // receives the removed position.
        int countBefore = clickListener.adapter.getItemCount();
        clickListener.adapter.getData().remove(pos);
        // The capped item count can stay the same after a removal: 12 items with a maximum of 9
        // show 9 rows before and after, so the else branch redraws everything.
        if (clickListener.adapter.getItemCount() < countBefore) {
            clickListener.adapter.notifyItemRemoved(pos);
        } else {
            clickListener.adapter.notifyDataSetChanged();
        }
        if (clickListener.adapter.mOnItemDeleteListener != null) {
            clickListener.adapter.mOnItemDeleteListener.onDelete(pos);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            // Passes this as both the executing object and the target, with the clicked view as
            // the only argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            ThrottleClickAspect aspectOf = ThrottleClickAspect.aspectOf();
            Object[] objArr = {this, v, joinPoint};
            aspectOf.throttleClick(new SelectedMediaAdapter$2$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to T skips checked-exception rules, so any throwable from throttleClick
        // propagates as is; the return type exists only so the caller can use throw.
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        // Builds the onClick signature that ajc$tjp_0 carries into each click's join point.
        Factory factory = new Factory("SelectedMediaAdapter.java", SelectedMediaAdapter$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.common.adapter.SelectedMediaAdapter$2", "android.view.View", "v", "", "void"), 115);
    }
}
