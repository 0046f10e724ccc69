package com.dravator.main.mvp.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

/**
 * Text helpers for news items.
 */
public class NewsUtil {

    private NewsUtil() {
    }

    /**
     * Titles and quoted texts may carry simple HTML (tags, entities such as &amp;quot;); this
     * renders it for a TextView. A null or empty text gives an empty Spanned.
     */
    public static Spanned fromHtml(String text) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
