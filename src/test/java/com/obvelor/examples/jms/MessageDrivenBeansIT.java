/*
 * Drives the message-driven beans from a JMS client. Each test sends text or bytes to a queue
 * found through WildFly remote JNDI, then waits up to WAIT milliseconds for the answer on a
 * temporary queue or topic, or on a shared destination filtered by correlation id. connect runs
 * before each test and opens the one non-transacted, auto-acknowledging session that every helper
 * uses; close releases the connection and the context. Commands travel as XStream XML, and replies
 * are turned back into objects by the same XStream instance.
 */
package com.obvelor.examples.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvelor.examples.Soap;
import com.obvelor.examples.command.AddAccountCommand;
import com.obvelor.examples.command.AddUserCommand;
import com.obvelor.examples.command.DeleteUserCommand;
import com.obvelor.examples.command.DepositMoneyCommand;
import com.obvelor.examples.command.GetAccountCommand;
import com.obvelor.examples.command.GetTransactionsCommand;
import com.obvelor.examples.command.GetUserCommand;
import com.obvelor.examples.entity.Account;
import com.obvelor.examples.entity.Transaction;
import com.obvelor.examples.entity.User;
import com.thoughtworks.xstream.XStream;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The message-driven beans, reached by a JMS client through WildFly's remote
 * connection factory.
 */
public class MessageDrivenBeansIT {
	/**
	 * Timeout in milliseconds for every receive: 20000 is 20 seconds, after which receive returns
	 * null and the test fails.
	 */
	private static final long WAIT = 20000;

	private InitialContext ic;
	private Connection connection;
	private Session session;
	private final XStream xstream = new XStream();

	@Before
	public void connect() throws Exception {
		Properties props = new Properties();
		props.put(Context.INITIAL_CONTEXT_FACTORY, "org.wildfly.naming.client.WildFlyInitialContextFactory");
		props.put(Context.PROVIDER_URL, "remote+http://localhost:8080");
		ic = new InitialContext(props);
		connection = ((ConnectionFactory) ic.lookup("jms/RemoteConnectionFactory")).createConnection();
		session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// A connection delivers nothing to its consumers until start is called, so without this
		// every receive would time out.
		connection.start();
		// setupDefaultSecurity makes fromXML refuse any type that is not explicitly allowed; the
		// next line allows the example packages and everything under org.hibernate.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "com.obvelor.examples.**", "org.hibernate.**" });
	}

	@After
	public void close() throws Exception {
		// Closing the connection also closes its session, producers and consumers and ends the
		// temporary destinations it created.
		connection.close();
		ic.close();
	}

	/**
	 * A null replyTo or correlationId leaves that header unset; the tests below show the beans
	 * then use their fallback destination or id. The sent message is returned so the caller can
	 * read the JMSMessageID the provider assigned during send.
	 */
	private TextMessage send(String queue, String text, Destination replyTo, String correlationId) throws Exception {
		TextMessage m = session.createTextMessage(text);
		m.setJMSReplyTo(replyTo);
		m.setJMSCorrelationID(correlationId);
		session.createProducer((Queue) ic.lookup("queue/" + queue)).send(m);
		return m;
	}

	private TextMessage receive(MessageConsumer consumer) throws Exception {
		Message m = consumer.receive(WAIT);
		assertNotNull("no message arrived", m);
		// A reply of any other message type fails here with a ClassCastException.
		return (TextMessage) m;
	}

	private MessageConsumer onQueueB(String correlationId) throws Exception {
		// The selector takes only this test's message from the shared queue B, leaving messages
		// from other runs alone. The id is placed in single quotes, so it must not contain one
		// itself.
		return session.createConsumer((Queue) ic.lookup("queue/B"), "JMSCorrelationID = '" + correlationId + "'");
	}

	/**
	 * Sends the XStream form of the command with a fresh temporary reply queue and a nanoTime
	 * correlation id, checks that the reply carries the same id, and deserializes its text.
	 */
	private Object command(String queue, Object command) throws Exception {
		Queue replies = session.createTemporaryQueue();
		String cid = "cmd-" + System.nanoTime();
		send(queue, xstream.toXML(command), replies, cid);
		TextMessage reply = receive(session.createConsumer(replies));
		assertEquals(cid, reply.getJMSCorrelationID());
		return xstream.fromXML(reply.getText());
	}

