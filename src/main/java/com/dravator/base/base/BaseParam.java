/*
 * Builds the common parameter envelope for requests: app, device, network, login and location
 * fields, plus a generic business payload in bizParam. The constructor fills these from a Context
 * in two steps. setNoChange sets values fixed for the device and install, and setUnsure sets
 * values that can differ per call, such as time, login state, network and location. A null Context
 * leaves every Context-derived field at its default.
 */
package com.dravator.base.base;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.R;
import com.dravator.base.service.UserService;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.NetWorkUtils;
import com.dravator.base.util.SystemLocationManager;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.ImeiUtil;

/**
 * <pre>
 *    desc   : BaseParam
 * </pre>
 */
public class BaseParam<T>{
    /**
     * 2:android，3-Ipad,4-pc
     * intValue
     */
    private int clientType = 2;

    /**
     * 1-群众，2国内渠道，3国外App Store
     * intValue
     */
    private int clientMarket = 2;

    /**
     * 1-ios 2-android，3-Ipad,4-pc
     */
    private int clientDev = 0;

    /**
     * h5请求:1 不是:0
     */
    private int h5request = 0;

    /**
     * app包的名称
     */
    protected String clientBundleID;
    /**
     * app的版本
     */
    protected String clientVer;
    /**
     * 设备唯一标识(手机的IMEI码)
     */
    protected String clientLabel;
    /**
     * 用户token 未登陆不传
     */
    protected String clientToken;
    /**
     * Os系统版本
     */
    private String clientOS = Build.VERSION.RELEASE;
    /**
     * 设备型号
     */
    private String clientModel = Build.MODEL;


    /**
     * 屏幕宽度
     */
    protected int clientWidth;
    /**
     * 屏幕高度
     */
    protected int clientHeight;

    /**
     * 登录态 0：未登录 1：登录过期 2：登陆正常
     */
    private int loginStatus;

    /**
     * 市场部自增长id
     */
    private int tenantId = 1442;

    /**
     * 时间戳
     */
    protected long clientDate;

    /**
     * 监狱页面来源
     */
    private int clientPrison = 0;

    /**
     * 网络类型：0-未知 1：2G, 2:3G:3，4G，5：wifi
     */
    protected String clientNet;

    /**
     * 经度
     */
    protected String clientLongitude;
    /**
     * 纬度
     */
    protected String clientLatitude;
    /**
     * 市级单位
     */
    protected String city;
    /**
     * 县级单位
     */
    protected String address;

    /**
     * 具体业务参数
     */
    private T bizParam;

    public BaseParam(Context context) {
        // With a null context, only the field initializers and the later setBizParam value apply.
        if (context != null) {
            setNoChange(context);
            setUnsure(context);
        }
    }

    /**
     * 安卓设备的ID手机imei  clientLabel
     * 应用的bundleId      clientBundleID
     * 应用的版本号        clientVer
     * 手机的宽高          clientWidth clientHeight
     */
    private void setNoChange(Context context) {
        clientBundleID = context.getPackageName();
        clientVer = DeviceUtils.getVersionName(context);
        clientLabel = ImeiUtil.getIMEI(context);
        clientWidth = (int) DeviceUtils.getScreenWidth(context);
        clientHeight = (int) DeviceUtils.getScreenHeight(context);
        // The token comes from BaseUtils, so an object built before login keeps whatever token was
        // stored at that time.
        clientToken = BaseUtils.getClientToken(context);
    }

    private void setUnsure(Context context) {
        // Timestamp in epoch milliseconds, taken when the object is built.
        clientDate = System.currentTimeMillis();
        // Only 2 or 0 is ever set here, never 1.
        loginStatus = ARouter.getInstance().navigation(UserService.class).isLogin(context) ? 2 : 0;
        clientNet = NetWorkUtils.getNetworkTypeCode(context);
        //获取位置
        Location lastLocation = SystemLocationManager.getInstance().getLastKnownLocation(context);
        // Without a last known location, longitude, latitude, city and address stay null.
        if (lastLocation != null) {
            clientLongitude = String.valueOf(lastLocation.getLongitude());
            clientLatitude = String.valueOf(lastLocation.getLatitude());
            Address addressInfo =
                    SystemLocationManager.getInstance().getAddress(context, lastLocation.getLatitude(), lastLocation.getLongitude());
            if (addressInfo != null) {
                city = addressInfo.getLocality();
                // Formats subLocality and thoroughfare with R.string.address_format; if no address
                // is found, city and address stay null while the coordinates are kept.
                address = context.getString(R.string.address_format, addressInfo.getSubLocality(), addressInfo.getThoroughfare());
            }
        }
    }

    public void setBizParam(T bizParam) {
        this.bizParam = bizParam;
    }

    public T getBizParam() {
        return bizParam;
    }

    public int getLoginStatus() {
        return loginStatus;
    }
}
