/*
 * Integration tests of the user service in the deployed war. Operations that have generated client
 * methods go through the port. addUser, validate, createLotsOfUsers and addAddress are sent as raw
 * SOAP through the Soap helper, and their replies are read by element name with text and texts.
 * Logins come from nanoTime so tests don't clash in the server's shared user store. The listing
 * test calls deleteTestAccounts, after which no login starting with "user-" may remain.
 */
package com.obvelor.examples.wsclient.examples;

import static com.obvelor.examples.Soap.call;
import static com.obvelor.examples.Soap.text;
import static com.obvelor.examples.Soap.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvelor.examples.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.soap.SOAPFaultException;

import org.junit.Test;

/**
 * Users and addresses over SOAP on the deployed war, through the client types where
 * they hold the operation and as plain SOAP requests where they don't.
 */
public class EJB3UserControlBeanIT {

	/**
	 * JUnit creates one instance per test, so each test gets its own port.
	 */
	private final EJB3UserControlBean port = new EJB3UserControlBeanService().getEJB3UserControlBeanPort();

	private static String login() {
		return "it-" + System.nanoTime();
	}

	/**
	 * Returns the raw reply, so callers can read either a stored field or a faultstring from it.
	 */
	private static String addUser(String login, String password) throws Exception {
		return call("EJB3UserControlBean", "<e:addUser><username>" + login + "</username><password>" + password
				+ "</password></e:addUser>");
	}

	/**
	 * The service answers "true" or "false" as the text of the return element.
	 */
	private static String validate(String login, String password) throws Exception {
		return text(call("EJB3UserControlBean", "<e:validate><username>" + login + "</username><password>"
				+ password + "</password></e:validate>"), "return");
	}

	@Test
	public void pingAnswersAroundTheInput() {
		// ping wraps its input in a fixed greeting.
		assertEquals("Hello! <in response to 'abc'>", port.ping("abc"));
	}

	@Test
	public void addUserStoresTheHashAndRefusesAnExistingLogin() throws Exception {
		String login = login();
		// The reply's pwd holds the Base64 hash from Utils, not the clear password.
		assertEquals(Utils.getBase64HashedPassword("pw"), text(addUser(login, "pw"), "pwd"));
		assertEquals("true", validate(login, "pw"));
		assertEquals("false", validate(login, "other"));
		// A second addUser with the same login comes back as a fault reply, read from its
		// faultstring.
		assertTrue(text(addUser(login, "pw"), "faultstring").contains("already exists"));
		assertTrue(text(call("EJB3UserControlBean", "<e:validate><username>nobody-" + login
				+ "</username><password>x</password></e:validate>"), "faultstring").contains("does not exist"));
	}

	@Test
	public void updateUserHashesANewPasswordKeepsAStoredHashAndClearsNewFlag() throws Exception {
		String login = login();
		addUser(login, "pw");
		// The user is edited without touching pwd, so the stored hash travels back with it.
		// validate still succeeding with "pw" shows the server doesn't hash an already stored
		// value again.
		User u = port.getUser(login);
		u.setFname("Ann");
		User updated = port.updateUser(u);
		// The update clears the new flag.
		assertEquals(Boolean.FALSE, updated.isNewFlag());
		assertEquals("Ann", updated.getFname());
		assertEquals("true", validate(login, "pw"));

		// A new clear password is hashed on update, so validation with it succeeds.
		updated.setPwd("fresh");
		port.updateUser(updated);
		assertEquals("true", validate(login, "fresh"));

		// resetPassword returns the user with its new clear password, and only that password
		// validates afterwards.
		User reset = port.resetPassword(login);
		assertEquals("false", validate(login, "fresh"));
		assertEquals("true", validate(login, reset.getPwd()));
	}

	@Test
	public void addUserObjectKeepsAccountsAndAddressesUntilTheUserIsDeleted() throws Exception {
		String login = login();
		User u = new User();
		u.setLogin(login);
		u.setPwd("pw");
		Account a = new Account();
		a.setName("checking");
		a.setType(AccountType.CHECKING);
		a.setBalance(new BigDecimal("12.50"));
		// The account and the address go in together with the user in one addUserObject call.
		u.getAccounts().add(a);
		Address addr = new Address();
		addr.setId("addr-" + login);
		addr.setStreet("1 Main St");
		addr.setCity("Dallas");
		u.getAddresses().add(addr);
		port.addUserObject(u);

		User stored = port.getUser(login);
		assertEquals(1, stored.getAccounts().size());
		// Balance and type survive storage unchanged, scale included.
		assertEquals(new BigDecimal("12.50"), stored.getAccounts().get(0).getBalance());
		assertEquals(AccountType.CHECKING, stored.getAccounts().get(0).getType());
		assertEquals("Dallas", stored.getAddresses().get(0).getCity());
		assertEquals("true", validate(login, "pw"));

		// After deleteUser, getUser returns null rather than a fault, and the user's address id is
		// no longer found.
		assertTrue(port.deleteUser(login));
		assertNull(port.getUser(login));
		try {
			port.getAddress(addr.getId());
			fail("the address goes with its user");
		} catch (SOAPFaultException expected) {
			assertTrue(expected.getMessage().contains("does not exist"));
		}
	}

	@Test
	public void listUsersIsOrderedAndTestAccountsAreDeleted() throws Exception {
		// Asks the server for two users with the prefix "user-"; their logins are read from the
		// raw reply.
		String created = call("EJB3UserControlBean",
				"<e:createLotsOfUsers><howMany>2</howMany><prefix>user-</prefix></e:createLotsOfUsers>");
		List<String> createdLogins = texts(created, "login");
		assertEquals(2, createdLogins.size());

		List<String> logins = new ArrayList<>();
		for (User u : port.listUsers()) {
			logins.add(u.getLogin());
		}
		assertTrue(logins.containsAll(createdLogins));
		// listUsers must already come back sorted by login, in natural String order.
		List<String> sorted = new ArrayList<>(logins);
		java.util.Collections.sort(sorted);
		assertEquals(sorted, logins);

		// deleteTestAccounts removes these "user-" logins along with any other login that has that
		// prefix.
		assertTrue(port.deleteTestAccounts());
		for (User u : port.listUsers()) {
			assertFalse(u.getLogin().startsWith("user-"));
		}
	}

	@Test
	public void addressesAreAddedListedAndDeleted() throws Exception {
		String login = login();
		addUser(login, "pw");
		// addAddress returns the new address id in its return element.
		String id = text(call("EJB3UserControlBean", "<e:addAddress><username>" + login
				+ "</username><addressObject><city>Austin</city><street>2 Oak</street></addressObject></e:addAddress>"), "return");
		assertNotNull(id);

		List<Address> listed = port.listAddresses(login);
		assertEquals(1, listed.size());
		assertEquals(id, listed.get(0).getId());
		assertEquals("Austin", port.getAddress(id).getCity());

		assertTrue(port.deleteAddress(login, id));
		assertTrue(port.listAddresses(login).isEmpty());
		// Deleting the same id a second time is a fault, not a false result.
		try {
			port.deleteAddress(login, id);
			fail("unknown address id");
		} catch (SOAPFaultException expected) {
			assertTrue(expected.getMessage().contains("Address not found"));
		}
		try {
			// Listing the addresses of an unknown login is a fault too.
			port.listAddresses("nobody-" + login);
			fail("unknown user");
		} catch (SOAPFaultException expected) {
			assertTrue(expected.getMessage().contains("does not exist"));
		}
	}
}
