package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

import org.json.JSONObject;

/**
 * Stand-in for the Baichuan (Taobao) sign-in service, which is not rebuilt. It makes no account
 * up: showLogin signs in only the account that the run gives in the system property
 * "alibc.account" (a JSON object with Session's field names); without one it answers as a user
 * who closes the sign-in page.
 */
public class AlibcLogin {
	public static final int CANCELLED = 10003;
	private static final AlibcLogin INSTANCE = new AlibcLogin();
	private Session session;

	public static AlibcLogin getInstance() {
		return INSTANCE;
	}

	public boolean isLogin() {
		return session != null;
	}

	public Session getSession() {
		return session;
	}

	public void showLogin(AlibcLoginCallback callback) {
		String account = System.getProperty("alibc.account");
		if (account == null) {
			callback.onFailure(CANCELLED, "sign-in page closed");
			return;
		}
		try {
			JSONObject o = new JSONObject(account);
			Session s = new Session();
			s.nick = o.optString("nick");
			s.avatarUrl = o.optString("avatarUrl");
			s.openId = o.optString("openId");
			s.openSid = o.optString("openSid");
			s.userid = o.optString("userid");
			s.topAccessToken = o.optString("topAccessToken");
			s.topAuthCode = o.optString("topAuthCode");
			s.topExpireTime = o.optLong("topExpireTime");
			session = s;
			callback.onSuccess(0, account, "signed in");
		} catch (Exception e) {
			callback.onFailure(-1, e.getMessage());
		}
	}

	public void logout(AlibcLoginCallback callback) {
		session = null;
		callback.onSuccess(0, null, "signed out");
	}
}
