/*
 * Classic pull-down header whose one-argument constructor passes null attributes on to the
 * two-argument constructor.
 */
package com.dravator.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CommonClassicHeader extends ClassicsHeader {


    public CommonClassicHeader(Context context) {
        this(context, null);
    }

    public CommonClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
}
