/*
 * Handles callbacks that WeChat delivers to this ShareSDK handler activity. A content request
 * opens this app's launch screen, and a show request carrying app-extension data displays that
 * data in a short toast.
 */
package com.f3406223.mja.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
	
	public WXEntryActivity() {
	
		super();
	}
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// 微信请求App提供内容
		if (msg != null) {
			// 跳转到本应用的启动页面
			Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(intent);
		}
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// 第三方app发送消息并携带自定义信息时，其启动微信后，微信回调app时返回该信息
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			// The instanceof check above makes this cast valid; other media object types are
			// ignored.
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
