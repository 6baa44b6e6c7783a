/*
 * Sends a login session to a game server and passes the outcome to Unity. login builds a signed
 * GET URL from the session id, game id, current time and appKey, then sends it asynchronously
 * through OkHttp. The failure, rejected and parse-error paths all end in sendResult. sendResult
 * packs result, accountId and errorMsg into JSON for the GameManager object's OnGameSDKCallBack
 * method.
 */
package com.cylatra.IdealCity.unity;

import android.app.Activity;
import android.util.Log;

import com.cylatra.sdk.SignUtils;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JiuYouLogin {

	private static JiuYouLogin instance = null;
	public static String appKey = "YOUR_APP_KEY";
	public static String loginUrl = "https://login.example/user/loginJiuYou/login.ashx";
	private Activity activity = null;
	private String logTag = "TDClientToServer";
	
	private JiuYouLogin() {
		
	}

	public static JiuYouLogin getInstance() {
		if (instance == null) {
			instance = new JiuYouLogin();
		}
		return instance;
	}

	public void login(String sid, String gameId) {
		String ct = String.valueOf((new Date()).getTime());
		// The signed string joins sid, gameId, ct (epoch milliseconds from the line above) and
		// appKey in that order, with no separators, so changing the order or the pieces changes
		// the signature.
		String sign = SignUtils.sign(sid+gameId+ct+appKey);
		String loginInfoUrl = loginUrl + "?sid=" + sid + "&gameId=" + gameId + "&ct=" + ct + "&sign=" + sign;

		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url(loginInfoUrl).get().build();
		Call call = client.newCall(request);
		// OkHttp runs these callbacks on its own background thread, not the UI thread, and login
		// returns before either one fires.
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.d(logTag, "onFailure: ");
				sendResult(0, "", e.getMessage());
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					String rsp = response.body().string();
					JSONObject jobj = new JSONObject(rsp);
					JSONObject state = jobj.optJSONObject("state");
					JSONObject data = jobj.optJSONObject("data");
					// A state code of 1 means success and sends data's accountId with result 1;
					// any other code sends state's msg with result 0.
					if(state.optInt("code") == 1){
                        sendResult(1, data.optString("accountId"), "");
                    }else{
                        sendResult(0, "", state.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					sendResult(0, "", e.getMessage());
				}
			}
		});
	}

	/**
	 * result is 1 for success and 0 for failure. callBackHandle LoginResult is the same key and
	 * value that JiuYouSDKAdapter uses when it reports an SDK login failure, so Unity gets one
	 * message shape for both cases.
	 */
	private void sendResult(int result, String accountId, String errorMsg) {
		JSONObject retJsonObj = new JSONObject();
		try {
			retJsonObj.put("callBackHandle", "LoginResult");
			retJsonObj.put("result", result);
			retJsonObj.put("accountId", accountId);
			retJsonObj.put("errorMsg", errorMsg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String s = retJsonObj.toString();
		UnityPlayer.UnitySendMessage("GameManager", "OnGameSDKCallBack", s);
	}
}
