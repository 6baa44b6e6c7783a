/*
 * Generates a fresh AesKeySpec with a 16-byte key (AES-128) and a 16-byte IV, both drawn from one
 * SecureRandom per instance.
 */
package cn.uc.gamesdk.c.c;

import java.security.SecureRandom;

/**
 * Makes fresh key specs: a random AES-128 key and a random 16-byte IV.
 */
public class b {
	private final SecureRandom random = new SecureRandom();

	public cn.uc.gamesdk.c.c.a.AesKeySpec a() {
		byte[] key = new byte[16];
		byte[] iv = new byte[16];
		random.nextBytes(key);
		random.nextBytes(iv);
		return new cn.uc.gamesdk.c.c.a.AesKeySpec(key, iv);
	}
}
