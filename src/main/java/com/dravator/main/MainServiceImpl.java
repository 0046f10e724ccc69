package com.dravator.main;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.path.MainPaths;
import com.dravator.base.service.MainService;
import com.dravator.base.util.ColorUtil;
import com.dravator.main.mvp.model.entity.config.TenantConfig;
import com.dravator.main.mvp.ui.widget.dynamic.bean.DynamicData;

/**
 * App-wide settings for other modules, answered from MainUtils: the layout config (background
 * image, login button image), the tenant config (theme colour and URLs) and the font size. Callers
 * look this service up by this route path, so changing the string breaks that lookup.
 */
@Route(path = MainPaths.SERVICE_MAIN)
public class MainServiceImpl implements MainService {

    private Context mContext;

    @Override
    public void init(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            MainUtils.remember(mContext);
        }
    }

    private Context context() {
        return mContext != null ? mContext : MainUtils.appContext();
    }

    @Override
    public String getAppBackgroundImageUrl() {
        DynamicData data = MainUtils.getDynamicData();
        return data == null ? null : data.getAppBgi();
    }

    @Override
    public int getAppBackgroundPosition() {
        DynamicData data = MainUtils.getDynamicData();
        return data == null ? 0 : data.getAppBgiPosition();
    }

    /**
     * 0 when no colour is configured or it can't be parsed; BaseUtils then uses main_app_color.
     */
    @Override
    public int getThemeColor() {
        TenantConfig config = MainUtils.getTenantConfig(context());
        return config == null ? 0 : ColorUtil.parseColor(config.getThemeColor());
    }

    @Override
    public int getFontSize() {
        return MainUtils.getFontSize(context());
    }

    @Override
    public String getUserPolicy() {
        TenantConfig config = MainUtils.getTenantConfig(context());
        return config == null ? null : config.getUserPolicy();
    }

    @Override
    public String getPrivatePolicy() {
        TenantConfig config = MainUtils.getTenantConfig(context());
        return config == null ? null : config.getPrivatePolicy();
    }

    @Override
    public String getIntegralUrl() {
        TenantConfig config = MainUtils.getTenantConfig(context());
        return config == null ? null : config.getPointUrl();
    }

    @Override
    public String getAboutUrl() {
        TenantConfig config = MainUtils.getTenantConfig(context());
        return config == null ? null : config.getAboutUs();
    }

    @Override
    public String getLoginBtnUrl() {
        DynamicData data = MainUtils.getDynamicData();
        return data == null ? null : data.getLoginBtnBgi();
    }
}
