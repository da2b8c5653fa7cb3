/*
 * Forwards each message from queue/C to the sender's reply-to queue or topic, or to
 * topic/testTopic when no reply-to is set. One injected ConnectionFactory serves both kinds, cast
 * to QueueConnectionFactory or TopicConnectionFactory in each branch, so the bound factory must
 * implement whichever interface that branch needs. Each branch opens a transacted session, sends,
 * commits, and the finally block closes every session and connection that was opened.
 */
package com.obvelor.examples.jms;

import javax.annotation.Resource;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.ConnectionFactory;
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
import javax.naming.InitialContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@MessageDriven(activationConfig = {
		@ActivationConfigProperty(propertyName = "destination", propertyValue = "queue/C"),
		@ActivationConfigProperty(propertyName = "acknowledgeMode", propertyValue = "Auto-acknowledge"),
		@ActivationConfigProperty(propertyName = "destinationType", propertyValue = "javax.jms.Queue")})

public class QueueTopicMDB implements MessageListener {
	private static final Log log = LogFactory.getLog("com.obvelor.examples.jms.QueueTopicMDB");

	@Resource(mappedName = "ConnectionFactory")
	private ConnectionFactory connFactory;

	// JNDI name of the topic used when a message carries no reply-to.
	private static final String TOPIC = "topic/testTopic";

	public QueueTopicMDB() {
	}

	public void onMessage(Message msg) {
		log.info("got message from queue/C: " + msg);
		TopicSession ts = null;
		TopicConnection tc = null;
		Topic t = null;

		QueueSession cs = null;
		QueueConnection qc = null;
		Queue q = null;

		try {
			Destination d = msg.getJMSReplyTo();
			if(d != null) {
				if (d instanceof Queue) {// Only Queue and Topic destinations
					log.info("Got a replyTo Queue type...");
					q = (Queue)d;
					// If the factory is not a QueueConnectionFactory this cast throws
					// ClassCastException, which the Throwable handler turns into a
					// RuntimeException.
					qc = ((QueueConnectionFactory)connFactory).createQueueConnection();
					qc.start();
					// using transactions
					cs = qc.createQueueSession(true, QueueSession.AUTO_ACKNOWLEDGE);
					QueueSender sender = cs.createSender(q);
					sender.send(msg);
					// The session is transacted, so the send is only delivered on commit; closing
					// it uncommitted would roll the send back.
					cs.commit();
					log.info("Moved msg to reply-to queue: " + q.getQueueName());
				} else {
					log.info("Got a replyTo Topic type...");
					t = (Topic)d;
					tc = ((TopicConnectionFactory)connFactory).createTopicConnection();
					tc.start();
					// using transactions
					ts = tc.createTopicSession(true, TopicSession.AUTO_ACKNOWLEDGE);
					TopicPublisher sender = ts.createPublisher(t);
					sender.publish(msg);
					ts.commit();
					log.info("Moved msg to reply-to topic : " + t.getTopicName());
				}
			} else {
				// No reply-to given, so the message is published to the default topic.
				tc = ((TopicConnectionFactory)connFactory).createTopicConnection();
				tc.start();
				// using transactions
				ts = tc.createTopicSession(true, TopicSession.AUTO_ACKNOWLEDGE);
				InitialContext ic = new InitialContext();
				t = (Topic)ic.lookup(TOPIC);
				TopicPublisher sender = ts.createPublisher(t);
				sender.publish(msg);
				ts.commit();
				log.info("Moved msg to topic : " + TOPIC);
			}

		} catch (Throwable th) {
			log.error("Failed to move message: ", th);
			throw new RuntimeException("Failed to move message", th); // rolls back, so the message is redelivered
		} finally {
			// Each close is guarded separately so one failing close does not skip the others.
			try {
				if (cs != null) {
					cs.close();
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
