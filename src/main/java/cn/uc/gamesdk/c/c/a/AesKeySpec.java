/*
 * Holds a key and IV exactly as given. a() and b() return the same arrays without copying, so
 * changes made through either reference show in both.
 */
package cn.uc.gamesdk.c.c.a;

import java.security.spec.KeySpec;

/**
 * A symmetric key spec: the AES key (a()) and the IV (b()).
 */
public class AesKeySpec implements KeySpec {
	private final byte[] key;
	private final byte[] iv;

	public AesKeySpec(byte[] key, byte[] iv) {
		this.key = key;
		this.iv = iv;
	}

	public byte[] a() {
		return key;
	}

	public byte[] b() {
		return iv;
	}
}
