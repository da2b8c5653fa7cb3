package com.obvelor.examples.jms;

import com.obvelor.examples.entity.User;

import java.util.List;

import javax.annotation.Resource;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Takes all input and writes it back out to caller's choosen reply-to queue.
 * 
 */
@MessageDriven(activationConfig = {
		@ActivationConfigProperty(propertyName = "destination", propertyValue = "queue/D"),
		@ActivationConfigProperty(propertyName = "acknowledgeMode", propertyValue = "Auto-acknowledge"),
		@ActivationConfigProperty(propertyName = "destinationType", propertyValue = "javax.jms.Queue")
		})
public class QueueCopyBean implements MessageListener {
	private static Logger LOGGER = Logger.getLogger(QueueCopyBean.class
			.getName());
	
	@Resource(mappedName = "ConnectionFactory")
	private ConnectionFactory connFactory;

	@Resource(mappedName = "queue/B")
	private Destination defaultReplyQueue;

	@PersistenceContext(unitName = "itko")
	private EntityManager em;

	public void onMessage(Message message) {
		// Send it back on another JMS Queue
		sendMessageToReplyQueue(message);
	}

	private void sendMessageToReplyQueue(Message message) {
		Connection connection = null;
		Session session = null;

		try {

			LOGGER.info("Got a message: " + message);

			connection = connFactory.createConnection();
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

			// Check for JMS properties
			Destination replyTo = message.getJMSReplyTo();
			Destination destination = null;
			if (replyTo != null) {
				destination = replyTo;
			} else {
				// If not defined use default (B)
				destination = defaultReplyQueue;
			}

			// Load up our response message
			MessageProducer messageProducer = session
					.createProducer(destination);
			TextMessage reply = session.createTextMessage();
			reply.setJMSCorrelationID(message.getJMSCorrelationID());

			// Get TextMessage text to build our response
			String messageText = ((TextMessage) message).getText();

			// Get database contents
			Query q = em.createQuery("select u from User u");
			List<User> all = q.getResultList();

			// Set the text whilst preserving the original
			reply.setText("IN RESPONSE TO: " + messageText + "\nUSERS: " + all);

			// send it to the queue
			messageProducer.send(reply);
			LOGGER.info("Sent message " + reply);

			// Be a good sysadmin and clean up every resource...
			session.close();
			connection.close();
		} catch (JMSException e) {
			throw new RuntimeException(e);
		} finally {
			// also when a step after opening it fails; closing it closes its session
			if (connection != null) {
				try {
					connection.close();
				} catch (JMSException e) {
				}
			}
		}
	}
}
