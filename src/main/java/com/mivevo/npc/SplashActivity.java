/*
 * Shows the QuickSDK splash on white, then starts UnityPlayerActivity and finishes itself, leaving
 * the splash off the back stack.
 */
package com.mivevo.npc;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

	// 闪屏背景颜色：白色
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	// 闪屏结束后进入游戏主界面
	@Override
	public void onSplashStop() {
		Intent in = new Intent(this, UnityPlayerActivity.class);
		startActivity(in);
		finish();
	}

}
