/*
 * Overrides the JaxRpcHandler step that handleResponse and handleFault call to write the
 * integration header. It closes the current thread's TestHarness context, binds the LISA prefix on
 * the envelope, adds a header element created from a prefixed name string, and puts the
 * base64-encoded tag into an unqualified LISAINT2 child. Unlike the base class it makes no retry
 * with another factory, so every SOAPException is logged and rethrown unchecked.
 */
package com.obvelor.lisaint.wshandler;

import com.obvelor.lisaint.TestHarness;

import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.apache.log4j.Logger;

/**
 * Alternative implementation that declares the LISA namespace on the envelope and adds the
 * LISA integration header under a prefixed name, for Cape-Clear style deployment.
 */
public class CapeClearInterceptor extends JaxRpcHandler {
	private static Logger LOGGER = Logger.getLogger("com.obvelor.lisaint.wshandler.CapeClearInterceptor");

	protected void addLisaIntToSoapMessage(MessageContext response) {
		// Runs before the try block, so the context is closed even when building the header fails.
		String lisaInt = TestHarness.closeOnCurrentThread();
		SOAPMessageContext smc = (SOAPMessageContext)response;
		try {
			SOAPMessage msg = smc.getMessage();
			SOAPPart part = msg.getSOAPPart();
			SOAPEnvelope envelope = part.getEnvelope();
			// Binds the prefix that appears in the name string passed to createName below.
			envelope.addNamespaceDeclaration("LISA", "http://www.vendor.example/lisa/lisaint");
			SOAPHeader header = envelope.getHeader();

			if (header == null) {
				header = envelope.addHeader();
			}
			Name name = envelope.createName("LISA:LISAINT2");
			SOAPHeaderElement headerElement = header.addHeaderElement(name);
			SOAPElement lisaElem = factory.createElement(LISA_ELEMENT);
			String base64Encoded = TestHarness.base64EncodedLisaTag(lisaInt);
			lisaElem.addTextNode(base64Encoded);
			headerElement.addChildElement(lisaElem);
			LOGGER.debug("LISA WS : Added LISA element to response");
		} catch (SOAPException e) {
			LOGGER.error("Could not add LISA integrator property to message", e);
			throw new RuntimeException(e);
		}
	}

}
