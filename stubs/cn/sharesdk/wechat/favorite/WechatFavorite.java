package cn.sharesdk.wechat.favorite;

/** Stand-in for a ShareSDK platform: its name, under which ShareSDK keeps it. */
public class WechatFavorite {
	public static final String NAME = "WechatFavorite";
}
