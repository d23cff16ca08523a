// Stand-in for a QuickSDK notifier (the platform can't be had here): the platform answers through it.
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}
