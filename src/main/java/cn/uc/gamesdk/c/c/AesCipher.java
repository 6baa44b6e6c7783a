/*
 * Encrypts (two-argument a) and decrypts (b) byte arrays with AES in CBC mode with PKCS5 padding.
 * Both go through the private three-argument a, which takes the key and IV from an AesKeySpec.
 */
package cn.uc.gamesdk.c.c;

import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding under a cn.uc.gamesdk.c.c.a.AesKeySpec key spec's key and IV.
 */
public class AesCipher {
	public byte[] a(byte[] data, KeySpec keySpec) throws Exception {
		return a(Cipher.ENCRYPT_MODE, data, keySpec);
	}

	public byte[] b(byte[] data, KeySpec keySpec) throws Exception {
		return a(Cipher.DECRYPT_MODE, data, keySpec);
	}

	private byte[] a(int mode, byte[] data, KeySpec keySpec) throws Exception {
		// The cast throws ClassCastException for any other KeySpec, so callers must pass an
		// AesKeySpec.
		cn.uc.gamesdk.c.c.a.AesKeySpec spec = (cn.uc.gamesdk.c.c.a.AesKeySpec) keySpec;
		// Each call gets a new Cipher, so the object holds no state between calls.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(spec.a(), "AES"), new IvParameterSpec(spec.b()));
		return cipher.doFinal(data);
	}
}
