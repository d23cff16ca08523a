/*
 * Starts QuickSDK payments for the product fields held by the PurchaseSDK base class and relays
 * the result back. onCreate has to run first because it registers the pay listener with QuickSDK.
 * startPurchase builds the role and order objects, sets mIsPaying and calls Payment.pay. The
 * listener then clears mIsPaying and notifies the base class on success, cancel or failure. While
 * a payment is pending, further startPurchase calls only log and return.
 */
package com.lib.sdk.quick;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;
import com.scx.lib.PurchaseSDK;
import com.scx.lib.SDKCenter;
import com.yunding.analysis.sdk.YundingKeyData;

public class QuickPurchase extends PurchaseSDK{
	/**
	 * Set when a payment starts; each pay result clears it.
	 */
	private boolean mIsPaying = false;
	@Override
	public void onCreate(Bundle savedInstanceState, Activity act) {
		initPayNotifier();
	}
	@Override
	public void startPurchase() {
		if( null == mQuickAccount)
		{
			// Fetched once from SDKCenter and cast, so the registered account SDK must be a
			// QuickAccount. Its channel id goes into the order id.
			mQuickAccount = (QuickAccount) SDKCenter.account();
		}
		if(mIsPaying )
		{
			Log.d("Sdk PayMent:", "还有支付未完成，请等待当前支付完成");
			return;
		}
		final String cpOrderId = getCpOrder(mGameUserId,mGameUserServer,mQuickAccount.getChannelId(),YundingKeyData.getChannel());
		//创建游戏角色对象
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(mGameUserServer);
		// The server id doubles as the server name, and the remaining role fields are fixed values
		// rather than the player's data.
		gameRoleInfo.setServerName(mGameUserServer);
		gameRoleInfo.setGameRoleName(mGameUserName);
		gameRoleInfo.setGameRoleID(mGameUserId);
		gameRoleInfo.setGameUserLevel("0");
		gameRoleInfo.setVipLevel("0");
		gameRoleInfo.setGameBalance("0");
		gameRoleInfo.setPartyName("null");
		
		//创建订单对象
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(cpOrderId);//商家自定义订单号
		orderInfo.setGoodsName(mName);//商品名称
		orderInfo.setCount(1);
		// Divides mPrice by 100 as a float and goes through its string, so 10 gives 0.1 rather
		// than the widened float value 0.10000000149011612. Similarly, 600 gives 6.0.
		Double showPrice =  Double.parseDouble(String.valueOf(mPrice/100.0f));
		orderInfo.setAmount(showPrice);
		orderInfo.setGoodsID(mProductId);//游戏道具id
		// The product id is sent both as the goods id and as the extras parameter that the success
		// callback receives back.
		orderInfo.setExtrasParams(mProductId);//附带参数
		orderInfo.setCallbackUrl(mPayUrl);
		//发起支付
		mIsPaying = true;
		// mIsPaying is set just before the call, and each listener callback clears it, which lets
		// the next startPurchase through.
		Payment.getInstance().pay(getGameActivity(), orderInfo, gameRoleInfo);
	}
	private QuickAccount mQuickAccount = null;
	private PayNotifier mPayNotifier = new PayNotifier()
	{
		@Override
		public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
			Log.d("Sdk PayMent:", "支付成功"+"，"+"sdkOrderID:"+sdkOrderID+","+"cpOrderID:"+cpOrderID);
			// Only success stores an order serial, taken from the order id QuickSDK returns. The
			// null message marks the purchase as successful.
			setOrderSerial(cpOrderID);
			notifyPurchaseFinish(null);
			mIsPaying = false;
		}

		@Override
		public void onCancel(String cpOrderID) {
			Log.d("Sdk PayMent:", "支付取消"+"，"+"cpOrderID:"+cpOrderID);
			notifyPurchaseCancel();
			mIsPaying = false;
		}

		@Override
		public void onFailed(String cpOrderID, String message, String trace) {
			Log.d("Sdk PayMent:", "支付失败:"+"message:"+message);
			String errMsg = "error: "+message;
			// Failure uses the same notifyPurchaseFinish as success and is told apart only by the
			// non-null message. Cancel has its own notification.
			notifyPurchaseFinish(errMsg);
			mIsPaying = false;
		}
	};
	
	private void initPayNotifier() {
		QuickSDK.getInstance().setPayNotifier(mPayNotifier);
	}
}
