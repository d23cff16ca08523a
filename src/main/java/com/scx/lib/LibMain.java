/*
 * Static bridge between the Unity activity and the SDKs. initForUnity stores the activity that
 * SDKBase.getGameActivity returns, so it must run before an SDK needs that activity. Each
 * lifecycle method forwards to every registered SDK in registration order through SDKCenter.each,
 * and sendToGame delivers a callback name and its text to the Unity object named by
 * UNITY_RECEIVER.
 */
package com.scx.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Entry of the SDK framework for the Unity activity: keeps the game activity, hands each lifecycle
 * call on to every registered SDK and sends results to the game.
 */
public class LibMain {
	/** The game object in Unity that receives every callback. */
	public static final String UNITY_RECEIVER = "SDKCallback";
	static final String TAG = "ScxLib";

	static Activity sGameActivity;

	public static void initForUnity(Bundle savedInstanceState, Activity act) {
		sGameActivity = act;
	}

	static void sendToGame(String callback, String message) {
		// A null message goes out as "", so a success reported with a null error reaches the game
		// as an empty string, for example OnLoginFinished with no text.
		UnityPlayer.UnitySendMessage(UNITY_RECEIVER, callback, message == null ? "" : message);
	}

	public static void onCreate(Bundle savedInstanceState, Activity act) {
		SDKCenter.each(SDKBase.class, sdk -> sdk.onCreate(savedInstanceState, act));
	}

	public static void onStart(Activity act) {
		SDKCenter.each(SDKBase.class, sdk -> sdk.onStart(act));
	}

	public static void onRestart(Activity act) {
		SDKCenter.each(SDKBase.class, sdk -> sdk.onRestart(act));
	}

	public static void onResume(Activity act) {
		SDKCenter.each(SDKBase.class, sdk -> sdk.onResume(act));
	}

	public static void onPause(Activity act) {
		SDKCenter.each(SDKBase.class, sdk -> sdk.onPause(act));
	}

	public static void onStop(Activity act) {
		SDKCenter.each(SDKBase.class, sdk -> sdk.onStop(act));
	}

	public static void onDestroy(Activity act) {
		SDKCenter.each(SDKBase.class, sdk -> sdk.onDestroy(act));
	}

	public static void finish(Activity act) {
		SDKCenter.each(SDKBase.class, sdk -> sdk.finish(act));
	}

	public static void onNewIntent(Intent intent) {
		SDKCenter.each(SDKBase.class, sdk -> sdk.onNewIntent(intent));
	}
}
