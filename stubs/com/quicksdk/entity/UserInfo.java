// Stand-in for QuickSDK's signed-in user (the platform can't be had here).
package com.quicksdk.entity;

public class UserInfo {
	private String mUID;
	private String mToken;

	public String getUID() { return mUID; }
	public void setUID(String uid) { mUID = uid; }
	public String getToken() { return mToken; }
	public void setToken(String token) { mToken = token; }
}
