/*
 * Checks the two password callback handlers, PWCallback and PW2Callback, first by calling them
 * directly and then inside Axis handler chains. The password helper wraps one WSPasswordCallback
 * for a usage code and reads back what the handler set, so each test states an expected password
 * per usage. The last test runs a request through a WSDoAllSender that uses PWCallback to add a
 * digest UsernameToken. It then feeds the secured text to a WSDoAllReceiver that checks it with
 * PW2Callback, so acceptance depends on both handlers giving the same UsernameToken password.
 */
package com.obvelor.examples.webservices.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.client.AxisClient;
import org.apache.axis.server.AxisServer;
import org.apache.ws.axis.security.WSDoAllReceiver;
import org.apache.ws.axis.security.WSDoAllSender;
import org.apache.ws.security.WSConstants;
import org.apache.ws.security.WSPasswordCallback;
import org.apache.ws.security.handler.WSHandlerConstants;
import org.junit.Test;

/**
 * PWCallback and PW2Callback in their host, WSS4J 1.5.
 */
public class PasswordCallbacksTest {
	/**
	 * The unsecured envelope has no header at all, so the receiver's refusal of it in the last
	 * test comes from the missing token.
	 */
	private static final String REQUEST = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soapenv:Body><ns:echo xmlns:ns=\"urn:demo\">hi</ns:echo></soapenv:Body></soapenv:Envelope>";

	/**
	 * Builds a callback for the fixed identifier "user" and the given usage, lets the handler fill
	 * it in, and returns the password it set.
	 */
	private static String password(CallbackHandler handler, int usage) throws Exception {
		WSPasswordCallback pc = new WSPasswordCallback("user", usage);
		handler.handle(new Callback[] { pc });
		return pc.getPassword();
	}

	@Test
	public void eachUsageHasItsPassword() throws Exception {
		// Decryption is the only usage here where the two handlers answer differently.
		assertEquals("security", password(new PWCallback(), WSPasswordCallback.DECRYPT));
		assertEquals("skpass", password(new PW2Callback(), WSPasswordCallback.DECRYPT));
		// Both handlers must agree on every other usage listed in this loop.
		for (CallbackHandler handler : new CallbackHandler[] { new PWCallback(), new PW2Callback() }) {
			assertEquals("xmlsecurity", password(handler, WSPasswordCallback.SIGNATURE));
			assertEquals("password1", password(handler, WSPasswordCallback.USERNAME_TOKEN));
			assertEquals("password2", password(handler, WSPasswordCallback.UNKNOWN));
			assertEquals("password3", password(handler, WSPasswordCallback.USERNAME_TOKEN_UNKNOWN));
			assertEquals("password0", password(handler, WSPasswordCallback.KEY_NAME));
		}
	}

	@Test
	public void anotherCallbackIsUnsupported() throws Exception {
		for (CallbackHandler handler : new CallbackHandler[] { new PWCallback(), new PW2Callback() }) {
			try {
				// A NameCallback is not a WSPasswordCallback, so each handler must reject it.
				handler.handle(new Callback[] { new NameCallback("name") });
				fail("only password callbacks");
			} catch (UnsupportedCallbackException expected) {
				// The exception must carry the rejected callback itself, not merely be thrown.
				assertTrue(expected.getCallback() instanceof NameCallback);
			}
		}
	}

	/**
	 * The receiver requires a UsernameToken and checks it through PW2Callback, which it
	 * instantiates from the class name. A failed check surfaces as the AxisFault thrown by invoke.
	 */
	private static void receive(String soap) throws AxisFault {
		WSDoAllReceiver receiver = new WSDoAllReceiver();
		receiver.setOption(WSHandlerConstants.ACTION, WSHandlerConstants.USERNAME_TOKEN);
		receiver.setOption(WSHandlerConstants.PW_CALLBACK_CLASS, PW2Callback.class.getName());
		MessageContext server = new MessageContext(new AxisServer());
		server.setRequestMessage(new Message(soap));
		receiver.invoke(server);
	}

	@Test
	public void aDigestTokenFromPWCallbackIsAcceptedByAReceiverCheckingWithPW2Callback() throws Exception {
		WSDoAllSender sender = new WSDoAllSender();
		sender.setOption(WSHandlerConstants.ACTION, WSHandlerConstants.USERNAME_TOKEN);
		sender.setOption(WSHandlerConstants.USER, "wsuser");
		// With PW_DIGEST the token holds a digest of the password rather than the clear password.
		// The receiver can accept it only if PW2Callback yields the same password PWCallback gave
		// the sender.
		sender.setOption(WSHandlerConstants.PASSWORD_TYPE, WSConstants.PW_DIGEST);
		sender.setOption(WSHandlerConstants.PW_CALLBACK_CLASS, PWCallback.class.getName());
		MessageContext client = new MessageContext(new AxisClient());
		client.setRequestMessage(new Message(REQUEST));
		sender.invoke(client);
		// The secured request is taken as text, so the receiver gets a freshly parsed message, as
		// if it came off the wire.
		String secured = client.getRequestMessage().getSOAPPartAsString();
		// Using the envelope as the assertion message shows the whole secured request on failure.
		assertTrue(secured, secured.contains("wsse:UsernameToken") && secured.contains("PasswordDigest"));

		// This call must not throw, since the digests match.
		receive(secured);

		try {
			// The same receiver given the plain envelope must refuse it.
			receive(REQUEST);
			fail("a message without the token is refused");
		} catch (AxisFault expected) {
			// The fault wording is checked only loosely, ignoring case, for the word "security".
			assertTrue(expected.getFaultString(), expected.getFaultString().toLowerCase().contains("security"));
		}
	}
}
