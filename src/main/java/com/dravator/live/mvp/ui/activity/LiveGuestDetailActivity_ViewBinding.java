/*
 * Binds LiveGuestDetailActivity's six view fields to views found by id under a root view, and
 * clears them again on unbind. The binding keeps the activity as its target until unbind, which
 * may run only once.
 */
package com.dravator.live.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.live.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class LiveGuestDetailActivity_ViewBinding implements Unbinder {
	private LiveGuestDetailActivity target;

	@UiThread
	public LiveGuestDetailActivity_ViewBinding(LiveGuestDetailActivity target) {
		// With only the activity given, the window's decor view is the root searched for ids.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LiveGuestDetailActivity_ViewBinding(LiveGuestDetailActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type; the
		// quoted field name goes into that error message.
		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RCImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
		target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
		target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
		target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LiveGuestDetailActivity target = this.target;
		// A second unbind finds target already null and throws, so each binding can be cleared
		// once only.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is dropped before the fields are nulled, so the binding holds no reference to
		// the activity afterwards.
		this.target = null;

		target.ivAvatar = null;
		target.tvName = null;
		target.tvPosition = null;
		target.tvCity = null;
		target.tvCompany = null;
		target.tvIntroduce = null;
	}
}
