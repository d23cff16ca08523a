/*
 * Static registry that keeps every SDK in one list and dispatches calls by type. Each register
 * method appends to the list, and the default account and purchase setters also remember their SDK
 * for account() and purchase(). each walks the list in registration order and calls only instances
 * of the given class, so a lifecycle call reaches all SDKs while an analysis or bug report call
 * reaches only SDKs of that kind. Nothing checks for duplicates, so an SDK added twice gets every
 * call twice.
 */
package com.scx.lib;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Registry of the SDKs: the activity registers them, the game gets the account and purchase SDKs
 * from here, and its analysis and bug report calls reach every SDK of that kind.
 */
public class SDKCenter {
	/** Every registered SDK, in the order of registration. */
	static final ArrayList<SDKBase> sSDKs = new ArrayList<SDKBase>();
	private static AccountSDK sAccount;
	private static PurchaseSDK sPurchase;
	private static boolean sIsPortrait = false;

	static <T> void each(Class<T> type, Consumer<T> call) {
		for (SDKBase sdk : sSDKs)
			if (type.isInstance(sdk))
				call.accept(type.cast(sdk));
	}

	/**
	 * Compares the exact class name, for example com.lib.scx.local_push.LocalPush; a subclass of
	 * that class does not match.
	 */
	public static boolean hasThisSDK(String className) {
		for (SDKBase sdk : sSDKs)
			if (sdk.getClass().getName().equals(className))
				return true;
		return false;
	}

	/**
	 * A second call changes what account() returns but leaves the earlier SDK in the list, where
	 * it still gets lifecycle calls; setDefaultPurchaseSDK behaves the same way.
	 */
	public static void setDefaultAccountSDK(AccountSDK sdk) {
		sAccount = sdk;
		sSDKs.add(sdk);
	}

	public static AccountSDK account() {
		return sAccount;
	}

	public static void setDefaultPurchaseSDK(PurchaseSDK sdk) {
		sPurchase = sdk;
		sSDKs.add(sdk);
	}

	public static PurchaseSDK purchase() {
		return sPurchase;
	}

	public static void addGameAnalysisSDK(GameAnalysisSDK sdk) {
		sSDKs.add(sdk);
	}

	public static void addBugReportSDK(BugReportSDK sdk) {
		sSDKs.add(sdk);
	}

	public static void setDefaultPushSDK(PushSDK sdk) {
		sSDKs.add(sdk);
	}

	public static void setIsPortrait(boolean isPortrait) {
		sIsPortrait = isPortrait;
	}

	public static boolean isLandscape() {
		// Landscape until setIsPortrait(true) is called.
		return !sIsPortrait;
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity act) {
		each(SDKBase.class, sdk -> sdk.onActivityResult(requestCode, resultCode, data, act));
	}

	public static void onWindowFocusChanged(boolean hasFocus, Activity act) {
		each(SDKBase.class, sdk -> sdk.onWindowFocusChanged(hasFocus, act));
	}

	/**
	 * The game's analysis event: type is one of GameAnalysisSDK's Analysis* values, otherInfo a JSON
	 * object of the role's other values (vipLevel, vipExp, diamond, gold, power, job, sex, guild).
	 */
	public static void commitAnalysis(int type, String roleId, String roleName, String level,
			String serverId, String serverName, String otherInfo) {
		// setRoleData and commit run back to back for each SDK, so every analysis SDK is given the
		// same values.
		each(GameAnalysisSDK.class, sdk -> {
			sdk.setRoleData(type, roleId, roleName, level, serverId, serverName, otherInfo);
			sdk.commit();
		});
	}

	public static void traceMissionId(String missionId) {
		each(GameAnalysisSDK.class, sdk -> sdk.traceMissionId(missionId));
	}

	public static void setUserIdentifier(String userId) {
		each(BugReportSDK.class, sdk -> sdk.setUserIdentifier(userId));
	}

	public static void setUserValue(String key, String value) {
		each(BugReportSDK.class, sdk -> sdk.setUserValue(key, value));
	}

	public static void setTag(int tag) {
		each(BugReportSDK.class, sdk -> sdk.setTag(tag));
	}

	public static void reportException(Throwable exception) {
		each(BugReportSDK.class, sdk -> sdk.reportException(exception));
	}

	public static void reportExceptionWithCategory(int category, String name, String reason,
			String callStack, String extInfo, boolean quit) {
		each(BugReportSDK.class, sdk -> sdk.reportExceptionWithCategory(category, name, reason, callStack, extInfo, quit));
	}
}
