/*
 * Builds StateListDrawable backgrounds. One shows a pressed color for pressed or focused states
 * and a normal color otherwise; the other switches between two drawables on the enabled state.
 */
package com.dravator.base.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

/**
 * 生成状态选择器drawable
 *
 */

public class DrawableUtils {


  public static StateListDrawable newSelector(int normal, int pressed) {
    // The ints pass through getStringColorByInt, which drops alpha. A pressed value of 0 becomes
    // null, so a darker shade is derived.
    return newSelector(
        ColorUtil.getStringColorByInt(normal),
        pressed == 0 ? null : ColorUtil.getStringColorByInt(pressed));
  }

  /**
   * @param normal  正常状态下的颜色
   * @param pressed 选中状态的颜色，传null时默认为normal颜色的80%
   */
  public static StateListDrawable newSelector(String normal, String pressed) {
    // States are added in order and the first matching set wins. So the pressed and focused
    // combinations must come before the plain enabled entry, and the empty set must stay last as
    // the catch-all.
    StateListDrawable bg = new StateListDrawable();
    Drawable normalDrawable;
    Drawable pressedDrawable;
    try {
      normalDrawable = new ColorDrawable(Color.parseColor(normal));
      if (TextUtils.isEmpty(pressed)) {
        // The derivation expects normal as "#RRGGBB" and scales each channel to 80%, truncated.
        // For example, "#FF8040" gives rgb(204, 102, 51).
        String r = normal.substring(1, 3);
        String g = normal.substring(3, 5);
        String b = normal.substring(5, 7);
        int rr = Integer.parseInt("" + r,
            16);
        rr = (int) (rr * 0.8 % 256);
        int gg = Integer.parseInt("" + g,
            16);
        gg= (int) (gg * 0.8 % 256);
        int bb = Integer.parseInt("" + b,
            16);
        bb = (int) (bb * 0.8 % 256);
        pressedDrawable = new ColorDrawable(Color.rgb(rr, gg, bb));
      } else {
        pressedDrawable = new ColorDrawable(Color.parseColor(pressed));
      }
      // View.PRESSED_ENABLED_STATE_SET
      bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
          pressedDrawable);
      // View.ENABLED_FOCUSED_STATE_SET
      bg.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
          pressedDrawable);
      // View.ENABLED_STATE_SET
      bg.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
      // View.FOCUSED_STATE_SET
      bg.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
      // View.WINDOW_FOCUSED_STATE_SET
      bg.addState(new int[]{android.R.attr.state_window_focused}, normalDrawable);
      // View.EMPTY_STATE_SET
      bg.addState(new int[]{}, normalDrawable);
    } catch (Exception ignored) {
    }
    // Any parse or substring failure is swallowed, and bg comes back with only the states added
    // before it, possibly none.
    return bg;
  }

  public static StateListDrawable newEnabledSelector(Drawable normalColor, Drawable enabledColor) {
    StateListDrawable bg = new StateListDrawable();
    // Enabled views get enabledColor, and the empty set after it catches disabled views, so this
    // order must stay.
    try {
      // View.ENABLED_STATE_SET
      bg.addState(new int[]{android.R.attr.state_enabled}, enabledColor);
      // View.EMPTY_STATE_SET
      bg.addState(new int[]{}, normalColor);
    } catch (Exception ignored) {
    }
    return bg;
  }




}
