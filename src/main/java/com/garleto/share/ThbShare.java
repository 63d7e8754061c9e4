/*
 * Exposes login, logout and sharing to the hybrid app's JavaScript through jsmethod_ methods, each
 * replying through the UZModuleContext it receives. Login, logout and single-target sharing first
 * call EasDelegate.initSDK so ShareSDK holds the platform credentials, then hand off to ShareSDK.
 * Their results arrive later through PlatformActionListener callbacks, which send success or error
 * back to the script. Multi-image sharing opens the system chooser with an ACTION_SEND_MULTIPLE
 * intent instead, using media store content URIs on Android 7.0 and later. onClean resets the
 * shared init flag and stops the SDK.
 */
package com.garleto.share;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThbShare extends UZModule {
	/**
	 * Message codes for the handler below, which shows a toast saying authorization was cancelled,
	 * failed or succeeded.
	 */
	private static final int MSG_AUTH_CANCEL = 2;
	private static final int MSG_AUTH_ERROR = 3;
	private static final int MSG_AUTH_COMPLETE = 4;
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that builds this
	 * module, so the toasts run on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_AUTH_CANCEL: {
					// 取消授权
					Toast.makeText(mContext, "授权已经被取消", Toast.LENGTH_LONG)
							.show();
				}
				break;
				case MSG_AUTH_ERROR: {
					// 授权失败
					Toast.makeText(mContext, "授权失败", Toast.LENGTH_LONG).show();
				}
				break;
				case MSG_AUTH_COMPLETE: {
					// 授权成功
					Toast.makeText(mContext, "授权成功正在跳转 = ", Toast.LENGTH_LONG)
							.show();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	public ThbShare(UZWebView webView) {
		super(webView);
	}

	/**
	 * Picks QQ when target is "qq" and WeChat for any other value, then starts authorization with
	 * showUser. The answer to the script comes from the listener, not from this method's return.
	 */
	public void jsmethod_login(final UZModuleContext param) {
		EasDelegate.initSDK(this);
		String target = param.optString("target");
		Platform plat = null;
		if (target.equals("qq")) {
			plat = ShareSDK.getPlatform(mContext, QQ.NAME);
		} else {
			plat = ShareSDK.getPlatform(mContext, Wechat.NAME);
		}
		plat.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				JSONObject errobj = new JSONObject();
				try {
					// code carries the action number reported by ShareSDK, not an error code.
					errobj.put("code", action);
					errobj.put("msg", throwable.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
				param.error(null, errobj, true);

			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

				JSONObject upobj = new JSONObject();
				// Looks the platform up again with the same target rule; its local store then
				// holds the authorized user's id, name, icon and token.
				Platform plat = null;
				if (target.equals("qq")) {
					plat = ShareSDK.getPlatform(mContext, QQ.NAME);
				} else {
					plat = ShareSDK.getPlatform(mContext, Wechat.NAME);
				}
				try {
					upobj.put("userId", plat.getDb().getUserId());
					upobj.put("nickname", plat.getDb().getUserName());
					upobj.put("headimg", plat.getDb().getUserIcon());
					upobj.put("token", plat.getDb().getToken());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A JSON failure above is only logged, so success is still sent, possibly with
				// fewer fields.
				param.success(upobj, true);

			}

			@Override
			public void onCancel(Platform platform, int action) {

				JSONObject errobj = new JSONObject();
				try {
					// -1 tells the script that the user cancelled the login.
					errobj.put("code", -1);
					errobj.put("msg", "取消登录");
				} catch (Exception e) {
					e.printStackTrace();
				}
				param.error(null, errobj, true);
			}
		});
		// 获取用户信息（触发授权登录）
		plat.showUser(null);

	}
	/**
	 * Runs the full login flow; the user info comes from that flow's completion callback.
	 */
	public void jsmethod_getUserInfo(final UZModuleContext param){
		jsmethod_login(param);
	}

	/**
	 * Removes the stored QQ and WeChat accounts whichever one was used, and always reports
	 * success.
	 */
	public void jsmethod_logout(final UZModuleContext param) {

		EasDelegate.initSDK(this);
		Platform qq = ShareSDK.getPlatform(mContext, QQ.NAME);// 注销登录QQ
		qq.removeAccount(true);
		Platform wx = ShareSDK.getPlatform(mContext, Wechat.NAME);// 注销登录微信
		wx.removeAccount(true);
		JSONObject upobj = new JSONObject();
		try {
			upobj.put("msg", "注销登录成功");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		param.success(upobj, true);
	}

	public void jsmethod_shareImgs(final UZModuleContext param) {
		ArrayList<Uri> imageUris = new ArrayList<>();// 图片
		JSONArray imgs = param.optJSONArray("imgs");
		// A missing imgs array fails with code -1, while an empty array still opens the chooser
		// with no images.
		if (imgs == null) {
			JSONObject errobj = new JSONObject();
			try {
				errobj.put("code", -1);
				errobj.put("msg", "没有图片");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			param.error(null, errobj, true);
			return;
		}
		File file = null;
		for (int i = 0; i < imgs.length(); i++) {

			Log.d("hh", "_________________________" + imgs.optString(i));
			file = new File(imgs.optString(i));

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				//如果 API level 是大于等于 24，开始做处理。
				imageUris.add(getImageContentUri(activity(), file));
			} else {
				imageUris.add(Uri.fromFile(file));
			}
		}

		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

		intent.setType("image/*");

		// Success is reported as soon as the chooser opens, before the user picks a target.
		startActivity(Intent.createChooser(intent, "多文件分享"));
		JSONObject upobj = new JSONObject();
		try {
			upobj.put("status", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		param.success(upobj, true);
	}

	public void jsmethod_share(final UZModuleContext param) {

		EasDelegate.initSDK(this);

		String target = param.optString("target");
		String title = param.optString("title");
		String titleUrl = param.optString("titleUrl");
		String text = param.optString("text");
		String imgPaths = param.optString("imgPaths");
		String url = param.optString("url");

		OnekeyShare oks = new OnekeyShare();
		// 指定分享平台
		if (target.equals("qq")) {
			oks.setPlatform(QQ.NAME);
		} else if (target.equals("qZone")) {
			oks.setPlatform(QZone.NAME);
		} else if (target.equals("wxSession")) {
			oks.setPlatform(Wechat.NAME);
		} else if (target.equals("wxTimeline")) {
			oks.setPlatform(WechatMoments.NAME);
		} else if (target.equals("sms")) {
			oks.setPlatform(ShortMessage.NAME);
		}
		// 关闭SSO授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(title);
		// 标题的网络链接
		oks.setTitleUrl(titleUrl);
		// 分享文本
		oks.setText(text);
		// 分享图片：本地路径或网络地址
		if (imgPaths.length() > 0) {
			if (imgPaths.indexOf("fs://") == 0) {
				oks.setImagePath(makeRealPath(imgPaths));
			} else if (imgPaths.indexOf("widget://") == 0) {
				oks.setImagePath(makeRealPath(imgPaths));
			} else if (imgPaths.indexOf("http://") == 0
					|| imgPaths.indexOf("https://") == 0) {
				oks.setImageUrl(imgPaths);
			}

		}
		// 分享链接
		oks.setUrl(url);
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				JSONObject errobj = new JSONObject();
				try {
					errobj.put("code", action);
					errobj.put("msg", "分享失败:" + throwable.getMessage());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				param.error(null, errobj, true);

			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				JSONObject upobj = new JSONObject();
				try {
					upobj.put("status", true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				param.success(upobj, true);
			}

			@Override
			public void onCancel(Platform platform, int action) {
				// Unlike the login cancel, this sends no code field, only msg.
				JSONObject errobj = new JSONObject();
				try {
					errobj.put("msg", "取消分享");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				param.error(null, errobj, true);
			}
		});
		oks.show(mContext);
	}

	public static Uri getImageContentUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null);

		Uri uri = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int id = cursor.getInt(cursor
						.getColumnIndex(MediaStore.MediaColumns._ID));
				Uri baseUri = Uri.parse("content://media/external/images/media");
				uri = Uri.withAppendedPath(baseUri, "" + id);
			}
			// The cursor is closed whether or not a row was found.
			cursor.close();
		}
		// 媒体库中没有该图片时插入一条记录
		if (uri == null) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			uri = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		return uri;
	}

	@Override
	protected void onClean() {
		// Resets the flag shared with EasDelegate so that, after the SDK stops, the next call
		// registers the platforms again.
		EasDelegate.init = false;
		ShareSDK.stopSDK();
	}
}
