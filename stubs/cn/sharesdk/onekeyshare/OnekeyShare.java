package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's one-key share. It keeps what it is given; show shares it to the
 * platform set, completing when that platform is registered and enabled and erring when it is
 * not. With no platform set it answers as a user who closes the choice.
 */
public class OnekeyShare {
	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private String platform;
	private PlatformActionListener callback;

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void disableSSOWhenAuthorize() {
		params.put("disableSSO", true);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImagePath(String imagePath) {
		params.put("imagePath", imagePath);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		if (platform == null) {
			callback.onCancel(null, Platform.ACTION_SHARE);
			return;
		}
		Platform p = ShareSDK.getPlatform(context, platform);
		if (!ShareSDK.isEnabled(platform)) {
			callback.onError(p, Platform.ACTION_SHARE, new Throwable(platform + " is not registered"));
			return;
		}
		p.share(params);
		callback.onComplete(p, Platform.ACTION_SHARE, params);
	}
}
