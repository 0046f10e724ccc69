/*
 * Converts colors between resource ids, ints and "#rrggbb" strings, and puts an alpha fraction
 * into a color int.
 */
package com.dravator.base.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.core.content.ContextCompat;

/**
 * 色彩工具类
 *
 */

public class ColorUtil {
    public static String getStringColorByRes(Context context, int colorRes){
        int color = ContextCompat.getColor(context, colorRes);
        return getStringColorByInt(color);
    }

    public static String getStringColorByInt(int color) {
        // OR-ing in 0xFF000000 makes toHexString always give eight digits, so substring(2) drops
        // the alpha byte. For example, 0x80FF0000 becomes "#ff0000", in lower case.
        return '#' + Integer.toHexString(color | 0xFF000000).substring(2);
    }

  @ColorInt
  public static int getColorJoinAlpha(@FloatRange(from = 0, to = 1) float alpha, @ColorInt int color) {
    // The alpha byte is clamped to 0..255 and replaces the color's own alpha, so 0.5 gives 127
    // (0x7F). The addition cannot carry into that byte because only the low 24 bits of color are
    // kept.
    return (Math.min(255, Math.max(0, (int) (alpha * 255))) << 24) + (color & 0x00FFFFFF);
  }

  /**
   * 颜色值从String转为int，为空或无法解析时返回0
   */
  public static int parseColor(String colorString) {
    if (TextUtils.isEmpty(colorString)) {
      return 0;
    }
    try {
      return Color.parseColor(colorString);
    } catch (IllegalArgumentException e) {
      return 0;
    }
  }
}