	@Test
	public void queueQueueMovesTheMessageToItsReplyToOrQueueB() throws Exception {
		Queue replyQueue = session.createTemporaryQueue();
		send("A", "to a queue", replyQueue, "qq-1");
		TextMessage moved = receive(session.createConsumer(replyQueue));
		assertEquals("to a queue", moved.getText());
		assertEquals("qq-1", moved.getJMSCorrelationID());

		Topic replyTopic = session.createTemporaryTopic();
		// The consumer is created before sending because a topic delivers only to subscribers that
		// exist when the message is published.
		MessageConsumer topicConsumer = session.createConsumer(replyTopic);
		send("A", "to a topic", replyTopic, "qq-2");
		assertEquals("to a topic", receive(topicConsumer).getText());

		String cid = "qq-" + System.nanoTime();
		MessageConsumer b = onQueueB(cid);
		// With no replyTo, the bean forwards the message to queue B, where the selector on cid
		// picks it out.
		send("A", "to B", null, cid);
		assertEquals("to B", receive(b).getText());

		// without a correlation id the message id becomes one
		Queue another = session.createTemporaryQueue();
		// The provider sets JMSMessageID during send, so sent holds the id that the reply's
		// correlation id must equal.
		TextMessage sent = send("A", "no cid", another, null);
		assertEquals(sent.getJMSMessageID(), receive(session.createConsumer(another)).getJMSCorrelationID());
	}

	@Test
	public void queueTopicMovesTheMessageToItsReplyToOrTheTestTopic() throws Exception {
		Queue replyQueue = session.createTemporaryQueue();
		send("C", "to a queue", replyQueue, "qt-1");
		assertEquals("to a queue", receive(session.createConsumer(replyQueue)).getText());

		Topic replyTopic = session.createTemporaryTopic();
		MessageConsumer topicConsumer = session.createConsumer(replyTopic);
		send("C", "to a topic", replyTopic, "qt-2");
		assertEquals("to a topic", receive(topicConsumer).getText());

		String cid = "qt-" + System.nanoTime();
		// As with the temporary topic, the subscription to testTopic is opened before sending, and
		// its selector ignores other runs' messages.
		MessageConsumer testTopic = session.createConsumer((Topic) ic.lookup("topic/testTopic"),
				"JMSCorrelationID = '" + cid + "'");
		send("C", "to testTopic", null, cid);
		assertEquals("to testTopic", receive(testTopic).getText());
	}

	@Test
	public void aMessageThatCannotBeMovedIsRolledBackAndEndsInTheDeadLetterQueue() throws Exception {
		for (String queue : new String[] { "A", "C" }) {
			String cid = "dlq-" + System.nanoTime();
			// DLQ is reached by its provider name through createQueue rather than through JNDI.
			MessageConsumer dlq = session.createConsumer(session.createQueue("DLQ"), "JMSCorrelationID = '" + cid + "'");
			TemporaryQueue closed = session.createTemporaryQueue();
			closed.delete(); // the client stopped waiting for its answer
			// Because the reply destination was deleted, the bean cannot deliver its answer, and
			// the message is expected to show up on DLQ.
			send(queue, "for a closed queue", closed, cid);
			// The queue name is the assertion message, so a failure shows whether A or C was being
			// tested.
			assertEquals(queue, "for a closed queue", receive(dlq).getText());
		}
	}

	@Test
	public void queueCopyAnswersWithTheUsersOnItsReplyToOrQueueB() throws Exception {
		String login = "qc-" + System.nanoTime();
		// A user is added first so that the user list in the reply must contain this login.
		command("UserCommand", addUser(login));

		Queue replyQueue = session.createTemporaryQueue();
		send("D", "hello", replyQueue, "qc-1");
		TextMessage reply = receive(session.createConsumer(replyQueue));
		assertEquals("qc-1", reply.getJMSCorrelationID());
		// The expected text is "IN RESPONSE TO: " plus the sent text, a newline, then "USERS: ["
		// and the list; the whole reply is the assertion message.
		assertTrue(reply.getText(), reply.getText().startsWith("IN RESPONSE TO: hello\nUSERS: ["));
		assertTrue(reply.getText().contains(login));

		String cid = "qc-" + System.nanoTime();
		MessageConsumer b = onQueueB(cid);
		send("D", "hi B", null, cid);
		assertTrue(receive(b).getText().startsWith("IN RESPONSE TO: hi B\nUSERS: "));
	}

