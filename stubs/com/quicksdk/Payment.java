// Stand-in for QuickSDK's payment (a billing service that can't be had here): every payment
// answers unpaid unless a test's own call set the stand-in to pay.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment sInstance = new Payment();
	private boolean mPays = false;

	public static Payment getInstance() { return sInstance; }

	/** For tests only. */
	public void setPays(boolean pays) {
		mPays = pays;
	}

	/**
	 * This stub shows no payment screen, unlike QuickSDK, and answers from setPays alone.
	 */
	public void pay(Activity act, OrderInfo order, GameRoleInfo role) {
		Log.d(QuickSDK.TAG, "pay " + order + " " + role);
		boolean pays = mPays;
		QuickSDK.answer(() -> {
			if (pays)
				QuickSDK.getInstance().payNotifier.onSuccess("sdk" + order.getCpOrderID(),
						order.getCpOrderID(), order.getExtrasParams());
			else
				QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
		});
	}
}
