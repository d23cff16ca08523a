/*
 * Application subclass that only runs QuickSdkApplication's own onCreate.
 */
package com.lib.sdk.quick;

import com.quicksdk.QuickSdkApplication;

public class QuickApplication extends QuickSdkApplication {
	
	@Override
	public void onCreate() {
		super.onCreate();

	}
	
}
