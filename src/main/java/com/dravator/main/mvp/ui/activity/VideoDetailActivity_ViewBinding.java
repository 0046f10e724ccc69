/*
 * Butter Knife binding: after the base detail bindings, it looks up R.id.video_player in the given
 * root and assigns it to videoPlayer as a CommonVideoPlayer. The root is the window's decor view
 * by default. unbind clears videoPlayer and then the base bindings.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.main.R;

public class VideoDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  private VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CommonVideoPlayer.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;

    super.unbind();
  }
}
