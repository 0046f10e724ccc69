/*
 * Defines the contract for the theme list screen, which loads paged ThemeListData and separately
 * delivers floating adverts to the view. The model extends AdvertModel rather than IModel
 * directly, so it carries AdvertModel's members alongside getThemeList.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.data.AdvertModel;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.news.ThemeListData;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     @describe 专题列表
 * </pre>
 */
public interface ThemeNewsListContract {
    interface View extends IView {
        void handleThemeList(List<ThemeListData> list);
        void handleFloatAdvert(List<AdvertListData> list);
    }

    interface Model extends AdvertModel {
        Observable<BaseResponse<BaseListResponse<ThemeListData>>> getThemeList(int pageNo);

    }
}
