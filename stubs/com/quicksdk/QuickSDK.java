// Stand-in for QuickSDK's central object (a sign-in, billing and channel platform that can't be
// had here): it keeps the notifiers it is given, so that a test can play the platform's part.
package com.quicksdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quicksdk.notifier.ChargeNotifier;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
	static final String TAG = "QuickSDK";
	private static final QuickSDK sInstance = new QuickSDK();

	public InitNotifier initNotifier;
	public LoginNotifier loginNotifier;
	public LogoutNotifier logoutNotifier;
	public ChargeNotifier chargeNotifier;
	public ExitNotifier exitNotifier;
	public SwitchAccountNotifier switchAccountNotifier;
	public PayNotifier payNotifier;

	public static QuickSDK getInstance() { return sInstance; }

	/** The platform answers after its own screen: every answer comes later on the main looper. */
	static void answer(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	/**
	 * Only logs here; QuickSDK's real setIsLandScape sets the orientation of its own screens.
	 */
	public void setIsLandScape(boolean landscape) { Log.d(TAG, "setIsLandScape " + landscape); }
	public void setInitNotifier(InitNotifier n) { initNotifier = n; }
	public void setLoginNotifier(LoginNotifier n) { loginNotifier = n; }
	public void setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; }
	public void setChargeNotifier(ChargeNotifier n) { chargeNotifier = n; }
	public void setExitNotifier(ExitNotifier n) { exitNotifier = n; }
	public void setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; }
	public void setPayNotifier(PayNotifier n) { payNotifier = n; }

	/** The channel's exit-dialog flag, meta-data QUICK_EXIT_DIALOG of the manifest. */
	public boolean isShowExitDialog() {
		// Read from meta-data in this stub; QuickSDK asks the channel whether it has its own exit
		// dialog.
		return Extend.metaData().getBoolean("QUICK_EXIT_DIALOG");
	}
}
