package cn.uc.gamesdk.c.c;

import android.text.TextUtils;

import cn.gundam.sdk.shell.param.Params;

import java.security.spec.KeySpec;

import org.json.JSONObject;

/**
 * Process-wide singleton. The constructor is private, so callers obtain the instance through a().
 */
public class c implements f {
	private static final String a = "HttpSecurity";

	private static final c b_3 = new c();

	private cn.uc.gamesdk.c.c.b c = new cn.uc.gamesdk.c.c.b();
	private cn.uc.gamesdk.c.c.a_2 d_3 = new cn.uc.gamesdk.c.c.a_2();
	private d e_2 = new d();
	private cn.uc.gamesdk.c.c.a.b f = new cn.uc.gamesdk.c.c.a.b(e.a().b(),
	        e.a().c());

	private c() {

	}

	public static final c a() {
		return b_3;
	}

	/**
	 * Only key specs of type cn.uc.gamesdk.c.c.a.a_2 are accepted; any other type throws
	 * SecurityException. The result is the a_2 JSON text as bytes, with the key under "k", f.a()
	 * under "v", the data under "d" and b(ucKeySpec) under "i".
	 */
	public byte[] a(byte[] data, KeySpec keySpec)
	        throws Exception {
		if (!(keySpec instanceof cn.uc.gamesdk.c.c.a.a_2)) {
			throw new SecurityException("加密失败，keyspec错误");
		}

		cn.uc.gamesdk.c.c.a.a_2 ucKeySpec = (cn.uc.gamesdk.c.c.a.a_2) keySpec;
		String encryptedKey = a(ucKeySpec);
		String encryptedData = a(data, ucKeySpec);
		String sign = b(ucKeySpec);

		a_2 message = new a_2();
		message.c = encryptedData;
		message.a = encryptedKey;
		message.d = sign;
		message.b = f.a();

		return message.toString().getBytes();
	}

	/**
	 * Decoding happens only when the payload's "c" field is present and not -1. Its "d" string is
	 * decoded by cn.gundam.sdk.shell.d.b.a and then passed to d_3.b; otherwise SecurityException
	 * is thrown.
	 */
	public byte[] b(byte[] data, KeySpec keySpec)
	        throws Exception {
		b payload = new b(data);
		if (payload.a()) {
			return d_3.b(
			        cn.gundam.sdk.shell.d.b.a(payload.b),
			        keySpec);
		}
		throw new SecurityException("HttpSecurity 解密失败");
	}

	public cn.uc.gamesdk.c.c.a.a_2 b() {
		return c.a();
	}

	private String a(cn.uc.gamesdk.c.c.a.a_2 ucKeySpec) throws Exception {
		return cn.gundam.sdk.shell.d.b.a(e_2.a(
		        ucKeySpec.a(), f));
	}

	private String a(byte[] data,
	        cn.uc.gamesdk.c.c.a.a_2 ucKeySpec) throws Exception {
		return cn.gundam.sdk.shell.d.b.a(d_3.a(
		        data, ucKeySpec));
	}

	private String b(cn.uc.gamesdk.c.c.a.a_2 ucKeySpec) throws Exception {
		return cn.gundam.sdk.shell.d.b.a(e_2.a(
		        ucKeySpec.b(), f));
	}

	private static class b extends Params {
		@Key("c")
		int a = -1;

		@Key("d")
		String b = "";

		/**
		 * Empty text, or text that cn.gundam.sdk.shell.d.d.a returns no object for, leaves a at -1
		 * and b empty, so a() reports false.
		 */
		public b(String message) {
			if (!TextUtils.isEmpty(message)) {
				JSONObject messageJson = cn.gundam.sdk.shell.d.d.a(message);
				if (messageJson != null) {
					a = messageJson.optInt("c", -1);
					b = messageJson.optString("d", "");
				}
			}
		}

		public b(byte[] message) {
			// Bytes are read with the platform default charset.
			this(new String(message));
		}

		public boolean a() {
			return a != -1;
		}

	}

	private static class a_2 extends Params {
		@Key("k")
		String a;

		@Key("v")
		int b;

		@Key("d")
		String c;

		@Key("i")
		String d;

		@Override
		public String toString() {
			return toJsonObject().toString();
		}
	}
}
