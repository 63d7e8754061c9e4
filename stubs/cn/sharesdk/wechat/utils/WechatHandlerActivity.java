package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for ShareSDK's WeChat callback activity (WeChat is not rebuilt). A request from WeChat
 * comes in the intent in this stand-in's own form: EXTRA_REQUEST is REQUEST_GET (WeChat asks the
 * app for content) or REQUEST_SHOW (WeChat hands a message back), and the message's media is
 * EXTRA_EXT_INFO (app-extend info) or else EXTRA_TEXT (a text).
 */
public class WechatHandlerActivity extends Activity {
	public static final String EXTRA_REQUEST = "wx_request";
	public static final String EXTRA_EXT_INFO = "wx_ext_info";
	public static final String EXTRA_TEXT = "wx_text";
	public static final String REQUEST_GET = "get";
	public static final String REQUEST_SHOW = "show";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String request = intent.getStringExtra(EXTRA_REQUEST);
		if (request != null) {
			WXMediaMessage msg = new WXMediaMessage();
			if (intent.hasExtra(EXTRA_EXT_INFO)) {
				WXAppExtendObject obj = new WXAppExtendObject();
				obj.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
				msg.mediaObject = obj;
			} else {
				msg.mediaObject = intent.getStringExtra(EXTRA_TEXT);
			}
			if (REQUEST_GET.equals(request)) {
				onGetMessageFromWXReq(msg);
			} else if (REQUEST_SHOW.equals(request)) {
				onShowMessageFromWXReq(msg);
			}
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
