package cn.uc.gamesdk.c.c.a;

import java.security.spec.KeySpec;

/**
 * A symmetric key spec: the AES key (a) and the IV (b).
 */
public class a_2 implements KeySpec {
	private final byte[] a;
	private final byte[] b;

	public a_2(byte[] key, byte[] iv) {
		a = key;
		b = iv;
	}

	public byte[] a() {
		return a;
	}

	public byte[] b() {
		return b;
	}
}
