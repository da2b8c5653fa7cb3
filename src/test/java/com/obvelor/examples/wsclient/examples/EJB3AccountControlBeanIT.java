/*
 * Integration tests of an account service running in the deployed war on localhost:8080. They go
 * through generated client ports, and through the Soap helper's raw requests for calls those ports
 * don't cover. Before each test a fresh user is added, and the test then gets a token from the
 * token service and builds an account port that sends the token as an HTTP header. The server
 * answers account calls that lack a valid token with a fault. The tests trace balances,
 * transaction history, the user's new flag and fault texts.
 */
package com.obvelor.examples.wsclient.examples;

import static com.obvelor.examples.Soap.call;
import static com.obvelor.examples.Soap.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.Before;
import org.junit.Test;

/**
 * Accounts, money, promotions and tokens through the client types, on the
 * deployed war.
 */
public class EJB3AccountControlBeanIT {

	/**
	 * JUnit creates one instance per test method, so each test opens its own user and token ports.
	 */
	private final EJB3UserControlBean users = new EJB3UserControlBeanService().getEJB3UserControlBeanPort();
	private final TokenBean tokens = new TokenBeanService().getTokenBeanPort();
	/**
	 * Set by addUser before every test and used as the owner of every account the test creates.
	 */
	private String login;

	@Before
	public void addUser() {
		// System.nanoTime keeps logins distinct across tests and runs, so the server's refusal of
		// an existing login never trips a later test.
		login = "acc-" + System.nanoTime();
		User u = new User();
		u.setLogin(login);
		u.setPwd("pw");
		users.addUserObject(u);
	}

	/**
	 * Builds the account port from the live WSDL. Unlike the other ports, this one needs its
	 * request context to carry the token.
	 */
	private static EJB3AccountControlBean accounts(String token) throws Exception {
		Service service = Service.create(new URL("http://localhost:8080/itkoExamples/EJB3AccountControlBean?wsdl"),
				new QName("http://ejb3.examples.obvelor.com/", "EJB3AccountControlBeanService"));
		EJB3AccountControlBean port = service.getPort(EJB3AccountControlBean.class);
		// With null no header is set, which is how the token filter test makes a call that must be
		// refused.
		if (token != null) {
			((BindingProvider) port).getRequestContext().put(MessageContext.HTTP_REQUEST_HEADERS,
					Collections.singletonMap("token", Collections.singletonList(token)));
		}
		return port;
	}

	/**
	 * Makes a savings account with the given name and balance. Giving the balance as a string
	 * keeps its scale, which matters because BigDecimal.equals also compares scale, so expected
	 * amounts are written with two decimals.
	 */
	private static Account account(String name, String balance) {
		Account a = new Account();
		a.setName(name);
		a.setType(AccountType.SAVINGS);
		a.setBalance(new BigDecimal(balance));
		return a;
	}

	@Test
	public void moneyMovesWithOneTransactionPerAccountAndAFirstWithdrawalDiscount() throws Exception {
		EJB3AccountControlBean port = accounts(tokens.getNewToken(login, "pw"));
		String main = port.addAccount(login, account("main", "100.00"));
		String other = port.addAccount(login, account("other", "0.00"));
		assertNotNull(main);
		assertEquals(2, port.listAccounts(login).size());

		// The deposit reply names the amount and the account, and reports the new balance 100 + 10
		// = 110.
		assertTrue(port.depositMoney(main, new BigDecimal("10"), "dep")
				.startsWith("Deposited 10.00 to account main ( " + main + " ). New balance $110.00"));
		// The first withdrawal takes 110 - 20 = 90, yet 95 is read back. The server credits 5 on
		// the user's first withdrawal and clears the user's new flag.
		port.withdrawMoney(main, new BigDecimal("20"), "first");
		assertEquals(new BigDecimal("95.00"), port.getAccount(main).getBalance());
		assertEquals(Boolean.FALSE, users.getUser(login).isNewFlag());
		// The second withdrawal gets no discount: 95 - 20 = 75.
		port.withdrawMoney(main, new BigDecimal("20"), "second");
		assertEquals(new BigDecimal("75.00"), port.getAccount(main).getBalance());

		// The transfer moves 25, taking main from 75 to 50 and other from 0 to 25. The returned id
		// also finds the transaction on the receiving account.
		String transferId = port.transferMoney(main, other, new BigDecimal("25"), "move");
		assertEquals(new BigDecimal("50.00"), port.getAccount(main).getBalance());
		assertEquals(new BigDecimal("25.00"), port.getAccount(other).getBalance());
		assertEquals("move", port.getTransaction(other, transferId).getDescription());

		// Null bounds return the whole history of five entries: the deposit, the first withdrawal,
		// the discount, the second withdrawal and the transfer's debit. They come newest first, so
		// index 0 is the transfer's -25.00 and index 4 is the deposit's 10.00.
		List<Transaction> history = port.getTransactions(main, null, null);
		assertEquals(5, history.size());
		assertEquals(new BigDecimal("-25.00"), history.get(0).getAmount());
		assertEquals(new BigDecimal("10.00"), history.get(4).getAmount());
		// the discount is made in the same call as the first withdrawal: one of the two in the middle
		assertTrue("First Withdraw Promotional Discount".equals(history.get(2).getDescription())
				|| "First Withdraw Promotional Discount".equals(history.get(3).getDescription()));
		// A start bound far in the future leaves nothing to return.
		assertTrue(port.getTransactions(main, DatatypeFactory.newInstance().newXMLGregorianCalendar("2999-01-01T00:00:00Z"),
				null).isEmpty());
	}

