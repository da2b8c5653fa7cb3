/*
 * Runs JaxRpcHandler and its variants Wls81JaxRpcHandler and CapeClearInterceptor on Axis message
 * contexts built in memory, with no server. request builds a message whose outer LISAINT2 header,
 * in the handler's namespace, wraps the given directives. handleRequest opens a TestHarness
 * context on the current thread when it finds directives, and respond moves the exchange to its
 * response. handleResponse then closes the context and adds its XML, Base64 encoded, as a LISAINT2
 * header on the response. lisaHeader and decoded read that header back the way a client would.
 */
package com.obvelor.lisaint.wshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvelor.lisaint.TestHarness;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;

import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.server.AxisServer;
import org.junit.After;
import org.junit.Test;

/**
 * The handler and its variants on Axis message contexts.
 */
public class JaxRpcHandlerTest {
	/**
	 * The opening envelope tag in the SOAP 1.1 namespace, which every test message extends.
	 */
	private static final String ENV = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">";

	@After
	public void closeLeftOver() {
		TestHarness.closeOnCurrentThread();
	}

	/**
	 * The directives go inside the outer LISAINT2 header. The body holds one op element in
	 * urn:demo, from which the operation name urn:demo:op seen in the tests is made.
	 */
	private static MessageContext request(String directives) {
		MessageContext mc = new MessageContext(new AxisServer());
		mc.setRequestMessage(new Message(ENV + "<soapenv:Header><LISA:LISAINT2 xmlns:LISA=\"" + JaxRpcHandler.LISA_NS_URI
				+ "\">" + directives + "</LISA:LISAINT2></soapenv:Header><soapenv:Body><ns:op xmlns:ns=\"urn:demo\"/>"
				+ "</soapenv:Body></soapenv:Envelope>"));
		return mc;
	}

	private static void respond(MessageContext mc) {
		// Marks the exchange past the pivot so that the context's current message is the response
		// set on the next line.
		mc.setPastPivot(true);
		mc.setResponseMessage(new Message(ENV + "<soapenv:Body><ns:opResponse xmlns:ns=\"urn:demo\"/></soapenv:Body></soapenv:Envelope>"));
	}

	/** The LISAINT2 header of the response, as a client reads it back from the wire. */
	private static SOAPHeaderElement lisaHeader(MessageContext mc) throws Exception {
		// Reparsing the serialized response keeps only what was actually written out.
		SOAPEnvelope env = new Message(mc.getResponseMessage().getSOAPPartAsString()).getSOAPEnvelope();
		// Selects the header by qualified name in the handler's namespace, returning null when the
		// response carries none.
		Iterator<?> it = env.getHeader().getChildElements(env.createName(JaxRpcHandler.LISA_ELEMENT, "LISA", JaxRpcHandler.LISA_NS_URI));
		return it.hasNext() ? (SOAPHeaderElement) it.next() : null;
	}

	private static String decoded(SOAPHeaderElement header) {
		// The header's first child holds the Base64 text, decoded here as UTF-8.
		SOAPElement child = (SOAPElement) header.getChildElements().next();
		return new String(Base64.getDecoder().decode(child.getValue()), StandardCharsets.UTF_8);
	}

	/**
	 * Each handler is initialised with an empty HandlerInfo before use.
	 */
	private static <H extends JaxRpcHandler> H init(H handler) {
		handler.init(new HandlerInfo());
		return handler;
	}

	@Test
	public void aRequestWithTheHeaderOpensAContextThatTheResponseCarriesBack() throws Exception {
		JaxRpcHandler handler = init(new JaxRpcHandler());
		// forceGC and parentLoggerLevel are given as attributes of an inner, qualified LISAINT2.
		MessageContext mc = request("<LISA:LISAINT2 forceGC=\"true\" parentLoggerLevel=\"WARN\"/>");
		handler.handleRequest(mc);
		assertTrue(TestHarness.isActive());
		// A prop set while the context is open shows up in the response document as a prop
		// element.
		TestHarness.setLisaProp("answer", 42);

		respond(mc);
		handler.handleResponse(mc);
		// handleResponse has closed the context.
		assertFalse(TestHarness.isActive());
		// The document holds the operation from the body element, type ws-in, the prop and an
		// empty logs element.
		assertEquals("<LISAINT2><JavaIntegrator op=\"urn:demo:op\" type=\"ws-in\"><props><prop key=\"answer\">42</prop>"
				+ "</props><logs></logs></JavaIntegrator></LISAINT2>", decoded(lisaHeader(mc)));
	}

