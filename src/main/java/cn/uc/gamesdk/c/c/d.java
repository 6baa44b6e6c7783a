/*
 * RSA-encrypts bytes under a public key rebuilt from a b spec on each call. PKCS1 padding limits
 * input to the modulus length less 11 bytes, and longer input makes doFinal throw.
 */
package cn.uc.gamesdk.c.c;

import java.security.KeyFactory;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding under the server's public key.
 */
public class d {
	public byte[] a(byte[] data, cn.uc.gamesdk.c.c.a.b publicKeySpec) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(publicKeySpec));
		return cipher.doFinal(data);
	}
}
