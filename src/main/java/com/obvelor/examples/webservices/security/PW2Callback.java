/*
 * Supplies a fixed password to each WS-Security password callback, chosen by the callback's usage:
 * decryption, signature, username token, unknown and username-token-unknown each get their own,
 * and any other usage falls back to a default. Callbacks are handled in array order, and the first
 * one that is not a WSPasswordCallback raises UnsupportedCallbackException, leaving the earlier
 * ones already filled. Each identifier is printed to standard output, while the password is
 * printed only as asterisks.
 */
package com.obvelor.examples.webservices.security;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.ws.security.WSPasswordCallback;

public class PW2Callback implements CallbackHandler {

	/*
	 * This handler is used by the client to obtain the password to access a
	 * users private key.
	 */
	public void handle(Callback[] callbacks) throws IOException,
			UnsupportedCallbackException {
		for (int i = 0; i < callbacks.length; i++) {
			if (!(callbacks[i] instanceof WSPasswordCallback)) {
				throw new UnsupportedCallbackException(callbacks[i],
						"Unrecognized Callback");
			}
			WSPasswordCallback pc = (WSPasswordCallback) callbacks[i];
			System.out.println("pc.getIdentifier() = "+pc.getIdentifer());

			// pick the password by the usage of the callback
			if (pc.getUsage() == WSPasswordCallback.DECRYPT) {
				pc.setPassword("skpass");
			} else if (pc.getUsage() == WSPasswordCallback.SIGNATURE) {
				pc.setPassword("xmlsecurity");
			} else if (pc.getUsage() == WSPasswordCallback.USERNAME_TOKEN) {
				pc.setPassword("password1");
			} else if (pc.getUsage() == WSPasswordCallback.UNKNOWN) {
				pc.setPassword("password2");
			} else if (pc.getUsage() == WSPasswordCallback.USERNAME_TOKEN_UNKNOWN) {
				pc.setPassword("password3");
			} else {
				pc.setPassword("password0");
			}
			System.out.println("pc.getPassword() = "+(pc.getPassword() == null ? null : "********"));
		}
	}
}
