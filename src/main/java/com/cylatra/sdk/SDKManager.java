/*
 * Lazily created singleton that holds one SDKAdapter and forwards activity lifecycle calls, the
 * back key and Unity's JSON game events to it. init must come first: adapter starts null, and
 * every forwarder dereferences it, so an earlier call throws NullPointerException. doGameEvent
 * parses the text, picks the adapter method by eventType and passes the parsed object on. Text
 * that is not JSON, and unknown types, are logged and dropped.
 */
package com.cylatra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide link between the activity, Unity's scripts and the channel's adapter.
 */
public class SDKManager {
	private static final String logTag = "SDKManager";
	/**
	 * Created by the first getInstance call. The synchronized getter keeps two threads from each
	 * making an instance.
	 */
	private static SDKManager instance = null;
	private SDKAdapter adapter = null;

	public static synchronized SDKManager getInstance() {
		if (instance == null) {
			instance = new SDKManager();
		}
		return instance;
	}

	/**
	 * A second init replaces the adapter and calls init on the new one. The previous adapter gets
	 * no release call from here.
	 */
	public void init(Activity activity, SDKAdapter sdkAdapter) {
		adapter = sdkAdapter;
		adapter.init(activity);
	}

	public void onStart() { adapter.onStart(); }
	public void onResume() { adapter.onResume(); }
	public void onPause() { adapter.onPause(); }
	public void onStop() { adapter.onStop(); }
	public void onDestroy() { adapter.onDestroy(); }
	public void onNewIntent(Intent intent) { adapter.onNewIntent(intent); }
	public void onConfigurationChanged(Configuration newConfig) { adapter.onConfigurationChanged(newConfig); }

	/** The adapter has no onRestart, so there is nothing to hand on. */
	public void onRestart() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		adapter.onActivityResult(requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		adapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/** The back key asks the adapter to exit; other keys are not handled. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			adapter.exit();
			// True reports the back key as handled to the caller. Every other key returns false,
			// so the caller's default handling applies.
			return true;
		}
		return false;
	}

	public String getAdapterName() {
		return adapter.getAdapterName();
	}

	/**
	 * Unity's scripts call this with a JSON object whose "eventType" names the adapter call.
	 */
	public void doGameEvent(String text) {
		JSONObject event;
		try {
			// The text must be a JSON object. A top-level array or bare value also throws
			// JSONException and is dropped.
			event = new JSONObject(text);
		} catch (JSONException e) {
			Log.w(logTag, "game event is not JSON: " + text);
			return;
		}
		// optString returns an empty string when eventType is absent, so the default branch logs
		// it as an unknown event.
		String eventType = event.optString("eventType");
		// String cases match exactly and are case-sensitive. For example, "Login" falls to
		// default.
		switch (eventType) {
			case "login": adapter.login(); break;
			case "logout": adapter.logout(); break;
			case "exit": adapter.exit(); break;
			case "release": adapter.release(); break;
			case "pay": adapter.pay(event); break;
			case "submitRoleInfo": adapter.submitRoleInfo(event); break;
			case "createRole": adapter.createRole(event); break;
			case "enterGame": adapter.enterGame(event); break;
			case "levelUp": adapter.levelUp(event); break;
			case "share": adapter.share(event); break;
			case "bindAccount": adapter.bindAccount(event); break;
			case "showUserCenter": adapter.showUserCenter(event); break;
			case "trackEvent": adapter.trackEvent(event); break;
			case "queryProducts": adapter.queryProducts(event); break;
			case "restorePurchases": adapter.restorePurchases(event); break;
			case "consumePurchase": adapter.consumePurchase(event); break;
			default: Log.w(logTag, "unknown game event: " + eventType);
		}
	}
}
