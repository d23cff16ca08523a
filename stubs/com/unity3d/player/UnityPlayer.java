// Stand-in for Unity's player (the engine can't be had here): a view in one plain colour that logs
// the calls it gets, and UnitySendMessage logs what would reach the game.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;

public class UnityPlayer extends View {
	private static final String TAG = "UnityPlayer";

	public UnityPlayer(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
		setFocusable(true);
	}

	/**
	 * Only logs here, unlike Unity, which calls the named method on the named GameObject, passing
	 * the message.
	 */
	public static void UnitySendMessage(String receiver, String method, String message) {
		Log.d(TAG, "UnitySendMessage " + receiver + "." + method + "(" + message + ")");
	}

	public void quit() { Log.d(TAG, "quit"); }
	public void pause() { Log.d(TAG, "pause"); }
	public void resume() { Log.d(TAG, "resume"); }
	public void configurationChanged(Configuration config) { Log.d(TAG, "configurationChanged " + config); }
	public void windowFocusChanged(boolean hasFocus) { Log.d(TAG, "windowFocusChanged " + hasFocus); }

	public boolean injectEvent(InputEvent event) {
		Log.d(TAG, "injectEvent " + event);
		return true;
	}
}
