package com.obvelor.examples;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import java.util.Base64;

/**
 * General utility methods class.
 */
public final class Utils {
	/**
	 * Hashes the given input with SHA and returns the digest Base64 encoded, so
	 * that it can be compared with a hashed password.
	 * 
	 * @param clearTextPassword the password in clear text; null is treated as empty
	 * @return the Base64 encoded SHA digest
	 * @throws NoSuchAlgorithmException if SHA is not available
	 */
	public static String getBase64HashedPassword(String clearTextPassword) throws NoSuchAlgorithmException {
		if (clearTextPassword == null)
			clearTextPassword = "";
		MessageDigest messageDigest = MessageDigest.getInstance("SHA");
		messageDigest.update(clearTextPassword.getBytes());
		Base64.Encoder encoder = Base64.getEncoder();
		return encoder.encodeToString(messageDigest.digest());
	}
	
	private Utils() {
	}
}
