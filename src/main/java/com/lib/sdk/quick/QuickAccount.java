/*
 * Connects the QuickSDK account APIs to the AccountSDK base class. onCreate registers this
 * object's listeners with QuickSDK and then initialises the SDK with the product code and key, so
 * both must be set before onCreate. Login, logout and account-switch results arrive through those
 * listeners, which update mIsLogin and the stored account and session ids and notify the base
 * class. A login requested before init succeeds is held in a flag and replayed from the init
 * callback. Activity lifecycle calls are forwarded to Sdk, and the channel id and name come either
 * from the extras config or from s_ChannelConfig.
 */
package com.lib.sdk.quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ChargeNotifier;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.scx.lib.AccountSDK;
import com.scx.lib.SDKCenter;

import java.util.HashMap;

public class QuickAccount extends AccountSDK {
	private static final String TAG = "QUICKSDK";
	/**
	 * Maps the platform's channel type, as a decimal string, to the channel id and name reported
	 * to the game. It is read only when IsUserAutoDefineChannel is false.
	 */
	protected static HashMap<String, ChannelInfo> s_ChannelConfig =new HashMap<String, QuickAccount.ChannelInfo>(){{
		// Each key equals the first argument of its entry, so the key and mQuickChannelId agree. A
		// channel type missing from the table falls back to the defaults in AllotChannelId and
		// AllotChannelName.
		put("4",  ChannelInfo.create("4", "214", "downjoy"));
		put("11", ChannelInfo.create("11", "224", "wandoujia"));
		put("12", ChannelInfo.create("12", "206", "360"));
		put("15", ChannelInfo.create("15", "207", "xiaomi"));
		put("16", ChannelInfo.create("16", "219", "mzw"));
		put("23", ChannelInfo.create("23", "209", "oppo"));
		put("28", ChannelInfo.create("28", "220", "sogou"));
		put("29", ChannelInfo.create("29", "212", "lenovo"));
		put("43", ChannelInfo.create("43", "221", "coolpad"));
		put("52", ChannelInfo.create("52", "223", "guopan"));
		put("90", ChannelInfo.create("90", "218", "tt"));
		put("118",ChannelInfo.create("118","222", "youqu"));
		put("132",ChannelInfo.create("132","215", "07073"));
		put("140",ChannelInfo.create("140","214", "papa"));
		put("159",ChannelInfo.create("159","217", "yeshen"));
	}};
	/**
	 * Returns the same value that AllotChannelId and AllotChannelName turn into a decimal string
	 * to key s_ChannelConfig.
	 */
	public static int getChannelType(){
		return Extend.getInstance().getChannelType();
		
	}
	public static String getCpChannelId(){
		return Extend.getInstance().getExtrasConfig("CpChannelId");
	}
	public static String getCpChannelName(){
		return Extend.getInstance().getExtrasConfig("CpChannelName");
	}
	public static String getCpBuglyId(){
		return Extend.getInstance().getExtrasConfig("CpBuglyId");
	}
	
	protected  String mProductCode;
	protected  String mProductKey;
	/**
	 * True after a login or account switch succeeds. False after a cancel, a failure (including a
	 * failed switch, which reuses the login handler) or a logout reported by QuickSDK.
	 */
	protected Boolean mIsLogin = false;
	/**
	 * Read only in initQuickSdk, so it takes effect only if set before onCreate. True takes the
	 * extras config values, and false maps the channel type through s_ChannelConfig.
	 */
	protected boolean IsUserAutoDefineChannel = true;
	
	public void setProductCode(String code){
		this.mProductCode = code;
	}
	public void setProductKey(String key){
		this.mProductKey = key;
	}
	
	/**
	 * mHasInit becomes true only in the init success callback. Until then login() just sets
	 * mHasLoginTaskBeforeInit, and that callback replays the login.
	 */
	private boolean mHasInit = false;
	private boolean mHasLoginTaskBeforeInit = false;
	private InitNotifier mInitNotifier = new InitNotifier(){
		@Override
		public void onSuccess() {
			// Set before the replay so that login() passes its init check instead of queueing the
			// request again.
			mHasInit = true;
			if( mHasLoginTaskBeforeInit )
			{
				login();
			}
			Log.d(TAG, "初始化成功");
		}
		@Override
		public void onFailed(String message, String trace) {
			// 初始化失败
			Log.d(TAG, "初始化失败:" + message);
		}

	} ;
	
