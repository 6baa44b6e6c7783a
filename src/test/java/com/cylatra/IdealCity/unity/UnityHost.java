/*
 * Manual runner rather than an assertion test. It starts a local LoginServer and points
 * JiuYouLogin at it, then launches UnityPlayerActivity under Robolectric. For each line of the
 * events file it calls doGameEvent, drains the main looper and prints every message queued for
 * Unity.
 */
package com.cylatra.IdealCity.unity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylatra.IdealCity.server.LoginServer;
import com.unity3d.player.UnityPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android and Unity would: mvn -q test -Dtest=UnityHost -Devents=events.txt
 * hands each line of the events file to doGameEvent and prints what reaches Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception {
		LoginServer server = new LoginServer(JiuYouLogin.appKey);
		JiuYouLogin.loginUrl = server.url();
		// Sends Robolectric's log output to stdout, so adapter and player logs appear between the
		// events.
		ShadowLog.stream = System.out;
		ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		UnityPlayerActivity activity = controller.get();
		System.out.println("adapter: " + activity.getSDKAdapterName());
		System.out.println("device UUID: " + activity.GetDeveceUUID());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("events", "events.txt")))) {
			System.out.println("event: " + line);
			activity.doGameEvent(line);
			// Runs handlers posted on the main looper during the event, such as SDK callbacks,
			// before waiting for messages.
			shadowOf(Looper.getMainLooper()).idle();
			// Waits up to 3 seconds for the first message, then keeps reading while each further
			// one arrives within 1 second. An event with no reply therefore costs 3 seconds.
			for (String message = UnityPlayer.messages.poll(3, TimeUnit.SECONDS); message != null;
					message = UnityPlayer.messages.poll(1, TimeUnit.SECONDS)) {
				System.out.println("to Unity: " + message);
			}
		}
		// Takes the activity through the rest of its lifecycle before the server stops, so
		// shutdown calls can still reach it.
		controller.pause().stop().destroy();
		server.stop();
	}
}
