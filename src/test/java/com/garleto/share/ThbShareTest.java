/*
 * Drives the ThbShare module through Script. The sharesdk.QQ and sharesdk.Wechat system properties
 * stand for signed-in accounts, and each platform's getLastShare records what was sent. The tests
 * check that platforms register on the first call and unregister when the script closes, and that
 * login maps the account fields. They also check how share turns each image path into a file path
 * or a url.
 */
package com.garleto.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.uzmap.pkg.uzcore.uzmodule.Script;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThbShareTest {
	private final Script script = new Script();
	private ThbShare share;

	@Before
	public void setUp() throws Exception {
		share = script.module(ThbShare.class);
	}

	@After
	public void tearDown() {
		// Clears both accounts and closes the script, so registration and sign-in start over in
		// the next test.
		System.clearProperty("sharesdk.QQ");
		System.clearProperty("sharesdk.Wechat");
		script.close();
	}

	@Test
	public void theDelegateRegistersFromConfigAndAgainAfterTheFinish() throws Exception {
		// Nothing is registered when the module is made. The first call, even logout, enables five
		// platforms but not WechatFavorite; close disables them, and a new Script's first call
		// registers them again.
		assertFalse(ShareSDK.isEnabled(QQ.NAME));
		script.call(share, "logout", "{}");
		for (String name : new String[] { QQ.NAME, QZone.NAME, Wechat.NAME, WechatMoments.NAME, ShortMessage.NAME }) {
			assertTrue(name, ShareSDK.isEnabled(name));
		}
		assertFalse(ShareSDK.isEnabled(WechatFavorite.NAME));
		script.close();
		assertFalse(ShareSDK.isEnabled(QQ.NAME));
		Script next = new Script();
		next.call(next.module(ThbShare.class), "share", "{\"target\":\"sms\"}");
		assertTrue(ShareSDK.isEnabled(QQ.NAME));
		next.close();
	}

	@Test
	public void loginWithQQOrWeChat() throws Exception {
		// With no account set, login cancels; with one set, the icon field comes back as headimg.
		assertEquals("error {\"code\":-1,\"msg\":\"取消登录\"}", script.call(share, "login", "{\"target\":\"qq\"}"));
		System.setProperty("sharesdk.QQ", "{\"userId\":\"q1\",\"nickname\":\"n\",\"icon\":\"i\",\"token\":\"t\"}");
		assertEquals("success {\"userId\":\"q1\",\"nickname\":\"n\",\"headimg\":\"i\",\"token\":\"t\"}",
				script.call(share, "login", "{\"target\":\"qq\"}"));
		System.setProperty("sharesdk.Wechat", "{\"userId\":\"w1\"}");
		// getUserInfo with no target answers the Wechat account, even though a QQ account is
		// signed in too.
		assertTrue(script.call(share, "getUserInfo", "{}").startsWith("success {\"userId\":\"w1\""));
	}

	@Test
	public void loginErrsWhenTheAccountCannotBeRead() throws Exception {
		System.setProperty("sharesdk.QQ", "not an account");
		// Text that does not parse as an account gives code 8.
		assertTrue(script.call(share, "login", "{\"target\":\"qq\"}").startsWith("error {\"code\":8,\"msg\":"));
	}

	@Test
	public void logoutSignsOutOfBoth() throws Exception {
		System.setProperty("sharesdk.QQ", "{\"userId\":\"q1\"}");
		System.setProperty("sharesdk.Wechat", "{\"userId\":\"w1\"}");
		script.call(share, "login", "{\"target\":\"qq\"}");
		script.call(share, "login", "{}");
		// After signing into QQ and into the default target, one logout clears the user id of both
		// platforms.
		assertEquals("success {\"msg\":\"注销登录成功\"}", script.call(share, "logout", "{}"));
		assertNull(ShareSDK.getPlatform(null, QQ.NAME).getDb().getUserId());
		assertNull(ShareSDK.getPlatform(null, Wechat.NAME).getDb().getUserId());
	}

	@Test
	public void shareToEachTarget() throws Exception {
		// Each row holds the target name, the platform and imgPaths; the image checks follow after
		// the loop.
		String[][] cases = { { "qq", QQ.NAME, "fs://a.png" }, { "qZone", QZone.NAME, "widget://res/b.png" },
				{ "wxSession", Wechat.NAME, "http://h.example/c.png" }, { "wxTimeline", WechatMoments.NAME, "" },
				{ "sms", ShortMessage.NAME, "https://h.example/d.png" } };
		for (String[] c : cases) {
			assertEquals("success {\"status\":true}", script.call(share, "share", "{\"target\":\"" + c[0]
					+ "\",\"title\":\"t\",\"text\":\"x\",\"url\":\"u\",\"imgPaths\":\"" + c[2] + "\"}"));
			HashMap<String, Object> shared = ShareSDK.getPlatform(null, c[1]).getLastShare();
			assertEquals("t", shared.get("title"));
			assertEquals("u", shared.get("url"));
		}
		String files = script.window.get().getFilesDir().getPath();
		assertEquals(files + "/a.png", ShareSDK.getPlatform(null, QQ.NAME).getLastShare().get("imagePath"));
		assertEquals(files + "/widget/res/b.png", ShareSDK.getPlatform(null, QZone.NAME).getLastShare().get("imagePath"));
		assertEquals("http://h.example/c.png", ShareSDK.getPlatform(null, Wechat.NAME).getLastShare().get("imageUrl"));
		assertNull(ShareSDK.getPlatform(null, WechatMoments.NAME).getLastShare().get("imagePath"));
	}

	@Test
	public void shareCancelsWithoutTargetAndRegistersAgainOnceCleaned() throws Exception {
		// An unknown target cancels; after onClean, a share to a known target still succeeds.
		assertEquals("error {\"msg\":\"取消分享\"}", script.call(share, "share", "{\"target\":\"weibo\"}"));
		share.onClean();
		assertEquals("success {\"status\":true}", script.call(share, "share", "{\"target\":\"qq\"}"));
	}

	@Test
	public void shareImgsSendsTheImagesContentUrisToTheChooser() throws Exception {
		// With no imgs the call errs. Otherwise the image's file path, read back from MediaStore's
		// DATA column, must reach the chooser as the content uri that insert returned, wrapped in
		// ACTION_SEND_MULTIPLE.
		assertEquals("error {\"code\":-1,\"msg\":\"没有图片\"}", script.call(share, "shareImgs", "{}"));
		ContentResolver resolver = script.window.get().getContentResolver();
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "a.png");
		image.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		Cursor cursor = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		cursor.moveToFirst();
		script.call(share, "shareImgs", "{\"imgs\":[\"" + cursor.getString(0) + "\"]}");
		Intent chooser = shadowOf(script.window.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		assertEquals(Arrays.asList(uri), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
	}
}
