// Stand-in for QuickSDK's user service (a sign-in platform that can't be had here): login answers
// "not signed in" unless a test's own call signed a user in.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
	private static final User sInstance = new User();
	private UserInfo mSignedIn;

	public static User getInstance() { return sInstance; }

	/** For tests only: the user the platform signs in at the next login. */
	public void signIn(UserInfo user) {
		mSignedIn = user;
	}

	public void login(Activity act) {
		Log.d(QuickSDK.TAG, "login");
		UserInfo user = mSignedIn;
		QuickSDK.answer(() -> {
			if (user != null)
				QuickSDK.getInstance().loginNotifier.onSuccess(user);
			else
				QuickSDK.getInstance().loginNotifier.onFailed("not signed in", "");
		});
	}

	public void logout(Activity act) {
		Log.d(QuickSDK.TAG, "logout");
		mSignedIn = null;
		QuickSDK.answer(() -> QuickSDK.getInstance().logoutNotifier.onSuccess());
	}

	public void setGameRoleInfo(Activity act, GameRoleInfo role, boolean isCreateRole) {
		Log.d(QuickSDK.TAG, "setGameRoleInfo " + role + " create=" + isCreateRole);
	}
}
