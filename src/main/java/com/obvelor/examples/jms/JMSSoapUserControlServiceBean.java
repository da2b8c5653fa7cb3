/*
 * Serves SOAP requests that arrive over JMS: each message becomes an Axis request, is run against
 * UserControlService by an Axis engine built from server-config.wsdd, and the response or a SOAP
 * fault is sent to the message's reply-to queue. onMessage builds and runs the request,
 * sendResponse serializes and sends the reply, and both depend on the JNDI environment context
 * that initContext sets up. A reply goes out in the same JMS form, text or bytes, as its request.
 */
package com.obvelor.examples.jms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.server.AxisServer;
import org.apache.axis.utils.Messages;
import org.apache.axis.utils.XMLUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class JMSSoapUserControlServiceBean implements MessageDrivenBean, MessageListener {

	private static Log log = LogFactory.getLog(JMSSoapUserControlServiceBean.class);

	private MessageDrivenContext beanCtx = null;
	private Context envCtx = null;
	private InitialContext initCtx = null;

	public JMSSoapUserControlServiceBean() {
	}

	public void ejbCreate() {

	}

	public void ejbRemove() {

	}

	public void setMessageDrivenContext(MessageDrivenContext messageDrivenContext) throws EJBException {
		this.beanCtx = messageDrivenContext;
		initContext();
	}

	/**
	 * Opens the initial JNDI context and resolves the component environment; any failure is
	 * rethrown as EJBException, so setMessageDrivenContext fails with it.
	 */
	private void initContext() {
		try {
			initCtx = new InitialContext();
			envCtx = (Context) initCtx.lookup("java:comp/env");
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	private static final String SERVICE_NAME = "UserControlService";

	public void onMessage(Message jmsMessage) {
		boolean textMesage = false;

		try {

			// A fresh provider and engine are created for every message, so no engine is shared
			// between deliveries.
			FileProvider fileProvider = new FileProvider("server-config.wsdd");

			MyAxisServer axisEngine = new MyAxisServer(fileProvider);

			log.info("Received message of type " + jmsMessage.getClass().getName());
			log.info(jmsMessage.toString());
			// The SOAP action and content type are logged under each spelling, since JMS property
			// names are case-sensitive.
			log.info("soapAction: " + jmsMessage.getStringProperty("soapAction"));
			log.info("SoapAction: " + jmsMessage.getStringProperty("SoapAction"));
			log.info("SOAPAction: " + jmsMessage.getStringProperty("SOAPAction"));
			log.info("contentType: " + jmsMessage.getStringProperty("contentType"));
			log.info("Content_Type: " + jmsMessage.getStringProperty("Content_Type"));

			org.apache.axis.Message soapMessage = null;
			// Text messages carry the envelope as a string, while bytes messages are drained
			// below; any other message type leaves soapMessage null.
			if (jmsMessage instanceof TextMessage) {
				textMesage = true;
				soapMessage = new org.apache.axis.Message(((TextMessage) jmsMessage).getText());
			} else if (jmsMessage instanceof BytesMessage) {
				BytesMessage bytesMessage = (BytesMessage) jmsMessage;
				String contentType = null;
				InputStream in = null;

				// read the data in the message as a bunch of bytes
				try {
					byte[] buffer = new byte[8 * 1024];
					int bytesRead;
					ByteArrayOutputStream out = new ByteArrayOutputStream();

					// readBytes returns -1 once the body is used up, so a 20 KB body is copied in
					// chunks of 8, 8 and 4 KB.
					bytesRead = bytesMessage.readBytes(buffer);
					while (bytesRead != -1) {
						out.write(buffer, 0, bytesRead);
						bytesRead = bytesMessage.readBytes(buffer);
					}
					in = new ByteArrayInputStream(out.toByteArray());
				} catch (Exception e) {
					log.error(Messages.getMessage("exception00"), e);
					e.printStackTrace();
					// A failed read ends handling here with no reply sent.
					return;
				}

				// look for String property contenttype
				try {
					contentType = jmsMessage.getStringProperty("contentType");
				} catch (Exception e) {
					e.printStackTrace();
				}

				// use the content type if one was given
				if (contentType == null || contentType.trim().equals("")) {
					soapMessage = new org.apache.axis.Message(in);
				} else {
					soapMessage = new org.apache.axis.Message(in, true, contentType, null);
				}
			}
			// Reached for message types other than text and bytes, which are logged and dropped
			// without a reply.
			if (soapMessage == null) {
				log.error("Soap message was not understandable: " + jmsMessage);

				return;
			}
			MessageContext messageContext = new MessageContext(axisEngine);
			messageContext.setRequestMessage(soapMessage);

			log.info("SOAP Request: " + soapMessage.getSOAPEnvelope().getAsString());

			org.apache.axis.Message responseMessage = null;
			String soapResponse = null;
			try {
				// Every request goes to the one fixed service, and an engine failure becomes a
				// fault response instead of ending handling.
				messageContext.setTargetService(SERVICE_NAME);
				axisEngine.invoke(messageContext);
				responseMessage = messageContext.getResponseMessage();
			} catch (Exception e) {
				responseMessage = createResponseFromException(e);
			}

			responseMessage.setMessageContext(messageContext);
			// Links the response to its context and makes that context current on the engine
			// before the reply is serialized.
			axisEngine.setCurrentMessageContext0(messageContext);
			this.sendResponse(responseMessage, jmsMessage, textMesage, 0);
		} catch (Exception e) {
			log.error("Failed to move message: ", e);
			// Any other failure still answers the sender with a fault built from the exception.
			this.sendResponse(createResponseFromException(e), jmsMessage, textMesage, 0);
		}
	}

	private org.apache.axis.Message createResponseFromException(Exception e) {
		AxisFault axisFault;
		if (e instanceof AxisFault) {
			axisFault = (AxisFault) e;
		} else {
			axisFault = AxisFault.makeFault(e);
		}
		org.apache.axis.Message responseMessage = new org.apache.axis.Message(axisFault);
		return responseMessage;
	}

	/**
	 * times counts resend attempts: after a send failure, calls 0 to 2 retry with a fault for the
	 * new exception, 3 to 9 with a fixed fault, and the call with times 10 stops, so at most 11
	 * attempts are made.
	 */
	private void sendResponse(org.apache.axis.Message responseMessage, Message jmsMessage, boolean textMesage, int times) {
		QueueConnection qc = null;
		QueueSession qs = null;
		try {

			SOAPEnvelope envelope = responseMessage.getSOAPEnvelope();
			Element element = envelope.getAsDOM();
			String soapResponse = XMLUtils.ElementToString(element);
			log.info("Soap Response: " + soapResponse);

			// The reply goes to the queue named in the request's JMSReplyTo header.
			Queue responseQueue = (Queue) jmsMessage.getJMSReplyTo();
			// if the env context is null, init ...
			if (envCtx == null) {
				initContext();
			}

			QueueConnectionFactory factory = (QueueConnectionFactory) envCtx.lookup("JMSConnectionFactory");

			qc = factory.createQueueConnection();

			qs = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			QueueSender sender = qs.createSender(responseQueue);
			Message message;
			// Text requests get the DOM-serialized envelope back, while bytes requests get the
			// SOAP part bytes from Axis.
			if (textMesage) {
				message = qs.createTextMessage(soapResponse);
			} else {
				BytesMessage bytesMessage = qs.createBytesMessage();
				bytesMessage.writeBytes(responseMessage.getSOAPPartAsBytes());
				message = bytesMessage;
			}
			sender.send(message);

		} catch (Exception e) {
			log.error("", e);
			if (times < 3) {
				sendResponse(createResponseFromException(e), jmsMessage, textMesage, times + 1);
			} else if (times < 10) {
				sendResponse(createResponseFromException(new AxisFault("Unable to send original axis fault")), jmsMessage, textMesage, times + 1);
			}

		} finally {
			// Each close has its own try, so a failure closing the session does not skip closing
			// the connection.
			try {
				if (qs != null)
					qs.close();
			} catch (Exception e1) {
				log.error("", e1);
			}
			try {
				if (qc != null)
					qc.close();
			} catch (Exception e1) {
				log.error("", e1);
			}
		}
	}

	protected void rollbackTransaction() {
		beanCtx.setRollbackOnly();
	}

	private static class MyAxisServer extends AxisServer {
		public MyAxisServer(FileProvider fileProvider) {
			super(fileProvider);
		}

		public void setCurrentMessageContext0(MessageContext context) {
			setCurrentMessageContext(context);
		}
	}
}
