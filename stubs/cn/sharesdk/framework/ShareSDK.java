package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK (a sign-in and sharing service, not rebuilt). It keeps the app key and
 * each platform's dev info as they are registered, gives one Platform a name, and forgets them
 * all on stopSDK.
 */
public class ShareSDK {
	private static String appKey;
	private static final Map<String, HashMap<String, Object>> devInfo = new HashMap<String, HashMap<String, Object>>();
	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	public static void initSDK(Context context, String key) {
		appKey = key;
	}

	public static void setPlatformDevInfo(String name, HashMap<String, Object> info) {
		devInfo.put(name, info);
	}

	public static Platform getPlatform(Context context, String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(name);
			platforms.put(name, platform);
		}
		return platform;
	}

	public static void stopSDK() {
		appKey = null;
		devInfo.clear();
		platforms.clear();
	}

	/** Whether the platform is registered with Enable "true". */
	public static boolean isEnabled(String name) {
		HashMap<String, Object> info = devInfo.get(name);
		return info != null && "true".equals(info.get("Enable"));
	}
}
