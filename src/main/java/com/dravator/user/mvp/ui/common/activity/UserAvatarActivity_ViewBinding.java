package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.user.R;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binds the avatar screen's title bar and photo view into UserAvatarActivity fields. Each lookup
 * throws if its id is missing from the layout or the view has another type.
 */
public class UserAvatarActivity_ViewBinding implements Unbinder {
  private UserAvatarActivity target;

  @UiThread
  public UserAvatarActivity_ViewBinding(UserAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAvatarActivity_ViewBinding(UserAvatarActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.photoView = null;
  }
}
