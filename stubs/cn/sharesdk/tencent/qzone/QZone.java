package cn.sharesdk.tencent.qzone;

/** Stand-in for a ShareSDK platform: its name, under which ShareSDK keeps it. */
public class QZone {
	public static final String NAME = "QZone";
}