	private static AddUserCommand addUser(String login) {
		AddUserCommand add = new AddUserCommand();
		add.setUser(new User(login, "pw"));
		return add;
	}

	@Test
	public void userCommandsAreExecutedAndAnswered() throws Exception {
		String login = "uc-" + System.nanoTime();
		User added = (User) command("UserCommand", addUser(login));
		assertEquals(login, added.getLogin());

		GetUserCommand get = new GetUserCommand();
		get.setUsername(login);
		assertEquals(login, ((User) command("UserCommand", get)).getLogin());

		DeleteUserCommand delete = new DeleteUserCommand();
		delete.setUsername(login);
		// After the delete answers TRUE, getUser answers null, which XStream reads back as null.
		assertEquals(Boolean.TRUE, command("UserCommand", delete));
		assertEquals(null, command("UserCommand", get));
	}

	@Test
	public void accountCommandsAreExecutedAndAnswered() throws Exception {
		String login = "ac-" + System.nanoTime();
		command("UserCommand", addUser(login));

		AddAccountCommand add = new AddAccountCommand();
		add.setUser(login);
		add.setAccount(new Account("jms", Account.AccountType.CHECKING));
		// AddAccountCommand answers the new account's id as a String, which the next commands use.
		String accountId = (String) command("AccountCommand", add);

		DepositMoneyCommand deposit = new DepositMoneyCommand();
		deposit.setAccountId(accountId);
		deposit.setAmount(new BigDecimal("12.00"));
		deposit.setDesc("jms deposit");
		// The amount has scale 2, and BigDecimal.equals compares scale too, so the later balance
		// check needs 12.00 rather than 12.0 or 12.
		assertTrue(((String) command("AccountCommand", deposit)).startsWith("Deposited 12.00"));

		GetAccountCommand get = new GetAccountCommand();
		get.setAccountId(accountId);
		assertEquals(new BigDecimal("12.00"), ((Account) command("AccountCommand", get)).getBalance());

		GetTransactionsCommand transactions = new GetTransactionsCommand();
		transactions.setAccountId(accountId);
		Transaction[] all = (Transaction[]) command("AccountCommand", transactions);
		// The account is new, so the single deposit is its only transaction.
		assertEquals(1, all.length);
		assertEquals("jms deposit", all[0].getDescription());
	}

	private static String soapRequest(String operation, String params) {
		// An RPC/encoded envelope with an empty SOAP header, in the web services' namespace.
		return Soap.rpc("", "http://webservices.examples.obvelor.com", operation, params);
	}

	@Test
	public void soapRequestsOverJmsAreAnsweredInTheirOwnMessageType() throws Exception {
		String login = "jmssoap-" + System.nanoTime();
		Queue replies = session.createTemporaryQueue();
		MessageConsumer consumer = session.createConsumer(replies);
		send("UserControlService", soapRequest("addUser", "<login xsi:type=\"xsd:string\">" + login
				+ "</login><cleartextPassword xsi:type=\"xsd:string\">pw</cleartextPassword>"), replies, null);
		String added = receive(consumer).getText();
		assertTrue(added, added.contains("addUserResponse") && added.contains(login));

		// The second request goes as UTF-8 bytes in a BytesMessage, and the answer must come back
		// as a BytesMessage as well.
		BytesMessage bytes = session.createBytesMessage();
		bytes.writeBytes(soapRequest("getUser", "<login xsi:type=\"xsd:string\">" + login + "</login>")
				.getBytes(StandardCharsets.UTF_8));
		bytes.setJMSReplyTo(replies);
		session.createProducer((Queue) ic.lookup("queue/UserControlService")).send(bytes);
		Message answer = consumer.receive(WAIT);
		assertTrue(answer instanceof BytesMessage);
		// The buffer is sized to the whole body, so one readBytes call fills it.
		byte[] body = new byte[(int) ((BytesMessage) answer).getBodyLength()];
		((BytesMessage) answer).readBytes(body);
		String got = new String(body, StandardCharsets.UTF_8);
		assertTrue(got, got.contains("getUserResponse") && got.contains(login));

		// An unknown operation is answered with a SOAP fault that names the operation.
		send("UserControlService", soapRequest("noSuchOperation", ""), replies, null);
		String fault = receive(consumer).getText();
		assertTrue(fault, fault.contains("Fault") && fault.contains("noSuchOperation"));
	}
}
