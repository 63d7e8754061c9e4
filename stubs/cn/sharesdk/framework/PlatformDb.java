package cn.sharesdk.framework;

/** Stand-in for ShareSDK's store of a platform's signed-in account. */
public class PlatformDb {
	String userId;
	String userName;
	String userIcon;
	String token;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getToken() {
		return token;
	}
}
