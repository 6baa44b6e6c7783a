/*
 * Connects the game's SDKAdapter interface to UCGameSdk for init, login, logout and exit; most
 * other adapter hooks are empty. init starts the SDK on the UI thread and registers eventReceiver,
 * whose handlers the SDK calls by event number. A login requested before init succeeds is held in
 * loginPending and replayed by the init-success handler. A successful SDK login passes the session
 * id to JiuYouLogin for the server check, while an SDK login failure is reported to Unity
 * directly.
 */
package com.cylatra.IdealCity.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.cylatra.sdk.SDKAdapter;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class JiuYouSDKAdapter implements SDKAdapter {

	static SDKAdapter instance=null;
	private String logTag = "JiuYouSDKAdapter";
	
	private Activity activity = null;
	private String callBackHandleKey = "callBackHandle";
	private String channelKey = "channel";
	private String resultKey = "result";
	private String channelName = "jiuyou";

	/**
	 * login and onInitSucc read and write these flags only while holding the activity's monitor. A
	 * login that races with init completion is therefore either queued or run, never dropped.
	 */
	private boolean initialized = false;
	private boolean loginPending = false;

	public static SDKAdapter getInstance() {
		if (instance == null) {
			instance = new JiuYouSDKAdapter();
		}
		return instance;
	}
	
	/**
	 * Stores the activity that later calls use as the SDK context and as the lock. Game id 1141440
	 * and landscape orientation go to the SDK under the gameParams key.
	 */
	public void init(Activity mAtivity) {
		activity = mAtivity;

		final ParamInfo gameParamInfo = new ParamInfo();
		gameParamInfo.setGameId(1141440);
		gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);// 横竖屏
		final SDKParams params = new SDKParams();
		params.put("gameParams", gameParamInfo);

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSdk.defaultSdk().initSdk(activity, params);
				} catch (AliLackActivityException e) {
					e.printStackTrace();
				}
			}
		});
		UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);

	}

	SDKEventReceiver eventReceiver = new SDKEventReceiver() {
		@Subscribe(event = 1)
		private void onInitSucc() {
			// This lock pairs with the one in login. loginPending is cleared before login is
			// called, so the replay sees initialized true and goes on to the SDK. Java monitors
			// are reentrant, so calling login while holding this lock cannot deadlock.
			synchronized(activity) {
				initialized = true;		
				if(loginPending) {
					loginPending = false;
					login();
				}
			}
		}

		@Subscribe(event = 2)
		private void onInitFailed(String msg) {
			// A failure only clears initialized; any pending login stays queued until a later init
			// success.
			initialized = false;		
		}

		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			// JiuYouLogin checks this session id with the server and sends the final LoginResult
			// to Unity.
			JiuYouLogin.getInstance().login(sid, "YOUR_GAME_ID");
		}

		// Builds the same LoginResult JSON as JiuYouLogin.sendResult, with result 0, an empty
		// accountId and the SDK's message.
		@Subscribe(event = 5)
		private void onLoginFailed(String msg) {
			JSONObject retJsonObj = new JSONObject();
			try {
				retJsonObj.put(callBackHandleKey, "LoginResult");
				retJsonObj.put("result", 0);
				retJsonObj.put("accountId", "");
				retJsonObj.put("errorMsg", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String s = retJsonObj.toString();
			UnityPlayer.UnitySendMessage("GameManager", "OnGameSDKCallBack", s);
		}

		@Subscribe(event = 13)
		private void onLogoutSucc() {
		}

		@Subscribe(event = 14)
		private void onLogoutFailed() {
		}

		// Order events are only logged; the fields are appended with no separator between them.
		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo orderInfo) {
			if (orderInfo != null) {
				StringBuilder infoStr = new StringBuilder();
				infoStr = infoStr.append(String.format("'orderId':'%s'",
						orderInfo.getOrderId()));
				infoStr = infoStr.append(String.format("'orderAmount':'%s'",
						orderInfo.getOrderAmount()));
				infoStr = infoStr.append(String.format("'payWay':'%s'",
						orderInfo.getPayWay()));
				infoStr = infoStr.append(String.format("'payWayName':'%s'",
						orderInfo.getPayWayName()));
				Log.i(logTag, "callback orderInfo = " + infoStr);
			}
		}

		@Subscribe(event = 8)
		private void onPayUserExit(OrderInfo orderInfo) {
			if (orderInfo != null) {
				StringBuilder infoStr = new StringBuilder();
				infoStr = infoStr.append(String.format("'orderId':'%s'",
						orderInfo.getOrderId()));
				infoStr = infoStr.append(String.format("'orderAmount':'%s'",
						orderInfo.getOrderAmount()));
				infoStr = infoStr.append(String.format("'payWay':'%s'",
						orderInfo.getPayWay()));
				infoStr = infoStr.append(String.format("'payWayName':'%s'",
						orderInfo.getPayWayName()));
				Log.i(logTag, "callback orderInfo = " + infoStr);
			}
		}

		// A confirmed exit finishes Unity's current activity and then ends the whole process.
		@Subscribe(event = 15)
		private void onExit(String msg) {
			UnityPlayer.currentActivity.finish();
			System.exit(0);
		}

		@Subscribe(event = 16)
		private void onExitCanceled(String msg) {
		}
	};

	/**
	 * Before init succeeds, the request is only remembered. init must have run first, because
	 * locking on a null activity throws NullPointerException.
	 */
	public void login() {
		synchronized(activity) {
			if(!initialized) {
				loginPending = true;
				return;
			}	
		}		
		// The SDK login call is posted to the UI thread and runs outside the lock.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSdk.defaultSdk().login(activity, null);
				} catch (AliLackActivityException e) {
					e.printStackTrace();
				} catch (AliNotInitException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Unlike login, logout and exit call the SDK on the current thread without checking
	 * initialized, and SDK exceptions are only printed.
	 */
	public void logout() {
		try {
			UCGameSdk.defaultSdk().logout(activity, null);
		} catch (AliNotInitException e) {
			e.printStackTrace();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {

	}

	public void pay(JSONObject jsonObj) {
	}

	public void submitRoleInfo(JSONObject jsonObj) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void createRole(JSONObject jsonObj) {
	}

	public void onPause() {
	}

	public void consumePurchase(JSONObject jsonObj) {
	}

	public void enterGame(JSONObject jsonObj) {
	}

	public void onResume() {
	}

	public void levelUp(JSONObject jsonObj) {
	}

	public void onDestroy() {
	}

	public void share(JSONObject jsonObj) {
	}

	public void onStart() {
	}

	public void bindAccount(JSONObject jsonObj) {
	}

	public void onStop() {
	}

	public void showUserCenter(JSONObject jsonObj) {
	}

	public void trackEvent(JSONObject jsonObj) {

	}

	public void queryProducts(JSONObject jsonObj) {

	}

	public void restorePurchases(JSONObject jsonObj) {

	}

	/**
	 * After unregistering, the receiver is dropped, so SDK events no longer reach this adapter.
	 */
	public void release() {
		try {
			UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
			eventReceiver = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getAdapterName() {
		return "JiuYouSDKAdapter";
	}



	public void exit() {
		try {
			UCGameSdk.defaultSdk().exit(activity, null);
		} catch (AliNotInitException e) {
			e.printStackTrace();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		
	}

}
