/*
 * Posts raw RPC-style SOAP requests to Axis services of the deployed war and checks the LISAINT2
 * header on the replies. request can add the header, whose inner directives ask for failure on
 * logged exceptions and for capture at INFO under com.obvelor. lisaDocument finds the header's
 * Base64 text and decodes it, returning null when the header is absent. Replies to requests with
 * the header carry the server-side capture, faults included, while replies to requests without it
 * get none.
 */
package com.obvelor.lisaint.wshandler;

import static com.obvelor.examples.Soap.post;
import static com.obvelor.examples.Soap.rpc;
import static com.obvelor.examples.Soap.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

/**
 * The LISA handler in the Axis flows of the deployed war.
 */
public class LisaIntegrationIT {

	/**
	 * The operation goes in the urn:it namespace, so the captured operation name is urn:it:
	 * followed by op.
	 */
	private static String request(String op, String params, boolean withHeader) {
		String header = withHeader ? "<soapenv:Header><LISA:LISAINT2 xmlns:LISA=\"" + JaxRpcHandler.LISA_NS_URI
				+ "\"><LISA:LISAINT2 failOnLoggedException=\"true\" parentLoggerName=\"com.obvelor\" parentLoggerLevel=\"INFO\"/>"
				+ "</LISA:LISAINT2></soapenv:Header>" : "";
		return rpc(header, "urn:it", op, params);
	}

	private static String lisaDocument(String response) {
		String encoded = text(response, "LISAINT2");
		// trim removes whitespace around the Base64 text, which the decoder would reject.
		return encoded == null ? null : new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
	}

	@Test
	public void calculatorSendsItsPropBack() throws Exception {
		// Calculator adds 2 and 3 and records the sum 5 as a prop under the key shown.
		String response = post("services/Calculator",
				request("add", "<arg1 xsi:type=\"xsd:int\">2</arg1><arg2 xsi:type=\"xsd:int\">3</arg2>", true));
		assertEquals("<LISAINT2><JavaIntegrator op=\"urn:it:add\" type=\"ws-in\"><props><prop key=\"Hello from the server!\">5"
				+ "</prop></props><logs></logs></JavaIntegrator></LISAINT2>", lisaDocument(response));
	}

	@Test
	public void userControlServiceFailsTheTestOnAnEmptyLogin() throws Exception {
		// With an empty login the service sets ws.added to no and logs an error. With
		// failOnLoggedException on, the document also carries a failure entry with the same text.
		String doc = lisaDocument(post("services/UserControlService", request("addUser",
				"<login xsi:type=\"xsd:string\"></login><cleartextPassword xsi:type=\"xsd:string\">pw</cleartextPassword>", true)));
		assertTrue(doc, doc.contains("<prop key=\"ws.added\">no</prop>"));
		assertTrue(doc, doc.contains("<log>ERROR com.obvelor.examples.webservices.IntUserControlService - The login cannot be null...</log>"));
		assertTrue(doc, doc.contains("<failure>The login cannot be null...</failure>"));
	}

	@Test
	public void aFaultCarriesTheHeaderToo() throws Exception {
		// An unknown operation gives a fault, and the fault still carries the header with the
		// requested operation name.
		String response = post("services/Calculator", request("noSuchOperation", "", true));
		assertTrue(response.contains("Fault"));
		assertTrue(lisaDocument(response).contains("op=\"urn:it:noSuchOperation\""));
	}

	@Test
	public void aRequestWithoutTheHeaderGetsNone() throws Exception {
		String response = post("services/Calculator",
				request("add", "<arg1 xsi:type=\"xsd:int\">2</arg1><arg2 xsi:type=\"xsd:int\">3</arg2>", false));
		// The sum still comes back, with no header.
		assertTrue(response.contains(">5<"));
		assertNull(lisaDocument(response));
	}
}
