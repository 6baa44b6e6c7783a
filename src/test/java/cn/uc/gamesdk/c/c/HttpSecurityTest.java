/*
 * Round-trip checks for c.a(). The envelope from its a must be JSON whose v equals e's version,
 * whose k and i decode to 256 bytes each, and whose d AesCipher decrypts back to the input. An
 * answer built with c=1 and AES-encrypted d must open to the input. Wrong key specs, an answer
 * missing c, and non-JSON answers must raise SecurityException.
 */
package cn.uc.gamesdk.c.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpSecurityTest {
	/**
	 * Fixed plaintext shared by all three tests.
	 */
	private final byte[] data = "{\"user\":\"42\"}".getBytes(StandardCharsets.UTF_8);

	@Test
	public void sealedEnvelopeCarriesKeyVersionDataAndIv() throws Exception {
		cn.uc.gamesdk.c.c.a.AesKeySpec spec = c.a().b();
		JSONObject envelope = new JSONObject(new String(c.a().a(data, spec), StandardCharsets.UTF_8));
		assertEquals(e.a().c(), envelope.getInt("v"));
		// 256 bytes is the size of one RSA block under a 2048-bit key.
		assertEquals(256, cn.gundam.sdk.shell.d.b.a(envelope.getString("k")).length);
		assertEquals(256, cn.gundam.sdk.shell.d.b.a(envelope.getString("i")).length);
		assertArrayEquals(data, new AesCipher().b(cn.gundam.sdk.shell.d.b.a(envelope.getString("d")), spec));
	}

	@Test
	public void answerOpensWithTheKeySpec() throws Exception {
		cn.uc.gamesdk.c.c.a.AesKeySpec spec = c.a().b();
		// Builds the answer by hand: c set to 1, and d the Base64 of AesCipher's encryption under
		// the same spec.
		String answer = new JSONObject().put("c", 1)
				.put("d", cn.gundam.sdk.shell.d.b.a(new AesCipher().a(data, spec))).toString();
		assertArrayEquals(data, c.a().b(answer.getBytes(StandardCharsets.UTF_8), spec));
	}

	@Test
	public void wrongKeySpecOrAnswerWithoutCodeIsRefused() throws Exception {
		assertRefused(() -> c.a().a(data, new X509EncodedKeySpec(new byte[0])));
		// Valid JSON with d but no c member must still be refused.
		assertRefused(() -> c.a().b("{\"d\":\"AAAA\"}".getBytes(StandardCharsets.UTF_8), c.a().b()));
		assertRefused(() -> c.a().b("not json".getBytes(StandardCharsets.UTF_8), c.a().b()));
	}

	private interface Call {
		void run() throws Exception;
	}

	/**
	 * Passes only on SecurityException. Any other exception propagates and fails the test with its
	 * own error.
	 */
	private static void assertRefused(Call call) throws Exception {
		try {
			call.run();
			fail("expected SecurityException");
		} catch (SecurityException expected) {
		}
	}
}
