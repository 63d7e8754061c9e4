package cn.sharesdk.wechat.utils;

/** Stand-in for WeChat's app-extend media: the app's own info handed back by WeChat. */
public class WXAppExtendObject {
	public String extInfo;
}
