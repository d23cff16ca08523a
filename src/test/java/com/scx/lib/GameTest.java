/*
 * Drives the app through Robolectric, with the QuickSDK stubs playing the platform, and checks
 * what reached the game, the logs and the outbox file. Each test starts from an empty SDK list, no
 * signed-in user and payments that do not pay, and builds a fresh UnityPlayerActivity that
 * registers its SDKs anew. The helpers read Robolectric's captured log by tag, the
 * UnitySendMessage lines and the outbox file. Platform answers are posted to the main looper, so
 * tests call idle before reading their results.
 */
package com.scx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lib.scx.local_push.LocalPush;
import com.lib.sdk.quick.QuickAccount;
import com.lib.sdk.quick.QuickApplication;
import com.mivevo.npc.SplashActivity;
import com.mivevo.npc.UnityPlayerActivity;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The jobs of the app, driven as Android and the game drive them; QuickSDK's stand-in plays the platform. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<UnityPlayerActivity> game;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void startGame() {
		// The registry is static and outlives each test. Without clearing, SDKs from earlier tests
		// would stay in the list and count toward the expected size of 6.
		SDKCenter.sSDKs.clear();
		// User and Payment are singletons that outlive a test, so both are put back: signIn with
		// null, and payments that answer unpaid.
		User.getInstance().signIn(null);
		Payment.getInstance().setPays(false);
		// setup runs create, start, postCreate, resume and visible, so the activity has registered
		// its SDKs before each test body.
		game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String log(String tag) {
		StringBuilder out = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			out.append(item.msg).append('\n');
		return out.toString();
	}

	/** What reached the game through UnitySendMessage, a line each. */
	private static String sent() {
		// The regex drops every line that does not start with the SDKCallback prefix, and the
		// prefix is then cut, leaving lines such as OnLoginCancel().
		return log("UnityPlayer").replaceAll("(?m)^(?!UnitySendMessage SDKCallback\\.).*\n", "")
				.replace("UnitySendMessage SDKCallback.", "");
	}

	private String outbox() throws Exception {
		// The file sits in the activity's files directory; reading it throws if nothing has been
		// written yet.
		return new String(Files.readAllBytes(new File(game.get().getFilesDir(), "yunding_outbox.txt").toPath()));
	}

	private static UserInfo user(String uid) {
		UserInfo user = new UserInfo();
		user.setUID(uid);
		user.setToken("token-" + uid);
		return user;
	}

	private static void setMetaData(String key, Object value) {
		// Writes straight into the package info Robolectric keeps for the app, so later meta-data
		// reads, such as those of the Extend stub, see the value. Only Integer and Boolean values
		// are handled.
		Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.mivevo.npc").applicationInfo.metaData;
		if (value instanceof Integer) meta.putInt(key, (Integer) value); else meta.putBoolean(key, (Boolean) value);
	}

	@Test
	public void splashIsWhiteThenOpensTheGame() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof QuickApplication);
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(UnityPlayerActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gameScreenRegistersEachSdkOnceAndStartsThem() {
		// recreate builds the activity a second time; the expected size of 6 shows that the SDKs
		// are registered once, not once per creation.
		game.recreate();
		idle();
		assertEquals(6, SDKCenter.sSDKs.size());
		for (SDKBase sdk : SDKCenter.sSDKs)
			assertSame(game.get(), sdk.getGameActivity());
		assertEquals("200", SDKCenter.account().getChannelId());
		assertEquals("placeholder", SDKCenter.account().getChannelName());
		assertTrue(log("QUICKSDK").contains("初始化成功"));
		assertTrue(log("ScxLib").contains("prepare BuglyBugReport, app id placeholder_bugly_id"));
		assertTrue(log("YundingKeyData").contains("InitSDK 1000"));
		ViewGroup content = game.get().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void localPushIsTheDefaultPushSdk() {
		assertTrue(SDKCenter.hasThisSDK(LocalPush.class.getName()));
	}

	@Test
	public void lifecycleReachesEverySdkAndEventsReachTheUnityPlayer() {
		// This SDK is added after setup, so it misses create and the first start and resume; that
		// is why the expected list begins with pause.
		SDKCenter.addGameAnalysisSDK(new GameAnalysisSDK() {
			public void commitInMainThread() { calls.add("commit"); }
			public void onStart(Activity act) { calls.add("start"); }
			public void onRestart(Activity act) { calls.add("restart"); }
			public void onResume(Activity act) { calls.add("resume"); }
			public void onPause(Activity act) { calls.add("pause"); }
			public void onStop(Activity act) { calls.add("stop"); }
			public void onDestroy(Activity act) { calls.add("destroy"); }
			public void finish(Activity act) { calls.add("finish"); }
			public void onNewIntent(Intent intent) { calls.add("intent"); }
			public void onActivityResult(int req, int res, Intent data, Activity act) { calls.add("result " + req); }
			public void onWindowFocusChanged(boolean hasFocus, Activity act) { calls.add("focus " + hasFocus); }
		});
		UnityPlayerActivity act = game.get();
		game.pause().stop().restart().resume().newIntent(new Intent());
		act.startActivityForResult(new Intent("pick"), 7);
		// receiveResult answers the intent started with request code 7, which the SDK records as
		// "result 7".
		shadowOf(act).receiveResult(new Intent("pick"), Activity.RESULT_OK, null);
		act.onWindowFocusChanged(false);
		// These four input events have no SDK hook; they are expected to reach the UnityPlayer and
		// are counted below as four injectEvent log lines.
		act.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		act.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		act.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
		act.dispatchKeyEvent(new KeyEvent(0, "x", 0, 0));
		act.onConfigurationChanged(new Configuration());
		act.finish();
		game.pause().stop().destroy();
		assertEquals("[pause, stop, restart, start, resume, intent, result 7, focus false, finish, pause, stop, destroy]",
				calls.toString());
		String unity = log("UnityPlayer");
		// split gives one more piece than there are matches, hence the - 1: four matches give five
		// pieces.
		assertEquals(4, unity.split("injectEvent").length - 1);
		assertTrue(unity.contains("windowFocusChanged false") && unity.contains("configurationChanged") && unity.contains("quit"));
	}

	@Test
	public void backAsksBeforeExitingUnlessTheChannelHasItsOwnDialog() {
		idle();
		UnityPlayerActivity act = game.get();
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing() || act.isFinishing());
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(act.isFinishing());

		// reset clears the dialog left from the first half, so the null check below sees only
		// dialogs of the second activity.
		ShadowAlertDialog.reset();
		// The flag is set before a second activity is built; back must then finish that activity
		// without showing the app's own dialog.
		setMetaData("QUICK_EXIT_DIALOG", true);
		UnityPlayerActivity second = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(second.isFinishing());
	}

	@Test
	public void loginIsHeldUntilInitThenReplayedOnce() {
		// Clearing drops the SDKs of the activity built in setup, so only this activity's SDKs get
		// the calls. Built with create only and no idle, its posted tasks have not run when login
		// is called twice. The single OnLoginFinished line and the toolbar call 103 show that the
		// held login is replayed once.
		SDKCenter.sSDKs.clear();
		Robolectric.buildActivity(UnityPlayerActivity.class).create();
		AccountSDK account = SDKCenter.account();
		account.login();
		account.login();
		User.getInstance().signIn(user("u1"));
		idle();
		assertEquals("OnLoginFinished()\n", sent());
		assertEquals("u1", account.getAccountId());
		assertEquals("token-u1", account.getSessionId());
		assertTrue(log("QuickSDK").contains("callFunction 103"));
	}

	@Test
	public void accountAnswersReachTheGame() throws Exception {
		idle();
		AccountSDK account = SDKCenter.account();
		account.login();
		idle();
		// The notifiers are called by hand to play the platform. The expected lines show
		// onFailed's two texts joined: "m" and "t" give mt.
		QuickSDK.getInstance().loginNotifier.onSuccess(null);
		QuickSDK.getInstance().loginNotifier.onCancel();
		QuickSDK.getInstance().loginNotifier.onFailed("m", "t");
		account.showToolbar(false);
		account.logout();
		assertTrue(sent().endsWith("OnLogout()\n"));
		idle();
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(user("u2"));
		// Two OnLogoutFinished(1) lines are expected, 1 being LogoutAuto. The account switch sets
		// the account id to u2 without an OnLoginFinished of its own.
		assertEquals("OnLoginFinished(登陆fail:not signed in)\nOnLoginCancel()\nOnLoginFinished(登陆fail:mt)\n"
				+ "OnLogout()\nOnLogoutFinished(1)\nOnLogoutFinished(1)\n", sent());
		assertEquals("u2", account.getAccountId());
		assertTrue(log("QuickSDK").contains("callFunction 104"));
		assertTrue(outbox().contains("event=logout"));
	}

	@Test
	public void channelComesFromTheExtrasConfigOrTheTable() {
		idle();
		QuickAccount account = (QuickAccount) SDKCenter.account();
		// With the channel not user-defined, onCreate is called again after each meta-data change
		// so that the new channel type is read; types 15 and 99 must map to the asserted ids and
		// names.
		account.setIsUserAutoDefineChannel(false);
		setMetaData("QUICK_CHANNEL_TYPE", 15);
		account.onCreate(null, game.get());
		assertEquals("207 xiaomi", account.getChannelId() + " " + account.getChannelName());
		setMetaData("QUICK_CHANNEL_TYPE", 99);
		account.onCreate(null, game.get());
		assertEquals("206 360", account.getChannelId() + " " + account.getChannelName());
	}

	@Test
	public void purchaseOneAtATimeReachesTheGameAndTheAnalysis() {
		idle();
		SDKCenter.addGameAnalysisSDK(new GameAnalysisSDK() {
			public void commitInMainThread() {}
			public void commitPurchaseOk(Bundle bd) { calls.add(bd.getString("productId") + " " + bd.getInt("price") + " " + bd.getString("orderSerial").startsWith("r1_s1_")); }
		});
		// With payments set to succeed, the first buy is still waiting for its posted answer when
		// the second arrives. The second is refused, as the payment log check shows.
		Payment.getInstance().setPays(true);
		PurchaseSDK purchase = SDKCenter.purchase();
		purchase.buy("r1", "Role", "s1", "p1", "Gem", 648, "http://cb");
		purchase.buy("r1", "Role", "s1", "p2", "Gem", 100, "http://cb");
		assertTrue(log("Sdk PayMent:").contains("还有支付未完成"));
		// getCpOrder's format traced: role r1, server s1, channel id 200, channel local, then time
		// and counter. The price of 648 cents is expected as amount 6.48.
		assertTrue(log("QuickSDK").matches("(?s).*order=r1_s1_200_local_\\d+_\\d+ goods=p1/Gem count=1 amount=6.48 extras=p1 callback=http://cb.*"));
		idle();
		// Payments now fail, so the next buy is answered with the stub's unpaid error and does not
		// reach commitPurchaseOk.
		Payment.getInstance().setPays(false);
		purchase.buy("r1", "Role", "s1", "p2", "Gem", 100, "http://cb");
		idle();
		QuickSDK.getInstance().payNotifier.onCancel("o");
		assertEquals("OnPurchaseFinished()\nOnPurchaseFinished(error: unpaid)\nOnPurchaseCancel()\n", sent());
		// Only the successful p1 order reaches the analysis SDK, with a serial starting r1_s1_.
		assertEquals("[p1 648 true]", calls.toString());
	}

	@Test
	public void analysisReportsTheRoleToQuickSdkAndYunding() throws Exception {
		idle();
		// The assertions below show the defaults. An empty diamond stays empty for QuickSDK but
		// becomes 0 in the outbox, and power 12a becomes 0. A null otherInfo gives vip=1 and
		// balance=0 for QuickSDK and sex=0 in the outbox.
		SDKCenter.commitAnalysis(GameAnalysisSDK.AnalysisLogin, "r1", "Role", "12", "s1", "Server 1",
				"{\"vipLevel\":\"3\",\"diamond\":\"\",\"power\":\"12a\",\"sex\":\"2\",\"job\":\"mage\"}");
		SDKCenter.commitAnalysis(GameAnalysisSDK.AnalysisRegister, "r1", "Role", "1", "s1", "Server 1", null);
		SDKCenter.traceMissionId("m7");
		String quick = log("QuickSDK");
		assertTrue(quick.contains("server=s1/Server 1 role=r1/Role level=12 vip=3 balance= party= create=false"));
		assertTrue(quick.contains("level=1 vip=1 balance=0 party= create=true"));
		String outbox = outbox();
		assertTrue(outbox.contains("event=login account=r1 role=r1 name=Role sex=2 job=mage level=12 vip=3 vipExp=0 server=s1 serverName=Server 1 diamond=0 gold=0 power=0"));
		assertTrue(outbox.contains("event=register account=r1 role=r1 name=Role sex=0 job= level=1"));
		assertTrue(outbox.contains("event=mission m7 Main1 1 1 -1"));
		// The outbox SDK has only one InitSDK so far; after the logout, the level-up event is
		// expected to cause a second one.
		assertEquals(1, log("YundingKeyData").split("InitSDK").length - 1);
		SDKCenter.account().logout();
		idle();
		SDKCenter.commitAnalysis(GameAnalysisSDK.AnalysisLevelUp, "r1", "Role", "13", "s1", "Server 1", "{}");
		assertEquals(2, log("YundingKeyData").split("InitSDK").length - 1);
	}

	@Test
	public void crashReportsReachBugly() {
		idle();
		SDKCenter.setUserValue("key", "value");
		assertEquals("value", CrashReport.getUserData(game.get(), "key"));
		SDKCenter.setTag(42);
		assertEquals(42, CrashReport.getUserSceneTagId(game.get()));
		SDKCenter.reportExceptionWithCategory(4, "name", "reason", "stack", "ext", false);
		assertTrue(log("GameAgent").contains("postException 4 reason"));
	}
}
