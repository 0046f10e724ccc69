/*
 * Source-only @IntDef constants, checked by lint, for where an advert link opens: 1 inside the
 * app, 3 externally.
 */
package com.dravator.main.mvp.model.entity.advert;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AdvertLinkOpenType.IN, AdvertLinkOpenType.OUT})
@Retention(RetentionPolicy.SOURCE)
public @interface AdvertLinkOpenType {
    /**1 app内部打开*/
    int IN = 1;
    /**3外部打开*/
    int OUT = 3;
}
