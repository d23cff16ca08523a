// Stand-in for QuickSDK's order (the platform can't be had here).
package com.quicksdk.entity;

public class OrderInfo {
	private String mCpOrderID, mGoodsName, mGoodsID, mExtrasParams, mCallbackUrl;
	private int mCount;
	private Double mAmount;

	public String getCpOrderID() { return mCpOrderID; }
	public void setCpOrderID(String v) { mCpOrderID = v; }
	public void setGoodsName(String v) { mGoodsName = v; }
	public void setCount(int v) { mCount = v; }
	public void setAmount(Double v) { mAmount = v; }
	public void setGoodsID(String v) { mGoodsID = v; }
	public String getExtrasParams() { return mExtrasParams; }
	public void setExtrasParams(String v) { mExtrasParams = v; }
	public void setCallbackUrl(String v) { mCallbackUrl = v; }

	@Override
	public String toString() {
		return "order=" + mCpOrderID + " goods=" + mGoodsID + "/" + mGoodsName + " count=" + mCount
				+ " amount=" + mAmount + " extras=" + mExtrasParams + " callback=" + mCallbackUrl;
	}
}
