package cn.sharesdk.wechat.friends;

/** Stand-in for a ShareSDK platform: its name, under which ShareSDK keeps it. */
public class Wechat {
	public static final String NAME = "Wechat";
}
