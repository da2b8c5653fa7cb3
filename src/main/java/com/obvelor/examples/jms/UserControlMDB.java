package com.obvelor.examples.jms;

import com.obvelor.examples.command.UserCommand;
import com.obvelor.examples.ejb3.EJB3UserControlBeanRemote;
import com.thoughtworks.xstream.XStream;

import javax.annotation.Resource;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.EJB;
import javax.ejb.MessageDriven;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

/**
 * MDB to handle user command messages.
 * 
 * 
 */

@MessageDriven(activationConfig = {
		@ActivationConfigProperty(propertyName = "destination", propertyValue = "queue/UserCommand"),
		@ActivationConfigProperty(propertyName = "acknowledgeMode", propertyValue = "Auto-acknowledge"),
		@ActivationConfigProperty(propertyName = "destinationType", propertyValue = "javax.jms.Queue") })
public class UserControlMDB implements MessageListener {

	private static Logger LOGGER = Logger.getLogger(UserControlMDB.class
			.getName());

	/* XML serialization */
	private XStream xstream = createXStream();

	@EJB
	private EJB3UserControlBeanRemote userControlBean;

	@Resource(mappedName = "QueueConnectionFactory")
	private QueueConnectionFactory connFactory;

	@PersistenceContext(unitName = "itko")
	private EntityManager em;

	public UserControlMDB() {
		// Empty bean
	}

	private static XStream createXStream() {
		XStream stream = new XStream();
		XStream.setupDefaultSecurity(stream);
		stream.allowTypesByWildcard(new String[] { "com.obvelor.examples.**" });
		return stream;
	}

	public void onMessage(Message message) {
		QueueConnection queueConnection = null;
		try {
			/*
			 * Get the serialized command object from the JMS message
			 */
			String messageTxt = ((TextMessage) message).getText();
			LOGGER.info("Got user command: " + messageTxt);

			/*
			 * De-serialize it into the userCommand
			 */
			UserCommand userCommand = (UserCommand) xstream
					.fromXML(messageTxt);

			/*
			 * Set the remote VBL bean so that the command can execute
			 */
			userCommand.setUserControlBean(userControlBean);

			/*
			 * Execute it
			 */
			Object responseObject = userCommand.execute();

			LOGGER.info("Executed the command");

			/*
			 * Check for the replyTo JMS information and send a reply back if
			 * one was provided.
			 */
			Destination destination = message.getJMSReplyTo();
			/* Only queue support */
			if (destination != null && destination instanceof Queue) {

				Queue queue = (Queue) destination;
				queueConnection = connFactory
						.createQueueConnection();
				/*Transactions */
				QueueSession queueSession = queueConnection
						.createQueueSession(true,
								QueueSession.AUTO_ACKNOWLEDGE);
				QueueSender sender = queueSession.createSender(queue);

				TextMessage reply = queueSession.createTextMessage(xstream
						.toXML(responseObject));
				// Set original id as correlation - so caller can confirm.
				reply.setJMSCorrelationID(message.getJMSCorrelationID());
				LOGGER.info("Response: " + reply.getText() + " going to "
						+ destination);
				sender.send(reply);
				queueSession.close();
				queueConnection.close();
			}
		} catch (JMSException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			// also when a step after opening it fails; closing it closes its session
			if (queueConnection != null) {
				try {
					queueConnection.close();
				} catch (JMSException e) {
				}
			}
		}
	}
}
