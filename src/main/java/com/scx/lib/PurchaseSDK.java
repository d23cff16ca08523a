/*
 * Carries one purchase from the game's request to the result messages. buy stores the role,
 * product and price in fields and calls the subclass's startPurchase, which reads them. getCpOrder
 * builds the order id and starts a fresh order record, setOrderSerial adds the platform serial to
 * that record, and a reported success hands the record to every analysis SDK.
 */
package com.scx.lib;

import android.os.Bundle;

/**
 * Purchase SDK: the game calls buy on the SDK that SDKCenter.purchase() hands out; the subclass
 * starts the payment in startPurchase and reports through notifyPurchaseFinish or
 * notifyPurchaseCancel.
 */
public abstract class PurchaseSDK extends SDKBase {
	/**
	 * Static and never reset, so two ids made in the same millisecond still differ; the first two
	 * calls in the process end in _1 and _2.
	 */
	private static int sOrderCount = 0;

	protected String mGameUserId;
	protected String mGameUserName;
	protected String mGameUserServer;
	protected String mProductId;
	protected String mName;
	/** In cents. */
	protected int mPrice;
	protected String mPayUrl;
	/** The order being paid: product id and price from getCpOrder, the serial from setOrderSerial. */
	private Bundle mOrder = new Bundle();

	public abstract void startPurchase();

	public void buy(String roleId, String roleName, String serverId, String productId,
			String productName, int price, String payUrl) {
		mGameUserId = roleId;
		mGameUserName = roleName;
		mGameUserServer = serverId;
		mProductId = productId;
		mName = productName;
		mPrice = price;
		mPayUrl = payUrl;
		startPurchase();
	}

	/** A CP order id, unique per call: the role, server and channel, the time and a counter. */
	public String getCpOrder(String roleId, String serverId, String channelId, String channel) {
		mOrder = new Bundle();
		mOrder.putString("productId", mProductId);
		mOrder.putInt("price", mPrice);
		return roleId + "_" + serverId + "_" + channelId + "_" + channel + "_"
				+ System.currentTimeMillis() + "_" + (++sOrderCount);
	}

	public void setOrderSerial(String serial) {
		mOrder.putString("orderSerial", serial);
	}

	/** error is null on success; a success also reaches every analysis SDK's commitPurchaseOk. */
	public void notifyPurchaseFinish(String error) {
		LibMain.sendToGame("OnPurchaseFinished", error);
		if (error == null)
			SDKCenter.each(GameAnalysisSDK.class, sdk -> sdk.commitPurchaseOk(mOrder));
	}

	public void notifyPurchaseCancel() {
		LibMain.sendToGame("OnPurchaseCancel", "");
	}
}
