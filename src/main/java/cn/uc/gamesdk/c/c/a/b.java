/*
 * Decodes a Base64 X.509 public key into the spec's encoded bytes with the shell's helper, and
 * pairs it with a version that a() returns.
 */
package cn.uc.gamesdk.c.c.a;

import java.security.spec.X509EncodedKeySpec;

/**
 * The server's RSA public key, from its Base64 X.509 text, with the key's version (a()).
 */
public class b extends X509EncodedKeySpec {
	private final int version;

	public b(String publicKey, int version) {
		super(cn.gundam.sdk.shell.d.b.a(publicKey));
		this.version = version;
	}

	public int a() {
		return version;
	}
}
