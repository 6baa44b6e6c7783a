/*
 * The contract SDKManager forwards to. It covers init with the activity, account and exit actions,
 * activity lifecycle callbacks, and game actions that each get the parsed event object from
 * doGameEvent.
 */
package com.cylatra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * A channel's SDK adapter, as SDKManager drives it.
 */
public interface SDKAdapter {
	/**
	 * SDKManager calls this from its init right after storing the adapter. Every other forwarder
	 * there assumes init has run.
	 */
	void init(Activity activity);
	void login();
	void logout();
	/**
	 * Reached both from the exit game event and from the back key in SDKManager.onKeyDown.
	 */
	void exit();
	void release();
	String getAdapterName();

	void onStart();
	void onResume();
	void onPause();
	void onStop();
	void onDestroy();
	void onNewIntent(Intent intent);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	void onConfigurationChanged(Configuration newConfig);

	/**
	 * These receive the whole parsed event, eventType member included, not a separate payload.
	 */
	void pay(JSONObject jsonObj);
	void submitRoleInfo(JSONObject jsonObj);
	void createRole(JSONObject jsonObj);
	void enterGame(JSONObject jsonObj);
	void levelUp(JSONObject jsonObj);
	void share(JSONObject jsonObj);
	void bindAccount(JSONObject jsonObj);
	void showUserCenter(JSONObject jsonObj);
	void trackEvent(JSONObject jsonObj);
	void queryProducts(JSONObject jsonObj);
	void restorePurchases(JSONObject jsonObj);
	void consumePurchase(JSONObject jsonObj);
}
