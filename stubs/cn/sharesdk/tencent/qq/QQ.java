package cn.sharesdk.tencent.qq;

/** Stand-in for a ShareSDK platform: its name, under which ShareSDK keeps it. */
public class QQ {
	public static final String NAME = "QQ";
}
