/*
 * Keeps the application context and registers ShareSDK platform credentials for the share module.
 * onApplicationCreate stores the context, and initSDK later hands it to ShareSDK. initSDK reads
 * keys from the app's "share" feature settings and registers QQ, QZone, three WeChat targets and
 * SMS. The static init flag is shared with ThbShare; its onClean and this class's onActivityFinish
 * both reset the flag and stop the SDK, so the next initSDK call configures everything again.
 */
package com.garleto.share;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.util.HashMap;

public class EasDelegate extends ApplicationDelegate {
	/**
	 * Package-visible so ThbShare.onClean can reset it; true means the platforms are already
	 * registered with ShareSDK.
	 */
	static boolean init =false;
	/**
	 * Set by onApplicationCreate; initSDK depends on it having run first, because this value is
	 * passed to ShareSDK.initSDK.
	 */
	private static Context mContext;
	@Override
	public void onApplicationCreate(Context context, AppInfo appinfo) {
		mContext = context;
	}

	/**
	 * Configures ShareSDK only once until onActivityFinish or ThbShare.onClean clears the flag. The
	 * flag is set first, so a repeated call returns early.
	 */
	public static void initSDK(UZModule module){
		if(!init) {
			init=true;
			String androidApiKey = module.getFeatureValue("share", "android_api_key");
			String qqAppId = module.getFeatureValue("share", "qq_AppId");
			String qqAppKey = module.getFeatureValue("share", "qq_AppKey");
			String wxAppId = module.getFeatureValue("share", "wx_AppId");
			String wxAppSecret = module.getFeatureValue("share", "wx_AppSecret");
			ShareSDK.initSDK(mContext, androidApiKey);
			// QQ and QZone share one AppId/AppKey pair; if either value is missing, neither
			// platform is registered.
			if (qqAppId != null && qqAppKey != null) {
				HashMap<String, Object> qqInfo = new HashMap<String, Object>();
				// Id and SortId run from 1 to 6 across the platforms registered here, with a
				// distinct value for each one.
				qqInfo.put("Id", "1");
				qqInfo.put("SortId", "1");
				qqInfo.put("AppId", qqAppId);
				qqInfo.put("AppKey", qqAppKey);
				qqInfo.put("ShareByAppClient", "true");
				qqInfo.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(QQ.NAME, qqInfo);
				HashMap<String, Object> qZoneInfo = new HashMap<String, Object>();
				qZoneInfo.put("Id", "2");
				qZoneInfo.put("SortId", "2");
				qZoneInfo.put("AppId", qqAppId);
				qZoneInfo.put("AppKey", qqAppKey);
				qZoneInfo.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(QZone.NAME, qZoneInfo);
			}

			// Both WeChat values are required. The same pair backs chat, Moments and Favorites,
			// and Favorites is registered with Enable set to false.
			if (wxAppId != null && wxAppSecret != null) {
				HashMap<String, Object> wechatInfo = new HashMap<String, Object>();
				wechatInfo.put("Id", "3");
				wechatInfo.put("SortId", "3");
				wechatInfo.put("AppId", wxAppId);
				wechatInfo.put("AppSecret", wxAppSecret);
				wechatInfo.put("BypassApproval", "false");
				wechatInfo.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatInfo);

				HashMap<String, Object> momentsInfo = new HashMap<String, Object>();
				momentsInfo.put("Id", "4");
				momentsInfo.put("SortId", "4");
				momentsInfo.put("AppId", wxAppId);
				momentsInfo.put("AppSecret", wxAppSecret);
				momentsInfo.put("BypassApproval", "false");
				momentsInfo.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(WechatMoments.NAME, momentsInfo);

				HashMap<String, Object> favoriteInfo = new HashMap<String, Object>();
				favoriteInfo.put("Id", "5");
				favoriteInfo.put("SortId", "5");
				favoriteInfo.put("AppId", wxAppId);
				favoriteInfo.put("AppSecret", wxAppSecret);
				favoriteInfo.put("Enable", "false");
				ShareSDK.setPlatformDevInfo(WechatFavorite.NAME, favoriteInfo);
			}

			// SMS needs no credentials, so it is registered on every initSDK run that passes the
			// flag check.
			HashMap<String, Object> smsInfo = new HashMap<String, Object>();
			smsInfo.put("Id", "6");
			smsInfo.put("SortId", "6");
			smsInfo.put("ShareByAppClient", "true");
			smsInfo.put("Enable", "true");
			ShareSDK.setPlatformDevInfo(ShortMessage.NAME, smsInfo);
		}
	}

	public void onActivityPause(Activity activity, AppInfo appinfo) {
	}

	public void onActivityResume(Activity activity, AppInfo appinfo) {
	}
    @Override
    public void onActivityFinish(Activity activity, AppInfo appinfo) {
		// Clearing the flag before stopping the SDK lets a later initSDK call register all
		// platforms again.
		init=false;
        ShareSDK.stopSDK();
    }

}
