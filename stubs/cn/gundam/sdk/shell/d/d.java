// Stand-in for the UC SDK shell's JSON helper: the object, or null where the text isn't JSON.
package cn.gundam.sdk.shell.d;

import org.json.JSONException;
import org.json.JSONObject;

public class d {
	public static JSONObject a(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}
}
