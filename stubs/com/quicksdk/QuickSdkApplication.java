// Stand-in for QuickSDK's application class (the platform can't be had here): it keeps the app,
// whose manifest meta-data holds the channel's config.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
	static Application sApp;

	@Override
	public void onCreate() {
		super.onCreate();
		sApp = this;
	}
}
