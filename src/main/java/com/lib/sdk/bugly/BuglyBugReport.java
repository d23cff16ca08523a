/*
 * Adapts the BugReportSDK interface to Bugly crash reporting. prepare sets up CrashReport with the
 * game activity and the inherited mAppId, adding the account SDK's channel id when one is
 * registered. The other overrides pass user id, key-value data, scene tags and caught exceptions
 * to CrashReport, or to GameAgent for categorized reports.
 */
package com.lib.sdk.bugly;

import android.app.Activity;

import com.scx.lib.AccountSDK;
import com.scx.lib.BugReportSDK;
import com.scx.lib.SDKCenter;
import com.tencent.bugly.agent.GameAgent;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyBugReport extends BugReportSDK {

	@Override
	public void prepare() {
		AccountSDK as = SDKCenter.account();
		Activity ga = this.getGameActivity();
		
		CrashReport.UserStrategy us = new CrashReport.UserStrategy(ga);
		// With no account SDK registered, the strategy keeps its default channel.
		if (as != null)
			us.setAppChannel(as.getChannelId());
		
		// The false argument is initCrashReport's debug flag.
		CrashReport.initCrashReport(ga, mAppId, false, us);
	}

	@Override
	public void setUserIdentifier(String userId) {
		CrashReport.setUserId(userId);
	}

	@Override
	public void setUserValue(String key, String value) {
		CrashReport.putUserData(getGameActivity(), key, value);
	}

	@Override
	public void setTag(int tag) {
		CrashReport.setUserSceneTag(getGameActivity(), tag);
	}

	@Override
	public void reportException(Throwable exception) {
		CrashReport.postCatchedException(exception);
	}

	@Override
	public void reportExceptionWithCategory(int category, String name,
			String reason, String callStack, String extInfo, boolean quit) {
		GameAgent.postException(category, name, reason, callStack,
				quit);
	}

}
