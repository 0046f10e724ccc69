/*
 * Tells whether a given app package is installed. The package comes either from a share-platform
 * name mapped to a fixed package constant or from a raw package name. Both paths ask the
 * PackageManager for the application info and treat NameNotFoundException as absent.
 */
package com.dravator.user.mvp.ui.widget.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

public class CheckApkExist {

	
	public static final String FACEBOOK = "com.facebook.katana";
	
	public static boolean checkApkExist(Context context, String flag) {

		if (context == null  || TextUtils.isEmpty(flag)) {
			return false;
		}
		String packageName = "";

		// Only the lower-case spelling and one capitalized spelling of each name match. Any other
		// flag leaves packageName empty and returns false. Both "wechat" and "circle" map to the
		// same package.
		if (flag.equals("facebook") || flag.equals("Facebook")) {
			packageName = FACEBOOK;
		}  else if (flag.equals("twitter") || flag.equals("Twitter")) {
			packageName = Twitter;
		} else if (flag.equals("wechat") || flag.equals("WeChat")) {
			packageName = WeiXin;
		} else if (flag.equals("circle") || flag.equals("Moments")) {
			packageName = WeiXin;
		}
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}

		try {
			// GET_UNINSTALLED_PACKAGES also counts apps that were uninstalled but kept their data.
			context.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);

			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 检查第三方apk是否存在
	 * 
	 * @param packageName
	 *            包名
	 */
	public static boolean checkApkExistByPN(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}

		try {
			context.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}

	public static final String SINA = "com.sina.weibo";
	public static final String Twitter = "com.twitter.android";
	public static final String QQ = "com.tencent.mobileqq";
	public static final String WeiXin = "com.tencent.mm";

}
