/*
 * Source-only annotation for the broadcast switch, 0 off and 1 on, matching the 0/1 values
 * documented on voiceBroadcast.
 */
package com.dravator.main.mvp.model.entity.news;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     desc   : 新闻播报类型
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewsSpeechType {
    int CLOSE = 0;
    int OPEN = 1;
}
