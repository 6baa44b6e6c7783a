/*
 * Drives UnityPlayerActivity under Robolectric against a local LoginServer and UCGameSdk, checking
 * the messages put in UnityPlayer.messages, the exit dialog, lifecycle forwarding and the stored
 * device UUID. setUp gives each test a fresh adapter singleton, app key, server and empty message
 * queue. tearDown sends a release event before stopping the server.
 */
package com.cylatra.IdealCity.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import cn.uc.gamesdk.UCGameSdk;

import com.cylatra.IdealCity.server.LoginServer;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
	private LoginServer server;
	private ActivityController<UnityPlayerActivity> controller;
	private UnityPlayerActivity activity;

	@Before
	public void setUp() throws Exception {
		// Resetting the adapter singleton keeps state from an earlier test out of this one.
		JiuYouSDKAdapter.instance = null;
		JiuYouLogin.appKey = "test-app-key";
		server = new LoginServer(JiuYouLogin.appKey);
		JiuYouLogin.loginUrl = server.url();
		// Drops messages left by an earlier test, so nextMessage sees only this test's.
		UnityPlayer.messages.clear();
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		activity.doGameEvent("{\"eventType\":\"release\"}");
		server.stop();
	}

	/** Lets the main thread run, then waits for Unity's next message. */
	private JSONObject nextMessage(int seconds) throws Exception {
		// Idling first runs callbacks that UCGameSdk.post queued on the main looper. Only then can
		// their results reach the message queue.
		shadowOf(Looper.getMainLooper()).idle();
		String message = UnityPlayer.messages.poll(seconds, TimeUnit.SECONDS);
		return message == null ? null : new JSONObject(message);
	}

	private void assertLoginFailed() throws Exception {
		// Ten seconds leaves room for the HTTP round trip to the local server.
		JSONObject result = nextMessage(10);
		assertEquals("LoginResult", result.getString("callBackHandle"));
		assertEquals(0, result.getInt("result"));
		assertEquals("", result.getString("accountId"));
		assertFalse(result.getString("errorMsg").isEmpty());
	}

	@Test
	public void launchShowsThePlayerAndNamesTheAdapter() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertEquals("JiuYouSDKAdapter", activity.getSDKAdapterName());
	}

	@Test
	public void loginBringsTheServersAccount() throws Exception {
		activity.doGameEvent("{\"eventType\":\"login\"}");
		JSONObject result = nextMessage(10);
		assertEquals("LoginResult", result.getString("callBackHandle"));
		assertEquals(1, result.getInt("result"));
		assertFalse(result.getString("accountId").isEmpty());
	}

	@Test
	public void loginBeforeInitIsHeldAndReplayedOnce() throws Exception {
		// SDK event 2 with a message makes the login that follows produce no message within a
		// second. Event 1 then yields exactly one LoginResult with result 1, and a second event 1
		// yields nothing more.
		UCGameSdk.defaultSdk().post(2, "init failed");
		shadowOf(Looper.getMainLooper()).idle();
		activity.doGameEvent("{\"eventType\":\"login\"}");
		assertNull(nextMessage(1));
		UCGameSdk.defaultSdk().post(1);
		assertEquals(1, nextMessage(10).getInt("result"));
		UCGameSdk.defaultSdk().post(1);
		assertNull(nextMessage(1));
	}

	@Test
	public void loginFailuresReportResultZero() throws Exception {
		// An SDK event 5 carrying a message must lead to a failed LoginResult.
		UCGameSdk.defaultSdk().post(5, "user cancelled");
		assertLoginFailed();

		// The server keeps "test-app-key", so a sign computed with this key fails its MD5 check
		// and it answers code 0.
		JiuYouLogin.appKey = "wrong-app-key";
		activity.doGameEvent("{\"eventType\":\"login\"}");
		assertLoginFailed();

		// The changed path matches no server context, so the HTTP server answers 404 instead of
		// JSON.
		JiuYouLogin.loginUrl = server.url().replace("login.ashx", "missing");
		activity.doGameEvent("{\"eventType\":\"login\"}");
		assertLoginFailed();

		// With the server stopped, the connection itself fails.
		server.stop();
		activity.doGameEvent("{\"eventType\":\"login\"}");
		assertLoginFailed();
	}

	@Test
	public void backKeyShowsExitDialogAndCancelKeepsTheGame() {
		// The back key must be consumed and must open UCGameSdk's exit dialog.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Cancel only dismisses the dialog, and the activity must not start finishing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// Keys other than back are not consumed.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void lifecycleAndTouchReachThePlayer() {
		// A down event at (1,1) with times and meta state 0. It must be reported as handled.
		assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		controller.pause().resume().pause().stop().destroy();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			// Keeps the first word of each UnityPlayer log line, which the expected list treats as
			// the call's name.
			calls.add(item.msg.split(" ")[0]);
		}
		// setup() supplies the first start and resume. The pause, resume, pause, stop and destroy
		// that follow must appear in order, with destroy appearing as quit.
		assertEquals(List.of("start", "resume", "injectEvent", "pause", "resume", "pause", "stop", "quit"), calls);
	}

	@Test
	public void deviceUuidStaysAcrossLaunches() {
		String uuid = activity.GetDeveceUUID();
		// A second activity in the same test shares the preferences, so it must read the UUID the
		// first one stored.
		UnityPlayerActivity second = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		assertEquals(uuid, second.GetDeveceUUID());
		// Throws, and so fails the test, if the value is not a valid UUID.
		UUID.fromString(uuid);
	}

	@Test
	public void gameEventThatIsNotJsonIsIgnored() {
		activity.doGameEvent("not json");
		activity.doGameEvent("{\"eventType\":\"unknown\"}");
		// The adapter still answering after both bad events shows that neither one threw or
		// replaced it.
		assertEquals("JiuYouSDKAdapter", activity.getSDKAdapterName());
	}
}