	private LoginNotifier mLoginNotifier = new LoginNotifier(){
		public void onSuccess(UserInfo userInfo) {
			// A null user info changes no state and sends no notification, so the game sees
			// neither success nor failure.
			if (userInfo != null) {
				Log.d(TAG, "登陆成功");
				setAccountId(userInfo.getUID());
				setSessionId(userInfo.getToken());
				mIsLogin = true;
				// A null error tells the base class the login succeeded, and the toolbar is then
				// requested.
				notifLoginFinished(null);
				showToolbar(true);
			}
		};
		public void onCancel() {
			Log.d(TAG, "取消登录");
			mIsLogin = false;
			notifLoginCancel();
		};
		public void onFailed(String message, String trace) {
			Log.d(TAG, "登录失败");	
			mIsLogin = false; 
			// Empty parts are skipped. For example, message "timeout" with an empty trace gives
			// the prefix followed by "timeout".
			String error = "登陆fail:";
			if(!TextUtils.isEmpty(message))
				error += message;
			if(!TextUtils.isEmpty(trace))
				error += trace;
			notifLoginFinished(error);
		};
	};
	private LogoutNotifier mLogoutNotifier = new LogoutNotifier() {
		public void onSuccess() {
      		Log.d(TAG, "注销成功");
  			//注销成功，您需要重新登录游戏。
			mIsLogin = false; 
			mLogoutFrom = LogoutAuto;
			notifyLogoutFinished();
			
		};
		// A failed logout keeps mIsLogin and the ids unchanged and notifies nothing.
		public void onFailed(String message, String trace) {
           	Log.d(TAG, "注销失败");
		};
	};
	
	private SwitchAccountNotifier mSwitchNotifier = new SwitchAccountNotifier() {	
		public void onSuccess(UserInfo userInfo) {
			Log.d(TAG, "SwitchAccountNotifier:onSuccess");
			// The new account replaces the stored ids and is reported to the base class as a
			// logout marked LogoutAuto, with no separate login notification. Failure and cancel
			// are handed to the login listener.
			setAccountId(userInfo.getUID());
			setSessionId(userInfo.getToken());
			mIsLogin = true;
			mLogoutFrom = LogoutAuto;
			notifyLogoutFinished();
		}	
		public void onFailed(String message, String trace) {
			mLoginNotifier.onFailed(message, trace);
		}	
		@Override
		public void onCancel() {
			mLoginNotifier.onCancel();
		}
	};
	
	/**
	 * Only logs: it changes no state and notifies the base class of nothing.
	 */
	private ChargeNotifier mChargeNotifier = new ChargeNotifier() {
		
		@Override
		public void onSuccess() {			
			Log.d(TAG, "更换账号成功");
		}
		
		@Override
		public void onFailed(String message, String trace) {
			Log.d(TAG, "更换账号失败,"+message);
		}
		
		@Override
		public void onCancel() {
			Log.d(TAG, "取消更换账号");
		}
	};
	
    private ExitNotifier mExitNotifier=new ExitNotifier() {
    	@Override
        public void onSuccess() {
    	    // The game activity is finished only once the SDK reports exit success. A failure only
    	    // logs, and the game keeps running.
    	    Activity act=getGameActivity();
           //退出游戏
    		act.finish();
        }
        @Override
         public void onFailed(String message, String trace) {
            Log.d(TAG, "退出失败："+message);
         } 
     };
	
	@Override
	public void onCreate(Bundle savedInstanceState, Activity act) {
		// The Activity argument is not used; initQuickSdk works with getGameActivity().
		initQuickSdk();
	}
	
