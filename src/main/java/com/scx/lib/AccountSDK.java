/*
 * Keeps the channel, account and session values that a platform subclass fills in, and turns its
 * login, cancel and logout answers into messages for the game. The subclass implements the four
 * abstract calls, stores values through the setters and calls the notif* methods when the platform
 * answers. notifyLogoutFinished also ends the session of every registered GameAnalysisSDK, so only
 * analysis SDKs already in SDKCenter's list hear of a logout.
 */
package com.scx.lib;

import android.util.Log;

/**
 * Account SDK: the game calls login, logout and showToolbar on the SDK that SDKCenter.account()
 * hands out; the results come back to it through LibMain.sendToGame.
 */
public abstract class AccountSDK extends SDKBase {
	/** mLogoutFrom when the platform started the logout (its own logout or a switch of account). */
	public static final int LogoutAuto = 1;

	/**
	 * Stays 0 unless a subclass sets it, for example to LogoutAuto; notifyLogoutFinished sends it
	 * as text, so the game gets "0" or "1".
	 */
	protected int mLogoutFrom = 0;
	private String mChannelId;
	private String mChannelName;
	private String mAccountId;
	private String mSessionId;
	private boolean mHasExitWindow = false;

	public abstract void login();
	public abstract void logout();
	public abstract void showToolbar(boolean show);
	public abstract void defaultSDKExitWindow();

	public String getChannelId() {
		return mChannelId;
	}

	public void setChannelId(String channelId) {
		Log.d(LibMain.TAG, "channel id " + channelId);
		mChannelId = channelId;
	}

	public String getChannelName() {
		return mChannelName;
	}

	public void setChannelName(String channelName) {
		Log.d(LibMain.TAG, "channel name " + channelName);
		mChannelName = channelName;
	}

	public String getAccountId() {
		return mAccountId;
	}

	public void setAccountId(String accountId) {
		mAccountId = accountId;
	}

	public String getSessionId() {
		return mSessionId;
	}

	public void setSessionId(String sessionId) {
		mSessionId = sessionId;
	}

	public void setHasExitWindow(boolean has) {
		mHasExitWindow = has;
	}

	/** error is null on success. */
	public void notifLoginFinished(String error) {
		LibMain.sendToGame("OnLoginFinished", error);
	}

	public void notifLoginCancel() {
		LibMain.sendToGame("OnLoginCancel", "");
	}

	public void notifyLogout() {
		LibMain.sendToGame("OnLogout", "");
	}

	/** Tells the game where the logout came from, then ends every analysis SDK's session. */
	public void notifyLogoutFinished() {
		LibMain.sendToGame("OnLogoutFinished", String.valueOf(mLogoutFrom));
		SDKCenter.each(GameAnalysisSDK.class, sdk -> sdk.doLogout());
	}
}
