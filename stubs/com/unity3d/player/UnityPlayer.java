// Stand-in for the Unity engine's player view: no engine runs here. Each call logs one line, and
// UnitySendMessage puts its message on a queue, the engine's receiving end.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Nothing is rendered or dispatched: each call ends at the log or the shared queue.
 */
public class UnityPlayer extends FrameLayout {
	public static Activity currentActivity;
	public static final LinkedBlockingQueue<String> messages = new LinkedBlockingQueue<String>();

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + " " + message);
		// Only the text is queued, so the target object and method are lost.
		messages.add(message);
	}

	private static void log(String call) {
		Log.i("UnityPlayer", call);
	}

	public void start() { log("start"); }
	public void stop() { log("stop"); }
	public void pause() { log("pause"); }
	public void resume() { log("resume"); }
	public void quit() { log("quit"); }
	public void lowMemory() { log("lowMemory"); }
	public void configurationChanged(Configuration config) { log("configurationChanged"); }
	public void windowFocusChanged(boolean hasFocus) { log("windowFocusChanged " + hasFocus); }

	public boolean injectEvent(InputEvent event) {
		log("injectEvent " + event);
		return true;
	}
}
