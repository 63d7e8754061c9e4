package com.ali.auth.third.core.model;

/** Stand-in for the Taobao sign-in SDK's session: the signed-in user, as AlibcLogin fills it. */
public class Session {
	public String nick;
	public String avatarUrl;
	public String openId;
	public String openSid;
	public String userid;
	public String topAccessToken;
	public String topAuthCode;
	public long topExpireTime;
}
