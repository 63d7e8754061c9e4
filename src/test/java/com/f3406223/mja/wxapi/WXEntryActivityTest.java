/*
 * Runs WXEntryActivity with a handler request and one extra and checks what it does. A get request
 * starts EngineWindow, and a show request toasts only the app extend info, ignoring plain text.
 */
package com.f3406223.mja.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.uzmap.pkg.uzcore.uzmodule.EngineWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	/**
	 * Builds the activity through setup, so onCreate through onResume run on the intent before it
	 * is returned.
	 */
	private WXEntryActivity start(String request, String extra, String value) {
		Intent intent = new Intent().putExtra(WechatHandlerActivity.EXTRA_REQUEST, request).putExtra(extra, value);
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	@Test
	public void aRequestBringsTheLaunchScreenToTheFront() {
		WXEntryActivity activity = start(WechatHandlerActivity.REQUEST_GET, WechatHandlerActivity.EXTRA_TEXT, "hi");
		assertEquals(EngineWindow.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void appExtendInfoIsToastedAndOtherMediaIgnored() {
		start(WechatHandlerActivity.REQUEST_SHOW, WechatHandlerActivity.EXTRA_TEXT, "plain");
		// The plain-text request leaves no toast, and Robolectric resets toasts between tests, so
		// null here shows that nothing was shown.
		assertNull(ShadowToast.getLatestToast());
		start(WechatHandlerActivity.REQUEST_SHOW, WechatHandlerActivity.EXTRA_EXT_INFO, "ext=1");
		assertEquals("ext=1", ShadowToast.getTextOfLatestToast());
	}
}