	private void initQuickSdk()
	{
		Log.d(TAG, "准备初始化");
		// Orientation and every listener are set before Sdk.init, so the init result already has
		// mInitNotifier to land on.
		QuickSDK.getInstance().setIsLandScape(SDKCenter.isLandscape());
		QuickSDK.getInstance().setInitNotifier(mInitNotifier);
		QuickSDK.getInstance().setLoginNotifier(mLoginNotifier);
		QuickSDK.getInstance().setLogoutNotifier(mLogoutNotifier);
		QuickSDK.getInstance().setChargeNotifier(mChargeNotifier);
		QuickSDK.getInstance().setExitNotifier(mExitNotifier);
		QuickSDK.getInstance().setSwitchAccountNotifier(mSwitchNotifier);
		
		// When the channel supplies its own exit dialog, the base class is told there is an exit
		// window. defaultSDKExitWindow checks the same flag.
		if( QuickSDK.getInstance().isShowExitDialog())
		{
			setHasExitWindow(true);
		}
		
		//初始化sdk(游戏主类  , appID,appKey）
		Sdk.getInstance().init(getGameActivity(), mProductCode, mProductKey);
		if(true == IsUserAutoDefineChannel )
		{
			setChannelId(getCpChannelId());
			setChannelName(getCpChannelName());
		}
		else
		{
			setChannelId(AllotChannelId());
			setChannelName(AllotChannelName());
		}
		Sdk.getInstance().onCreate(getGameActivity());

	}
	/**
	 * Same effect as calling setProductCode and setProductKey together. It must run before
	 * onCreate, because initQuickSdk is the only reader of these values.
	 */
	public  void setQuickProductInfo(String productCode, String productKey)
	{
		mProductCode = productCode;
		mProductKey = productKey;
	}
	@Override
	public void login() {
		Log.d(TAG, "要登陆");
		// Repeated calls before init only set the same flag again. After init the flag is cleared
		// so the init callback cannot replay an old request.
		if( false == mHasInit)
		{
			mHasLoginTaskBeforeInit = true;
			Log.d(TAG, "拦截");
		}
		else
		{
			mHasLoginTaskBeforeInit = false;
			User.getInstance().login(getGameActivity());
		}
		
	}
	public void setIsUserAutoDefineChannel(boolean is)
	{
		IsUserAutoDefineChannel = is;
	}
	public boolean getIsUserAutoDefineChannel()
	{
		return IsUserAutoDefineChannel;
	}
	@Override
	public void logout() {
		// notifyLogout is called at once, without waiting for the logout listener. mIsLogin is
		// cleared only when that listener's onSuccess fires.
		User.getInstance().logout(getGameActivity());
		notifyLogout();
	}
	@Override
	public void onStart(Activity act) {
		Log.d(TAG, "onStart");
		Sdk.getInstance().onStart(act);
	}
	@Override
	public void onRestart(Activity act) {
		Log.d(TAG, "onRestart");
		Sdk.getInstance().onRestart(act);
	}
	@Override
	public void onResume(Activity act) {
		Log.d(TAG, "onResume");
		Sdk.getInstance().onResume(act);
	}
	@Override
	public void onStop(Activity act) {
		Log.d(TAG, "onStop");
		Sdk.getInstance().onStop(act);
	}
	@Override
	public void onPause(Activity act) {
		Log.d(TAG, "onPause");
		Sdk.getInstance().onPause(act);
	}
	@Override
	public void onDestroy(Activity act) {
		Log.d(TAG, "onDestroy");
		Sdk.getInstance().onDestroy(act);
	}
	/**
	 * Left empty, so nothing is forwarded to the SDK on finish.
	 */
	@Override
	public void finish(Activity act) {
		
	}
	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
		Sdk.getInstance().onNewIntent(intent);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data, Activity act) {
		Log.d(TAG, "onActivityResult");
		// Sdk takes the activity as its first argument, unlike this method's order.
		Sdk.getInstance().onActivityResult(act, requestCode, resultCode, data);
	}
	
	// 通过扩展功能 103/104 显示或隐藏悬浮工具栏
	@Override
	public void showToolbar(boolean show) {
		// With show true and function 103 unsupported, nothing happens, because the 104 branch is
		// tried only when show is false.
		if(show == true && Extend.getInstance().isFunctionSupported(103)){
			Extend.getInstance().callFunction(getGameActivity(), 103);
		}
		else if(!show &&Extend.getInstance().isFunctionSupported(104)){
			Extend.getInstance().callFunction(getGameActivity(), 104);		
		}
	}
	
	@Override
	public void defaultSDKExitWindow() {
		// If the channel shows its own exit dialog, Sdk.exit is called straight away. Otherwise a
		// local dialog calls it only on the positive button, and the negative button just closes
		// the dialog.
		if( QuickSDK.getInstance().isShowExitDialog())
		{
			//渠道的退出
			Sdk.getInstance().exit(getGameActivity());
		}
		else
		{
			new AlertDialog.Builder(getGameActivity()).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定",
		        new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	Sdk.getInstance().exit(getGameActivity());
		            }
			    })
		    .setNegativeButton("取消", null).show();
		}
	}
	/**
	 * For example, channel type 15 looks up "15" and returns "207". A type not in the table
	 * returns "206", the id of the "12" entry.
	 */
	public String AllotChannelId()
	{
		int quickChannelId=Extend.getInstance().getChannelType();
		ChannelInfo channelInfo= s_ChannelConfig.get(String.valueOf(quickChannelId));
		if(null != channelInfo)
			return channelInfo.getmChannelId();
		else
			return "206";
		
	}
	/**
	 * Uses the same lookup as AllotChannelId. An unmatched type returns "360", the name of the
	 * "12" entry, so both fallbacks describe the same row.
	 */
	public String AllotChannelName()
	{
		int quickChannelId=Extend.getInstance().getChannelType();
		ChannelInfo channelInfo= s_ChannelConfig.get(String.valueOf(quickChannelId));
		if(null != channelInfo)
			return channelInfo.getmChannelName();
		else
			return "360";
	}
/**
 * Holds one s_ChannelConfig row. Every field starts as an empty string, and create sets all three.
 */
private static class ChannelInfo
{
	String mQuickChannelId = "";
	String mChannelId = "";
	String mChannelName = "";
	
	public static ChannelInfo create(String quickId, String channelId, String channelName)
	{
		ChannelInfo info = new ChannelInfo();
		info.setmChannelName(channelName);
		info.setmQuickChannelId(quickId);
		info.setmChannelId(channelId);
		return info;
	}
	public String getmQuickChannelId() {
		return mQuickChannelId;
	}
	public void setmQuickChannelId(String quickId) {
		this.mQuickChannelId = quickId;
	}
	public String getmChannelId() {
		return mChannelId;
	}
	public void setmChannelId(String mChannelId) {
		this.mChannelId = mChannelId;
	}
	public String getmChannelName() {
		return mChannelName;
	}
	public void setmChannelName(String mChannelName) {
		this.mChannelName = mChannelName;
	}
}
}
