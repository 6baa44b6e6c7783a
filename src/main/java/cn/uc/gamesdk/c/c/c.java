package cn.uc.gamesdk.c.c;

import android.text.TextUtils;

import cn.gundam.sdk.shell.param.Params;

import java.security.spec.KeySpec;

import org.json.JSONObject;

/**
 * Process-wide singleton. The constructor is private, so callers obtain the instance through a().
 */
public class c implements f {
	private static final String TAG = "HttpSecurity";

	private static final c INSTANCE = new c();

	private cn.uc.gamesdk.c.c.b keyGenerator = new cn.uc.gamesdk.c.c.b();
	private AesCipher aesCipher = new AesCipher();
	private d rsaCipher = new d();
	private cn.uc.gamesdk.c.c.a.b serverKey = new cn.uc.gamesdk.c.c.a.b(e.a().b(),
	        e.a().c());

	private c() {

	}

	public static final c a() {
		return INSTANCE;
	}

	/**
	 * Only key specs of type cn.uc.gamesdk.c.c.a.AesKeySpec are accepted; any other type throws
	 * SecurityException. The result is the Request JSON text as bytes, with the key under "k",
	 * serverKey.a() under "v", the data under "d" and the encrypted IV under "i".
	 */
	public byte[] a(byte[] data, KeySpec keySpec)
	        throws Exception {
		if (!(keySpec instanceof cn.uc.gamesdk.c.c.a.AesKeySpec)) {
			throw new SecurityException("加密失败，keyspec错误");
		}

		cn.uc.gamesdk.c.c.a.AesKeySpec ucKeySpec = (cn.uc.gamesdk.c.c.a.AesKeySpec) keySpec;
		String encryptedKey = encryptKey(ucKeySpec);
		String encryptedData = encryptData(data, ucKeySpec);
		String encryptedIv = encryptIv(ucKeySpec);

		Request message = new Request();
		message.data = encryptedData;
		message.key = encryptedKey;
		message.iv = encryptedIv;
		message.version = serverKey.a();

		return message.toString().getBytes();
	}

	/**
	 * Decoding happens only when the payload's "c" field is present and not -1. Its "d" string is
	 * decoded by cn.gundam.sdk.shell.d.b.a and then passed to aesCipher.b; otherwise SecurityException
	 * is thrown.
	 */
	public byte[] b(byte[] data, KeySpec keySpec)
	        throws Exception {
		Response payload = new Response(data);
		if (payload.a()) {
			return aesCipher.b(
			        cn.gundam.sdk.shell.d.b.a(payload.data),
			        keySpec);
		}
		throw new SecurityException("HttpSecurity 解密失败");
	}

	public cn.uc.gamesdk.c.c.a.AesKeySpec b() {
		return keyGenerator.a();
	}

	private String encryptKey(cn.uc.gamesdk.c.c.a.AesKeySpec ucKeySpec) throws Exception {
		return cn.gundam.sdk.shell.d.b.a(rsaCipher.a(
		        ucKeySpec.a(), serverKey));
	}

	private String encryptData(byte[] data,
	        cn.uc.gamesdk.c.c.a.AesKeySpec ucKeySpec) throws Exception {
		return cn.gundam.sdk.shell.d.b.a(aesCipher.a(
		        data, ucKeySpec));
	}

	private String encryptIv(cn.uc.gamesdk.c.c.a.AesKeySpec ucKeySpec) throws Exception {
		return cn.gundam.sdk.shell.d.b.a(rsaCipher.a(
		        ucKeySpec.b(), serverKey));
	}

	private static class Response extends Params {
		@Key("c")
		int code = -1;

		@Key("d")
		String data = "";

		/**
		 * Empty text, or text that cn.gundam.sdk.shell.d.d.a returns no object for, leaves code at
		 * -1 and data empty, so a() reports false.
		 */
		public Response(String message) {
			if (!TextUtils.isEmpty(message)) {
				JSONObject messageJson = cn.gundam.sdk.shell.d.d.a(message);
				if (messageJson != null) {
					code = messageJson.optInt("c", -1);
					data = messageJson.optString("d", "");
				}
			}
		}

		public Response(byte[] message) {
			// Bytes are read with the platform default charset.
			this(new String(message));
		}

		public boolean a() {
			return code != -1;
		}

	}

	private static class Request extends Params {
		@Key("k")
		String key;

		@Key("v")
		int version;

		@Key("d")
		String data;

		@Key("i")
		String iv;

		@Override
		public String toString() {
			return toJsonObject().toString();
		}
	}
}
