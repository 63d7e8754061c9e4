package cn.sharesdk.wechat.moments;

/** Stand-in for a ShareSDK platform: its name, under which ShareSDK keeps it. */
public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
