/*
 * Mirrors the signatures of AesCipher's public methods. The KeySpec passed to each call carries
 * the key, so an implementation needs no key state of its own.
 */
package cn.uc.gamesdk.c.c;

import java.security.spec.KeySpec;

/**
 * Seals a request body (a) and opens the server's answer (b) with a symmetric key spec.
 */
public interface f {
	byte[] a(byte[] data, KeySpec keySpec) throws Exception;

	byte[] b(byte[] data, KeySpec keySpec) throws Exception;
}
