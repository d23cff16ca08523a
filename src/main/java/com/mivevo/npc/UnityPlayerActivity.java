/*
 * Hosts the Unity player and connects the game's SDKs to the activity lifecycle. onCreate
 * registers QuickSDK account, purchase and analysis, KeyData analysis, Bugly reporting and local
 * push with SDKCenter, placed between LibMain.initForUnity and LibMain.onCreate. It then makes a
 * UnityPlayer the content view. The other lifecycle, input, activity-result and focus callbacks
 * forward to the UnityPlayer and to LibMain or SDKCenter.
 */
package com.mivevo.npc;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.lib.scx.local_push.LocalPush;
import com.lib.sdk.bugly.BuglyBugReport;
import com.lib.sdk.key_data.KeyData;
import com.lib.sdk.quick.QuickAccount;
import com.lib.sdk.quick.QuickGameAnalysis;
import com.lib.sdk.quick.QuickPurchase;
import com.scx.lib.LibMain;
import com.scx.lib.SDKCenter;
import com.unity3d.player.UnityPlayer;
import com.yunding.analysis.sdk.YundingKeyData;

public class UnityPlayerActivity extends Activity
{
	protected UnityPlayer mUnityPlayer;

	// Setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// A window feature must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		
		// LibMain is set up before any SDK is registered, and LibMain.onCreate runs only after
		// every registration below.
		LibMain.initForUnity(savedInstanceState, this);
		
		SDKCenter.setIsPortrait(true);

		//for quick
		if (!SDKCenter.hasThisSDK(QuickAccount.class.getName())) {
			// Each registration is skipped when SDKCenter already holds an SDK with that class
			// name, so no class is added twice.
			QuickAccount _qa = new QuickAccount();

			_qa.setHasExitWindow(false); //不使用QuickSDK的退出窗口
			_qa.setIsUserAutoDefineChannel(true); //启用自定义渠道识别方案
			// The product code and key come from string resources.
			_qa.setQuickProductInfo(getString(R.string.npc_quick_code), getString(R.string.npc_quick_key));

			SDKCenter.setDefaultAccountSDK(_qa);
		}
		
		//for quick purchase data
		if (!SDKCenter.hasThisSDK(QuickPurchase.class.getName())) {

			QuickPurchase _quick_purchase = new QuickPurchase();
			SDKCenter.setDefaultPurchaseSDK(_quick_purchase);
		}
		
		
		
		//for bind quick analysis
		if (!SDKCenter.hasThisSDK(QuickGameAnalysis.class.getName()))
		{
			QuickGameAnalysis _quick_ga = new QuickGameAnalysis();
			SDKCenter.addGameAnalysisSDK(_quick_ga);
		}

		//for bind keydata analysis
		if (!SDKCenter.hasThisSDK(KeyData.class.getName())) {

			KeyData _kd = new KeyData();

			_kd.setAppId(getString(R.string.npc_kd_app_id));
			_kd.setAppKey(getString(R.string.npc_kd_app_key));
			// This KeyData instance has not run its InitSDK yet when the channel is read here.
			_kd.setChannelName(YundingKeyData.getChannel());
			_kd.setDebugMode(false);

			SDKCenter.addGameAnalysisSDK(_kd);
		}
		
		//for bind bugly
		if (!SDKCenter.hasThisSDK(BuglyBugReport.class.getName())) {

			BuglyBugReport _bugly = new BuglyBugReport();
			// The Bugly app id comes from QuickAccount. prepareSDK is called right after
			// registration, before LibMain.onCreate and before the Unity player exists.
			_bugly.setAppId(QuickAccount.getCpBuglyId());

			SDKCenter.addBugReportSDK(_bugly);
			_bugly.prepareSDK();
		}
		
		//for bind local push
		if (!SDKCenter.hasThisSDK(LocalPush.class.getName())) {

			LocalPush _lp = new LocalPush();
			SDKCenter.setDefaultPushSDK(_lp);
		}

		
		LibMain.onCreate(savedInstanceState, this);
		
		// Create the player
		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
	}

	// Quit Unity
	@Override protected void onDestroy ()
	{
		// The player quits before the framework teardown, and LibMain is notified last.
		mUnityPlayer.quit();
		super.onDestroy();
		
		LibMain.onDestroy(this);
	}

	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		// Pause and resume let the framework run first, then the player, then LibMain.
		mUnityPlayer.pause();
		
		LibMain.onPause(this);
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		
		LibMain.onResume(this);
	}

	// Forward onStart to the SDKs
	@Override protected void onStart()
	{
		super.onStart();
		
		LibMain.onStart(this);
	}

	// Forward onRestart to the SDKs
	@Override protected void onRestart()
	{
		super.onRestart();
		
		LibMain.onRestart(this);
	}
	
	// Forward onStop to the SDKs
	@Override protected void onStop()
	{
		super.onStop();
		
		LibMain.onStop(this);
	}
	
	// Finish the activity and notify the SDKs
    @Override
    public void finish()
	{
    	super.finish();
    	
    	LibMain.finish(this);
	}
	
	@Override
    protected void onNewIntent(Intent intent)
	{
        super.onNewIntent(intent);
        
        LibMain.onNewIntent(intent);
    }
	
	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)   
	{ 
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back also asks the current account SDK for its exit window, and the key is still
			// injected into Unity below, so both receive it.
			SDKCenter.account().defaultSDKExitWindow();
		}
		return mUnityPlayer.injectEvent(event); 
	}
	@Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode , resultCode, data);
		
		// Results go to SDKCenter after the framework's own handling, so any registered SDK can
		// receive them.
		SDKCenter.onActivityResult(requestCode, resultCode, data, this);
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) 
	{
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
	
    @Override
    public void onWindowFocusChanged(boolean hasFocus) 
    {
    	super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        
        // SDKCenter hears about focus changes after the player does.
        SDKCenter.onWindowFocusChanged(hasFocus, this);
    }

    @Override    
    public boolean dispatchKeyEvent(KeyEvent event) 
    {
        // ACTION_MULTIPLE events, which carry repeated keys or a character string, go straight to
        // Unity. All other key events take normal dispatch, which reaches onKeyDown and onKeyUp
        // above.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }
}
