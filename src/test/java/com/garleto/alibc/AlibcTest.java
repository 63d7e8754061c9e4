package com.garleto.alibc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.Script;
import com.uzmap.pkg.uzcore.uzmodule.UZApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AlibcTest {
	/**
	 * The account fields that sign-in returns once alibc.account holds this text; login and
	 * getUserInfo answer them back in the same order.
	 */
	private static final String ACCOUNT = "{\"nick\":\"n\",\"avatarUrl\":\"a\",\"openId\":\"o\",\"openSid\":\"s\","
			+ "\"userid\":\"u\",\"topAccessToken\":\"t\",\"topAuthCode\":\"c\",\"topExpireTime\":9}";
	private final Script script = new Script();
	private Alibc alibc;

	private String call(String method, String params) throws Exception {
		// The module is made on first use, so the logout in @After works even for a test that
		// never called it.
		if (alibc == null) {
			alibc = script.module(Alibc.class);
		}
		return script.call(alibc, method, params);
	}

	private String started() {
		// Returns the data of the next activity the window started; it throws if none was started.
		return shadowOf(script.window.get()).getNextStartedActivity().getDataString();
	}

	private WebView embedded() {
		// The page is expected as the first child of a container, which is itself the first child
		// of the content view.
		ViewGroup window = (ViewGroup) ((ViewGroup) script.window.get().findViewById(android.R.id.content)).getChildAt(0);
		return (WebView) window.getChildAt(0);
	}

	@After
	public void signOut() throws Exception {
		System.clearProperty("alibc.account");
		call("logout", "{}");
	}

	@Test
	public void initSDK() throws Exception {
		assertEquals("success {\"status\":true}", call("initSDK", "{\"mmPID\":\"mm_1\",\"isvCode\":\"c\"}"));
	}

	@Test
	public void initTaeSDK() throws Exception {
		assertEquals("success {\"code\":true}", call("initTaeSDK", "{}"));
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginSignsInThenReturnsTheSession() throws Exception {
		// Sign-in fails until the account is set. After one successful login, showLogin and login
		// still return the user once the property is cleared, so the session is kept rather than
		// read again.
		assertEquals("error {\"code\":10003,\"msg\":\"sign-in page closed\"}", call("login", "{}"));
		System.setProperty("alibc.account", ACCOUNT);
		String user = "success {\"nick\":\"n\",\"avatarUrl\":\"a\",\"openId\":\"o\",\"openSid\":\"s\",\"userid\":\"u\","
				+ "\"topAccessToken\":\"t\",\"topAuthCode\":\"c\",\"topExpireTime\":9}";
		assertEquals(user, call("login", "{}"));
		System.clearProperty("alibc.account");
		assertEquals(user, call("showLogin", "{}"));
		assertEquals(user, call("login", "{}"));
	}

	@Test
	public void showLoginSignsIn() throws Exception {
		assertEquals("error {\"code\":10003,\"msg\":\"sign-in page closed\"}", call("showLogin", "{}"));
		System.setProperty("alibc.account", ACCOUNT);
		assertTrue(call("showLogin", "{}").startsWith("success {\"nick\":\"n\""));
	}

	@Test
	public void getUserInfoAndLogout() throws Exception {
		assertEquals("error {\"code\":9000,\"msg\":\"用户未登录\"}", call("getUserInfo", "{}"));
		System.setProperty("alibc.account", ACCOUNT);
		call("login", "{}");
		assertTrue(call("getUserInfo", "{}").startsWith("success {\"nick\":\"n\""));
		assertEquals("success {\"code\":0,\"msg\":\"成功\"}", call("logout", "{}"));
		// Comparing the result count before and after the second logout shows that logging out
		// while signed out answers nothing.
		int sent = script.results.size();
		call("logout", "{}");
		assertEquals(sent, script.results.size());
	}

	@Test
	public void payOrderAnswersTheResultMapOnTheMainThread() throws Exception {
		call("payOrder", "{\"orderStr\":\"o=1\"}");
		// The result arrives after call returns, so this waits up to 100 rounds of 20 ms, about 2
		// s, running Script.idle between sleeps until something comes back.
		for (int i = 0; i < 100 && script.results.isEmpty(); i++) {
			Thread.sleep(20);
			Script.idle();
		}
		assertTrue(script.results.get(0).matches("success \\{.*\"resultStatus\":\"6001\".*"));
	}

	@Test
	public void showOpensEachPageAndReportsTheTrade() throws Exception {
		assertEquals("error {\"code\":1001,\"msg\":\"not paid\"}",
				call("show", "{\"page\":{\"type\":\"detail\",\"itemId\":\"7\"},\"mmPID\":\"mm\",\"isvCode\":\"i\"}"));
		assertEquals("alibc://detail?itemId=7", started());
		call("show", "{\"page\":{\"type\":\"shop\",\"shopId\":\"5\"}}");
		assertEquals("alibc://shop?shopId=5", started());
		call("show", "{\"page\":{\"type\":\"addCart\",\"itemId\":\"7\"}}");
		assertEquals("alibc://addCart?itemId=7", started());
		call("show", "{\"page\":{\"type\":\"myOrders\",\"status\":1,\"allOrder\":true}}");
		assertEquals("alibc://myOrders?status=1&allOrder=true", started());
		call("show", "{\"page\":{\"type\":\"myCarts\"}}");
		assertEquals("alibc://myCarts", started());
		call("show", "{\"page\":{\"type\":\"url\",\"url\":\"https://s.example/i\"}}");
		assertEquals("https://s.example/i", started());
	}

	@Test
	public void showNamesTheBadField() throws Exception {
		// The message names the first field missing for the page type, and Authshow checks fields
		// the same way as show.
		assertEquals("error {\"code\":-1000,\"msg\":\"type参数不正确\"}", call("show", "{}"));
		assertEquals("error {\"code\":-1000,\"msg\":\"itemId参数不正确\"}", call("show", "{\"page\":{\"type\":\"detail\"}}"));
		assertEquals("error {\"code\":-1000,\"msg\":\"allOrder参数不正确\"}",
				call("show", "{\"page\":{\"type\":\"myOrders\",\"status\":1}}"));
		assertEquals("error {\"code\":-1000,\"msg\":\"shopId参数不正确\"}", call("Authshow", "{\"page\":{\"type\":\"shop\"}}"));
	}

	@Test
	public void showEmbedsAtXywhAndOnCleanDropsTheView() throws Exception {
		// With x, y and h but no w, the WebView sits at margins 10 and 20, fills the width and is
		// 300 high, and no activity starts. Closing the script leaves the module's mWebView null.
		call("show", "{\"page\":{\"type\":\"detail\",\"itemId\":\"7\"},\"x\":10,\"y\":20,\"h\":300}");
		WebView view = embedded();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params.width);
		assertEquals(300, params.height);
		assertEquals("alibc://detail?itemId=7", shadowOf(view).getLastLoadedUrl());
		assertNull(shadowOf(script.window.get()).getNextStartedActivity());
		script.close();
		assertNull(ReflectionHelpers.getField(alibc, "mWebView"));
	}

	@Test
	public void authshowOpensTaobaoWhenTheAuthorizeRedirectComesBack() throws Exception {
		assertEquals("error {\"code\":1001,\"msg\":\"not paid\"}",
				call("Authshow", "{\"page\":{\"type\":\"myCarts\"},\"w\":100,\"h\":100}"));
		WebView view = embedded();
		shadowOf(view).getWebViewClient().onLoadResource(view, "https://m.example/page.js");
		assertNull(shadowOf(script.window.get()).getNextStartedActivity());
		String authorize = "https://oauth.m.taobao.com/authorize?client_id=1&redirect_uri=https://cb.example/&state=1";
		shadowOf(view).getWebViewClient().onLoadResource(view, authorize);
		assertNull(shadowOf(script.window.get()).getNextStartedActivity());
		shadowOf(view).getWebViewClient().onLoadResource(view, "https://cb.example/?code=1");
		assertEquals("tbopen://", started());
		assertEquals("success {\"status\":true}", script.results.get(script.results.size() - 1));
		// without the shopping app nothing opens, and the redirect is still reported
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(view).getWebViewClient().onLoadResource(view, authorize);
		shadowOf(view).getWebViewClient().onLoadResource(view, "https://cb.example/?code=2");
		assertEquals("success {\"status\":true}", script.results.get(script.results.size() - 1));
	}

	@Test
	public void showDetailByURLAndShowTaokeItemById() throws Exception {
		assertEquals("error {\"code\":1001,\"msg\":\"not paid\"}",
				call("showDetailByURL", "{\"url\":\"https://s.example/a\",\"mmpid\":\"mm\"}"));
		assertEquals("https://s.example/a", started());
		call("showTaokeItemById", "{\"itemid\":\"https://s.example/b\",\"mmpid\":\"mm\",\"isvcode\":\"i\"}");
		assertEquals("https://s.example/b", started());
	}

	@Test
	public void showAlertAnswersItsButton() throws Exception {
		call("showAlert", "{\"msg\":\"hi\"}");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Clicking the positive button answers buttonIndex 1, and the result is read once
		// Script.idle has run.
		Script.idle();
		assertEquals("success {\"buttonIndex\":1}", script.results.get(0));
	}

	@Test
	public void showDialogToastsTheMessage() throws Exception {
		call("showDialog", "{\"msg\":\"hi\"}");
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theDelegateIsRegistered() {
		UZApplication app = (UZApplication) RuntimeEnvironment.getApplication();
		assertTrue(app.getDelegates().get(0) instanceof EasDelegate);
	}
}
