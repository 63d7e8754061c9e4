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

/**
 * Stores the application context and configures the ShareSDK platforms from the "share" feature
 * values before any login or share call.
 */
public class EasDelegate extends ApplicationDelegate {
	static boolean init =false;
	private static Context mContext;
	@Override
	public void onApplicationCreate(Context context, AppInfo appinfo) {
		// Kept in a static field so that initSDK, which modules call statically, can pass ShareSDK
		// a context.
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
			// QQ and QZone share one id and key and are registered only when both values are
			// configured.
			if (qqAppId != null && qqAppKey != null) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("Id", "1");
				hashMap.put("SortId", "1");
				hashMap.put("AppId", qqAppId);
				hashMap.put("AppKey", qqAppKey);
				hashMap.put("ShareByAppClient", "true");
				hashMap.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(QQ.NAME, hashMap);
				HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
				hashMap2.put("Id", "2");
				hashMap2.put("SortId", "2");
				hashMap2.put("AppId", qqAppId);
				hashMap2.put("AppKey", qqAppKey);
				hashMap2.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(QZone.NAME, hashMap2);
			}

			// WeChat session, moments and favorites share one app id and secret. Favorites is
			// registered but disabled.
			if (wxAppId != null && wxAppSecret != null) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("Id", "3");
				hashMap.put("SortId", "3");
				hashMap.put("AppId", wxAppId);
				hashMap.put("AppSecret", wxAppSecret);
				hashMap.put("BypassApproval", "false");
				hashMap.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMap);

				HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
				hashMap2.put("Id", "4");
				hashMap2.put("SortId", "4");
				hashMap2.put("AppId", wxAppId);
				hashMap2.put("AppSecret", wxAppSecret);
				hashMap2.put("BypassApproval", "false");
				hashMap2.put("Enable", "true");
				ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMap2);

				HashMap<String, Object> hashMap3 = new HashMap<String, Object>();
				hashMap3.put("Id", "5");
				hashMap3.put("SortId", "5");
				hashMap3.put("AppId", wxAppId);
				hashMap3.put("AppSecret", wxAppSecret);
				hashMap3.put("Enable", "false");
				ShareSDK.setPlatformDevInfo(WechatFavorite.NAME, hashMap3);
			}

			// SMS needs no credentials, so it is always registered whatever else is configured.
			HashMap<String, Object> hashMap4 = new HashMap<String, Object>();
			hashMap4.put("Id", "6");
			hashMap4.put("SortId", "6");
			hashMap4.put("ShareByAppClient", "true");
			hashMap4.put("Enable", "true");
			ShareSDK.setPlatformDevInfo(ShortMessage.NAME, hashMap4);
		}
	}

	public void onActivityPause(Activity activity, AppInfo appinfo) {
	}

	public void onActivityResume(Activity activity, AppInfo appinfo) {
	}
    @Override
    public void onActivityFinish(Activity activity, AppInfo appinfo) {
		// Clearing the flag lets the next initSDK call configure ShareSDK again after it has been
		// stopped.
		init=false;
        ShareSDK.stopSDK();
    }

}
