/*
 * Eagerly created singleton giving a fixed Base64 X.509 RSA public key through b() and its version
 * number through c(). Both are constants, so every caller sees the same pair.
 */
package cn.uc.gamesdk.c.c;

/**
 * The server's RSA public key (Base64 X.509) and its version. Only the public half ships.
 */
public class e {
	private static final e INSTANCE = new e();

	private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqszhsAjPWcoWw89b7LH3lCg4UupSj80HbIw6h6IiI5zu4cgFBp7OD49K6fgWJnJcMi/43Qj5NtoBSPYRwMqzFJ4x6VptcL/MhGzIgOPkZ6Q6gAhCjTLIV9HBItTHY0A6raZSTWmZKHPJVAtCZxAIw8WrvKDlEoYe2RUsMMkv0y1jWExhOnawY6UiWGwYZ09A9dBMKESwlc4LYDTnHqY7TCXEw/z9blHWiYAEg96zPJxq4ZkbVHq9W1TCKQ3V4JuYWnQbxSPupS3m4OCN0yvmRT+6RY6DE4xu0TWGOw3j2dO/AYVDNkDylwXxtCMUMR8WjnIy+Z6yLBwXuzHcBTd0ewIDAQAB";

	/**
	 * The tests expect the v member of a sealed envelope to equal this value.
	 */
	private static final int VERSION = 1;

	public static e a() {
		return INSTANCE;
	}

	public String b() {
		return PUBLIC_KEY;
	}

	public int c() {
		return VERSION;
	}
}
