/*
 * Fills a head image and an overlay text view: a circle-cropped remote image when headUrl is set,
 * and otherwise the default head with the name's first character on top.
 */
package com.ixbero.rtc.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixbero.rtc.R;

/**
 * 头像显示：有头像地址时加载头像；没有时在默认头像上显示名字的第一个字。
 */
public class LogoUtil {

    private LogoUtil() {
    }

    public static void setLogo(Context context, String headUrl, String name, TextView tvHead, ImageView ivHead) {
        if (!TextUtils.isEmpty(headUrl)) {
            // The text is hidden first; Glide shows the default head while loading and on failure.
            tvHead.setVisibility(View.GONE);
            Glide.with(context)
                    .load(headUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.rtc_ic_default_user_head)
                            .error(R.drawable.rtc_ic_default_user_head)
                            .circleCrop())
                    .into(ivHead);
        } else {
            ivHead.setImageResource(R.drawable.rtc_ic_default_user_head);
            if (TextUtils.isEmpty(name)) {
                tvHead.setVisibility(View.GONE);
            } else {
                // offsetByCodePoints keeps a surrogate pair such as an emoji whole; for example,
                // the name "Amy" shows "A".
                tvHead.setText(name.substring(0, name.offsetByCodePoints(0, 1)));
                tvHead.setVisibility(View.VISIBLE);
            }
        }
    }
}
