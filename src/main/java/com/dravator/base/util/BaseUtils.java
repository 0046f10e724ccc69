/*
 * Static helpers that keep the client token and user token in DataHelper's string preferences and
 * read the theme color and font size from the MainService that ARouter provides.
 */
package com.dravator.base.util;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.R;
import com.dravator.base.service.MainService;
import com.dravator.xinhuasdk.utils.DataHelper;

public class BaseUtils {

  public static void setClientToken(Context context, String clientToken) {
    // A null token is written as an empty string, so null never reaches the preference store.
    DataHelper.setStringSF(context, "KEY_CLIENT_TOKEN", clientToken == null ? "" : clientToken);
  }

  public static String getClientToken(Context context) {
    return DataHelper.getStringSF(context, "KEY_CLIENT_TOKEN");
  }

  public static void setToken(Context context, String token) {
    // Uses the same null-to-empty rule as setClientToken, under its own key.
    DataHelper.setStringSF(context, "KEY_TOKEN", token == null ? "" : token);
  }

  public static String getToken(Context context) {
    return DataHelper.getStringSF(context, "KEY_TOKEN");
  }

  @ColorInt
  public static int getThemeColorAlpha(Context context, @FloatRange(from = 0, to = 1) float alpha) {
    return ColorUtil.getColorJoinAlpha(alpha, getThemeColor(context));
  }

  @ColorInt
  public static int getThemeColor(Context context) {
    // getThemeColorAlpha also goes through here. A result of 0 counts as "no theme color set" and
    // falls back to main_app_color, so a service color is used only when its ARGB value is
    // non-zero.
    int color = ARouter.getInstance().navigation(MainService.class).getThemeColor();
    if (color == 0) {
      color = ContextCompat.getColor(context, R.color.main_app_color);
    }
    return color;
  }

  public static int getFontSize(){
    return ARouter.getInstance().navigation(MainService.class).getFontSize();
  }
}
