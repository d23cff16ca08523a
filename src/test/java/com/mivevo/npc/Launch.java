/*
 * Runs the app's startup under Robolectric: the splash activity, two seconds of main-looper time,
 * and then the activity the splash started, built from that intent, with the log copied to
 * standard output.
 */
package com.mivevo.npc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as Android would: `mvn -B test -Dtest=Launch`. The plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Robolectric.buildActivity(UnityPlayerActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// The result is printed rather than asserted, so the test fails only if startup throws.
		System.out.println("SplashActivity finishing: " + splash.isFinishing()); // LifecycleMonitor shows the game RESUMED
	}
}