	@Test
	public void formattedXmlOfAnotherSaajKitNamesTheOperationByTheFirstBodyElement() throws Exception {
		// The SAAJ reference implementation's SOAP 1.1 factory, loaded by name, parses a message
		// made outside Axis.
		MessageFactory saajRi = (MessageFactory) Class.forName("com.sun.xml.messaging.saaj.soap.ver1_1.SOAPMessageFactory1_1Impl")
				.getDeclaredConstructor().newInstance();
		// The indentation puts whitespace text before ns:op, yet the operation must still be named
		// by the first body element.
		SOAPMessage message = saajRi.createMessage(null, new ByteArrayInputStream((ENV + "\n <soapenv:Header><LISA:LISAINT2 xmlns:LISA=\""
				+ JaxRpcHandler.LISA_NS_URI + "\"><LISA:LISAINT2/></LISA:LISAINT2></soapenv:Header>\n <soapenv:Body>\n  "
				+ "<ns:op xmlns:ns=\"urn:demo\"/>\n </soapenv:Body>\n</soapenv:Envelope>").getBytes(StandardCharsets.UTF_8)));
		// The proxy SOAPMessageContext answers only getMessage and returns null for every other
		// method, which is enough for handleRequest here.
		SOAPMessageContext context = (SOAPMessageContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SOAPMessageContext.class }, (proxy, method, args) -> "getMessage".equals(method.getName()) ? message : null);

		init(new JaxRpcHandler()).handleRequest(context);
		// The context opened by the request is closed directly, and its XML begins with the
		// operation taken from ns:op.
		assertTrue(TestHarness.closeOnCurrentThread().startsWith("<JavaIntegrator op=\"urn:demo:op\""));
	}

	@Test
	public void aRequestWithoutDirectivesOpensNoContext() throws Exception {
		JaxRpcHandler handler = init(new JaxRpcHandler());
		MessageContext mc = request("<LISAINT2/>"); // unqualified: the base handler selects on the namespace
		handler.handleRequest(mc);
		assertFalse(TestHarness.isActive());
		respond(mc);
		handler.handleResponse(mc);
		assertNull(lisaHeader(mc));
	}

	@Test
	public void theWls81VariantLooksUpUnqualifiedAndReadsAttributesOnly() throws Exception {
		Wls81JaxRpcHandler wls = init(new Wls81JaxRpcHandler());
		JaxRpcHandler base = init(new JaxRpcHandler());
		// The directives are unqualified, with failOnLoggedException="yes" as an attribute and
		// parentLoggerName as a child element.
		MessageContext mc = request("<LISAINT2 failOnLoggedException=\"yes\"><parentLoggerName>com.x</parentLoggerName></LISAINT2>");
		SOAPHeaderElement header = (SOAPHeaderElement) mc.getRequestMessage().getSOAPEnvelope().getHeader()
				.getChildElements().next();

		// The base handler finds nothing because it looks for directives in its own namespace.
		assertNull(base.findLisaIntChildElement(header));
		SOAPElement directives = wls.findLisaIntChildElement(header);
		assertNotNull(directives);
		// "yes" does not read as true: the result is false despite the default true, so a present
		// attribute overrides the default.
		assertFalse(wls.getBooleanAttribute(directives, JaxRpcHandler.FAIL_ON_LOGGED_EXCEPTION, true));
		// The variant reads attributes only, so the child element's text is ignored and null comes
		// back.
		assertNull(wls.getAttributeOrChildText(directives, JaxRpcHandler.PARENT_LOGGER_NAME));

		wls.handleRequest(mc);
		assertTrue(TestHarness.isActive());
	}

	@Test
	public void theBaseReadsChildTextWhereThereIsNoAttribute() throws Exception {
		JaxRpcHandler base = init(new JaxRpcHandler());
		MessageContext mc = request("<LISA:LISAINT2><LISA:parentLoggerName> com.x </LISA:parentLoggerName></LISA:LISAINT2>");
		SOAPHeaderElement header = (SOAPHeaderElement) mc.getRequestMessage().getSOAPEnvelope().getHeader()
				.getChildElements().next();
		SOAPElement directives = base.findLisaIntChildElement(header);
		// Child text is trimmed, so " com.x " gives "com.x", and the absent forceGC attribute
		// falls back to the default true.
		assertEquals("com.x", base.getAttributeOrChildText(directives, JaxRpcHandler.PARENT_LOGGER_NAME));
		assertTrue(base.getBooleanAttribute(directives, JaxRpcHandler.FORCE_GC, true));
	}

	@Test
	public void theCapeClearVariantDeclaresThePrefixOnTheEnvelope() throws Exception {
		// unlike the base, it has no retry for a factory of another kit: give it the messages' own
		System.setProperty("javax.xml.soap.SOAPFactory", "org.apache.axis.soap.SOAPFactoryImpl");
		CapeClearInterceptor cape;
		try {
			cape = init(new CapeClearInterceptor());
		} finally {
			System.clearProperty("javax.xml.soap.SOAPFactory");
		}
		MessageContext mc = request("<LISA:LISAINT2/>");
		cape.handleRequest(mc);
		respond(mc);
		cape.handleResponse(mc);

		org.apache.axis.message.SOAPEnvelope env = mc.getResponseMessage().getSOAPEnvelope();
		// The LISA prefix is declared on the envelope, and the header is written with that prefix.
		assertEquals(JaxRpcHandler.LISA_NS_URI, env.getNamespaceURI("LISA"));
		SOAPHeaderElement header = (SOAPHeaderElement) env.getHeader().getChildElements().next();
		assertEquals("LISA:LISAINT2", header.getElementName().getQualifiedName());
		// The header's content still names the operation.
		assertTrue(decoded(header).contains("op=\"urn:demo:op\""));
	}
}
