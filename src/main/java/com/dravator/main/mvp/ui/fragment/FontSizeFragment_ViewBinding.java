/*
 * Fills FontSizeFragment's four view fields from the source view by id and clears them again on
 * unbind.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.FontBar;

public class FontSizeFragment_ViewBinding implements Unbinder {
  private FontSizeFragment target;

  @UiThread
  public FontSizeFragment_ViewBinding(FontSizeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is absent from the
    // layout or the view has another type.
    target.mFontBar = Utils.findRequiredViewAsType(source, R.id.horizontalFontBar, "field 'mFontBar'", FontBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFirstTips = Utils.findRequiredViewAsType(source, R.id.tv_first_tips, "field 'tvFirstTips'", TextView.class);
    target.tvSecondTips = Utils.findRequiredViewAsType(source, R.id.tv_second_tips, "field 'tvSecondTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSizeFragment target = this.target;
    // Unbind works once; target is nulled so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFontBar = null;
    target.tvTitle = null;
    target.tvFirstTips = null;
    target.tvSecondTips = null;
  }
}
