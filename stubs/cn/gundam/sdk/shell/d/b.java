// Stand-in for the UC SDK shell's Base64 helper.
package cn.gundam.sdk.shell.d;

import android.util.Base64;

public class b {
	public static String a(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] a(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
