/*
 * Binds the views of an audio detail screen to an AudioDetailFragment and later releases them. The
 * constructor looks up each view in the source view, casts it to the field's type and stores it on
 * the fragment. Seven of those views also get a click listener that forwards to the fragment's
 * single onClick(View). The binding keeps its own references to those seven views so that unbind
 * can detach the listeners. unbind clears every assigned fragment field, and it may run only once.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.dravator.main.R;

public class AudioDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private AudioDetailFragment target;

  /**
   * The seven fields ending in View hold the views that received a click listener. Views without a
   * listener are stored only on the fragment.
   */
  private View tvSpeedView;

  private View ivCloseView;

  private View ivFastBackwardView;

  private View ivFastForwardView;

  private View ivStartPauseView;

  private View ivPlayLastView;

  private View ivPlayNextView;

  /**
   * Must run on the UI thread. A lookup fails with an exception naming the field if the id is
   * missing from the source layout or the view has a different type.
   */
  @UiThread
  public AudioDetailFragment_ViewBinding(final AudioDetailFragment target, View source) {
    this.target = target;

    View view;
    // The string argument only labels the field in the error message when the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One view serves as both the tvSpeed field and a click source. It is looked up once, cast for
    // the field and kept in tvSpeedView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onClick'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    // Every click source forwards to the same target.onClick(v), so the fragment must tell the
    // buttons apart by v's id. The debouncing listener drops a repeat click that arrives too soon
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fast_backward, "field 'ivFastBackward' and method 'onClick'");
    target.ivFastBackward = Utils.castView(view, R.id.iv_fast_backward, "field 'ivFastBackward'", ImageView.class);
    ivFastBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fast_forward, "field 'ivFastForward' and method 'onClick'");
    target.ivFastForward = Utils.castView(view, R.id.iv_fast_forward, "field 'ivFastForward'", ImageView.class);
    ivFastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_pause, "field 'ivStartPause' and method 'onClick'");
    target.ivStartPause = Utils.castView(view, R.id.iv_start_pause, "field 'ivStartPause'", ImageView.class);
    ivStartPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_last, "field 'ivPlayLast' and method 'onClick'");
    target.ivPlayLast = Utils.castView(view, R.id.iv_play_last, "field 'ivPlayLast'", ImageView.class);
    ivPlayLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_next, "field 'ivPlayNext' and method 'onClick'");
    target.ivPlayNext = Utils.castView(view, R.id.iv_play_next, "field 'ivPlayNext'", ImageView.class);
    ivPlayNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are bound as fields only and receive no listener.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.groupProgress = Utils.findRequiredViewAsType(source, R.id.group_progress, "field 'groupProgress'", Group.class);
    target.llMatrixInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_matrix_info_container, "field 'llMatrixInfoContainer'", LinearLayout.class);
    target.ivMatrixAvatar = Utils.findRequiredViewAsType(source, R.id.iv_matrix_avatar, "field 'ivMatrixAvatar'", ImageView.class);
    target.tvMatrixName = Utils.findRequiredViewAsType(source, R.id.tv_matrix_name, "field 'tvMatrixName'", TextView.class);
    target.tvMatrixIntro = Utils.findRequiredViewAsType(source, R.id.tv_matrix_intro, "field 'tvMatrixIntro'", TextView.class);
    target.btnMatrixSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_matrix_subscribe, "field 'btnMatrixSubscribe'", MaterialButton.class);
  }

  /**
   * Subclasses that override this must call super. Clears the fragment's view fields first, then
   * removes the click listeners so the views no longer hold the fragment through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioDetailFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSpeed = null;
    target.tvProgress = null;
    target.tvTotal = null;
    target.ivCover = null;
    target.ivClose = null;
    target.ivFastBackward = null;
    target.ivFastForward = null;
    target.ivStartPause = null;
    target.ivPlayLast = null;
    target.ivPlayNext = null;
    target.sbProgress = null;
    target.groupProgress = null;
    target.llMatrixInfoContainer = null;
    target.ivMatrixAvatar = null;
    target.tvMatrixName = null;
    target.tvMatrixIntro = null;
    target.btnMatrixSubscribe = null;

    // Without this step each listener's anonymous class would keep a reference to the fragment for
    // as long as the view lives.
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivFastBackwardView.setOnClickListener(null);
    ivFastBackwardView = null;
    ivFastForwardView.setOnClickListener(null);
    ivFastForwardView = null;
    ivStartPauseView.setOnClickListener(null);
    ivStartPauseView = null;
    ivPlayLastView.setOnClickListener(null);
    ivPlayLastView = null;
    ivPlayNextView.setOnClickListener(null);
    ivPlayNextView = null;
  }
}
