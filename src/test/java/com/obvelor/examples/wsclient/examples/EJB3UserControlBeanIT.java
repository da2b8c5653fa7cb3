package com.obvelor.examples.wsclient.examples;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Users and addresses over SOAP, through the client types, on the deployed war.
 */
public class EJB3UserControlBeanIT {

	private final EJB3UserControlBean port = new EJB3UserControlBeanService().getEJB3UserControlBeanPort();

	@Test
	public void pingAnswersAroundTheInput() {
		assertEquals("Hello! <in response to 'abc'>", port.ping("abc"));
	}
}
