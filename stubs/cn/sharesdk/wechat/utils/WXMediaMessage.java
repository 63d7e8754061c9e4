package cn.sharesdk.wechat.utils;

/** Stand-in for a WeChat message; mediaObject is its media (a WXAppExtendObject or a text). */
public class WXMediaMessage {
	public Object mediaObject;
}