	@Test
	public void refusedAmountsAndUnknownAccountsAreFaults() throws Exception {
		EJB3AccountControlBean port = accounts(tokens.getNewToken(login, "pw"));
		String main = port.addAccount(login, account("main", "10.00"));
		// Main holds 10.00, so a transfer of 11 must be refused. The target account is created
		// inside the lambda, just before the transfer.
		expectFault(() -> port.transferMoney(main, port.addAccount(login, account("b", "0.00")), new BigDecimal("11"), "x"),
				"Not enough balance");
		expectFault(() -> port.depositMoney(main, BigDecimal.ZERO, "x"), "amount must be > 0");
		expectFault(() -> port.addAccount(login, null), "Account attribute is null");
		expectFault(() -> port.getAccount("no-such-account"), "doesnot exist");
		// An unknown account is not a fault for the promotions service, which simply answers
		// false.
		assertEquals("false", text(call("PromotionsService",
				"<e:isAccountNewQualified><accountId>no-such-account</accountId></e:isAccountNewQualified>"), "return"));
		// None of the refused calls changed main's balance.
		assertEquals(new BigDecimal("10.00"), port.getAccount(main).getBalance());
	}

	@Test
	public void deletingTheLastAccountMakesTheUserNewAgain() throws Exception {
		EJB3AccountControlBean port = accounts(tokens.getNewToken(login, "pw"));
		String main = port.addAccount(login, account("main", "10.00"));
		// One withdrawal clears the new flag as in the first test, and deleting the only account
		// sets it back.
		port.withdrawMoney(main, new BigDecimal("1"), "w");
		assertEquals(Boolean.FALSE, users.getUser(login).isNewFlag());
		assertTrue(port.deleteAccount(login, main));
		assertTrue(port.listAccounts(login).isEmpty());
		assertEquals(Boolean.TRUE, users.getUser(login).isNewFlag());
	}

	@Test
	public void theTokenFilterAnswersCallsWithoutAValidToken() throws Exception {
		// the filter's fault is a SOAP 1.2 envelope: its reason is read as a plain SOAP client reads it
		String list = "<e:listAccounts><username>" + login + "</username></e:listAccounts>";
		// Sent without a token header, the reply's fault reason is read from its Text element.
		assertEquals("No token present", text(call("EJB3AccountControlBean", list), "Text"));
		assertEquals("Invalid or expired token", text(call("EJB3AccountControlBean", list, "token", "bogus"), "Text"));
		// neither a client's own user agent nor a wsdl query on a service call passes the check
		assertEquals("No token present", text(call("EJB3AccountControlBean", list, "User-Agent", "JBoss client"), "Text"));
		assertEquals("No token present", text(call("EJB3AccountControlBean?wsdl", list), "Text"));
		// An empty reason lets any fault pass, since every string contains "".
		expectFault(() -> accounts(null).listAccounts(login), "");
		expectFault(() -> tokens.getNewToken(login, "wrong"), "Invalid User/Password");
		expectFault(() -> tokens.getNewToken("nobody-" + login, "pw"), "does not exist");

		// A token from a valid login lets listAccounts through, and the new user has no accounts
		// yet.
		String token = tokens.getNewToken(login, "pw");
		assertTrue(accounts(token).listAccounts(login).isEmpty());
		// Once deleteToken succeeds, the same token is refused as invalid or expired.
		assertTrue(tokens.deleteToken(token));
		assertEquals("Invalid or expired token", text(call("EJB3AccountControlBean", list, "token", token), "Text"));
	}

	/**
	 * Like Runnable but allowed to throw checked exceptions, so lambdas can wrap port calls.
	 */
	interface Call {
		void run() throws Exception;
	}

	/**
	 * Passes only when the call throws a WebServiceException whose text contains reason. Other
	 * exceptions propagate. The AssertionError from fail is not caught here, so a call that
	 * returns normally fails the test.
	 */
	private static void expectFault(Call call, String reason) throws Exception {
		try {
			call.run();
			fail("expected a fault: " + reason);
		} catch (WebServiceException fault) {
			// SOAP faults are matched on their fault string, and other WebServiceExceptions on
			// their message. String.valueOf turns a null message into "null".
			String text = fault instanceof SOAPFaultException
					? ((SOAPFaultException) fault).getFault().getFaultString() : String.valueOf(fault.getMessage());
			assertTrue(text, text.contains(reason));
		}
	}
}
