// Stand-in for QuickSDK's Sdk (the platform can't be had here): init, exit and the lifecycle calls.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
	private static final Sdk sInstance = new Sdk();

	public static Sdk getInstance() { return sInstance; }

	/** Succeeds when product code and key are both given. */
	public void init(Activity act, String productCode, String productKey) {
		Log.d(QuickSDK.TAG, "init " + productCode);
		QuickSDK.answer(() -> {
			if (!TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey))
				QuickSDK.getInstance().initNotifier.onSuccess();
			else
				QuickSDK.getInstance().initNotifier.onFailed("product code or key missing", "");
		});
	}

	public void exit(Activity act) {
		Log.d(QuickSDK.TAG, "exit");
		QuickSDK.answer(() -> QuickSDK.getInstance().exitNotifier.onSuccess());
	}

	public void onCreate(Activity act) { Log.d(QuickSDK.TAG, "onCreate"); }
	public void onStart(Activity act) { Log.d(QuickSDK.TAG, "onStart"); }
	public void onRestart(Activity act) { Log.d(QuickSDK.TAG, "onRestart"); }
	public void onResume(Activity act) { Log.d(QuickSDK.TAG, "onResume"); }
	public void onPause(Activity act) { Log.d(QuickSDK.TAG, "onPause"); }
	public void onStop(Activity act) { Log.d(QuickSDK.TAG, "onStop"); }
	public void onDestroy(Activity act) { Log.d(QuickSDK.TAG, "onDestroy"); }
	public void onNewIntent(Intent intent) { Log.d(QuickSDK.TAG, "onNewIntent"); }
	public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		Log.d(QuickSDK.TAG, "onActivityResult " + requestCode);
	}
}
