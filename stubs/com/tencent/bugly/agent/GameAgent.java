// Replacement for Bugly's GameAgent (not served): hands a game's exception on to Bugly's
// CrashReport, and ends the process when asked to quit.
package com.tencent.bugly.agent;

import android.os.Process;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public class GameAgent {
	public static void postException(int category, String name, String reason, String stack, boolean quit) {
		Log.d("GameAgent", "postException " + category + " " + reason);
		CrashReport.postException(category, name, reason, stack, null);
		if (quit)
			Process.killProcess(Process.myPid());
	}
}
