/*
 * Forwards the received message object itself, arriving on queue/A, to the sender's reply-to queue
 * or topic when one is set, otherwise to queue/B looked up through JNDI. Before forwarding, a
 * missing or empty correlation ID is filled with the message's own ID. Each call opens its own
 * connection and transacted session for the chosen destination and closes them in the finally
 * block. Any failure is logged and rethrown as a RuntimeException.
 */
package com.obvelor.examples.jms;

import javax.annotation.Resource;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@MessageDriven(activationConfig = {
		@ActivationConfigProperty(propertyName = "destination", propertyValue = "queue/A"),
		@ActivationConfigProperty(propertyName = "acknowledgeMode", propertyValue = "Auto-acknowledge"),
		@ActivationConfigProperty(propertyName = "destinationType", propertyValue = "javax.jms.Queue")
		})
public class QueueQueueMDB implements MessageListener {
	private final static Log log = LogFactory.getLog("com.obvelor.examples.jms.QueueQueueMDB");
	@Resource(mappedName = "QueueConnectionFactory")
	private QueueConnectionFactory queueConnFactory;

	@Resource(mappedName = "TopicConnectionFactory")
	private TopicConnectionFactory topicConnFactory;

	// JNDI name looked up in the no-reply-to branch.
	private static final String QUEUE_B = "queue/B";
	
	public QueueQueueMDB() {
	}

	public void onMessage(Message msg) {
		if(log.isDebugEnabled())log.debug("got message: " + msg);
		// Declared outside the try so the finally block can close whatever was opened; on a given
		// call only the queue pair or only the topic pair is set.
		QueueSession qs = null;
		QueueConnection qc = null;
		Queue q = null;
		TopicConnection tc = null;
		TopicSession ts = null;
		Topic t = null;
		
		try {
			// Set CID if it does not exist.
			// First time, this willl be the same as original MID.
			// Has to be the orifinal MID so it confirms to the other end of
			// the JMS communication.
			if(msg.getJMSCorrelationID() == null || "".equals(msg.getJMSCorrelationID())) {
				// Example: a message with ID X and no correlation ID leaves with correlation ID X,
				// while one that already carries a correlation ID keeps it.
				msg.setJMSCorrelationID(msg.getJMSMessageID());
				log.debug("Set CID to original MID");
			}
			
			

			// Confirm the original Message back to the sender's location
			Destination d = msg.getJMSReplyTo();
			if(d != null) {
				// Any destination that is not a Queue falls to the else branch and is cast to
				// Topic; a ClassCastException there reaches the Throwable handler.
				if (d instanceof Queue) {// Only Queue and Topic destinations
					log.debug("Got a replyTo Queue type...");
					q = (Queue)d;
					qc = queueConnFactory.createQueueConnection();
					qc.start();
					// using transactions
					qs = qc.createQueueSession(true, QueueSession.AUTO_ACKNOWLEDGE);
					QueueSender sender = qs.createSender(q);
					// The received message goes out as is, so its body, properties and the
					// correlation ID set above travel with it.
					sender.send(msg);
					if(log.isDebugEnabled())log.debug("Moved msg to: " + q.getQueueName());
				} else {
					if(log.isDebugEnabled())log.debug("Got a replyTo Topic type...");
					t = (Topic)d;
					tc = topicConnFactory.createTopicConnection();
					tc.start();
					// using transactions
					ts = tc.createTopicSession(true, TopicSession.AUTO_ACKNOWLEDGE);
					TopicPublisher sender = ts.createPublisher(t);
					sender.publish(msg);
					if(log.isDebugEnabled())log.debug("Moved msg to: " + t.getTopicName());
				}
			} else {
				// No reply-to given, so the message goes to the default queue.
				qc = queueConnFactory.createQueueConnection();
				qc.start();
				// using transactions
				qs = qc.createQueueSession(true, QueueSession.AUTO_ACKNOWLEDGE);
				// A fresh InitialContext built from the environment's default naming
				// configuration.
				Context initCtx = new InitialContext();
				q = (Queue) initCtx.lookup(QUEUE_B);
				QueueSender sender = qs.createSender(q);
				sender.send(msg);
				if(log.isDebugEnabled())log.debug("Moved msg to: " + QUEUE_B);
			}

		} catch (Throwable th) {
			log.error("Failed to move message: ", th);
			throw new RuntimeException("Failed to move message", th); // rolls back, so the message is redelivered
		} finally {
			// Each close has its own try so a failure closing one resource still lets the rest
			// close; each session closes before its connection.
			try {
				if (qs != null) {
					qs.close();
				}
			} catch (Exception e) {
				log.error("", e);
			}
			try {
				if (qc != null) {
					qc.close();
				}
			} catch (Exception e) {
				log.error("", e);
			}
			try {
				if (ts != null) {
					ts.close();
				}
			} catch (Exception e) {
				log.error("", e);
			}
			try {
				if (tc != null) {
					tc.close();
				}
			} catch (Exception e) {
				log.error("", e);
			}
		}
	}

}
