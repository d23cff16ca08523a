// Stand-in for QuickSDK's channel extensions (the platform can't be had here): the channel type,
// its extras config and its functions, read from the manifest's meta-data.
package com.quicksdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class Extend {
	private static final Extend sInstance = new Extend();

	public static Extend getInstance() { return sInstance; }

	static Bundle metaData() {
		try {
			return QuickSdkApplication.sApp.getPackageManager().getApplicationInfo(
					QuickSdkApplication.sApp.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Meta-data QUICK_CHANNEL_TYPE. */
	public int getChannelType() {
		return metaData().getInt("QUICK_CHANNEL_TYPE");
	}

	/** The meta-data under key, or null. */
	public String getExtrasConfig(String key) {
		Object value = metaData().get(key);
		return value == null ? null : String.valueOf(value);
	}

	/** 103 shows the floating toolbar, 104 hides it. */
	public boolean isFunctionSupported(int function) {
		// Fixed to 103 and 104 in this stub; QuickSDK's real call asks the channel.
		return function == 103 || function == 104;
	}

	public void callFunction(Activity act, int function) {
		Log.d(QuickSDK.TAG, "callFunction " + function);
	}
}
