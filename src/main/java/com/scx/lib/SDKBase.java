/*
 * Gives every SDK the game activity through getGameActivity, which returns what
 * LibMain.initForUnity stored and is null before that call; subclasses override only the hooks
 * they need.
 */
package com.scx.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of every SDK: LibMain and SDKCenter hand each lifecycle call of the game activity to these
 * hooks, which do nothing unless an SDK overrides them.
 */
public abstract class SDKBase {

	public Activity getGameActivity() {
		return LibMain.sGameActivity;
	}

	public void onCreate(Bundle savedInstanceState, Activity act) {}
	public void onStart(Activity act) {}
	public void onRestart(Activity act) {}
	public void onResume(Activity act) {}
	public void onPause(Activity act) {}
	public void onStop(Activity act) {}
	public void onDestroy(Activity act) {}
	public void finish(Activity act) {}
	public void onNewIntent(Intent intent) {}
	/**
	 * Reached through SDKCenter.onActivityResult rather than LibMain, as onWindowFocusChanged is.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data, Activity act) {}
	public void onWindowFocusChanged(boolean hasFocus, Activity act) {}
}
