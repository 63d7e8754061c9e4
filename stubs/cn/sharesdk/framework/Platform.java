package cn.sharesdk.framework;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Stand-in for one ShareSDK platform. It makes no account up: showUser signs in only the account
 * that the run gives in the system property "sharesdk.NAME" (a JSON object: userId, nickname,
 * icon, token); without one it answers as a user who closes the page. A platform that is not
 * registered and enabled answers onError. getLastShare reads back what was last shared to it.
 */
public class Platform {
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;
	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;
	private HashMap<String, Object> lastShare;

	Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void removeAccount(boolean removeCookie) {
		db.userId = null;
		db.userName = null;
		db.userIcon = null;
		db.token = null;
	}

	public void showUser(String account) {
		if (!ShareSDK.isEnabled(name)) {
			listener.onError(this, ACTION_USER_INFOR, new Throwable(name + " is not registered"));
			return;
		}
		String given = System.getProperty("sharesdk." + name);
		if (given == null) {
			listener.onCancel(this, ACTION_USER_INFOR);
			return;
		}
		try {
			JSONObject o = new JSONObject(given);
			db.userId = o.optString("userId");
			db.userName = o.optString("nickname");
			db.userIcon = o.optString("icon");
			db.token = o.optString("token");
		} catch (Exception e) {
			listener.onError(this, ACTION_USER_INFOR, e);
			return;
		}
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("nickname", db.userName);
		listener.onComplete(this, ACTION_USER_INFOR, res);
	}

	public void share(HashMap<String, Object> params) {
		lastShare = params;
	}

	public HashMap<String, Object> getLastShare() {
		return lastShare;
	}
}
