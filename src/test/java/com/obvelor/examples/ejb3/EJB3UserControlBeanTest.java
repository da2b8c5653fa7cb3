/*
 * Integration tests that call the user and account control beans remotely through the WildFly
 * naming client on localhost port 8080, so they need a running server with both beans deployed.
 * setUp looks up fresh proxies before each test, and each test builds its login from "tc-" plus
 * System.nanoTime() so runs do not collide with existing users. testOneToManys saves a user with
 * two accounts, transfers money between them, checks balances and transactions, then deletes the
 * user and expects both accounts to be gone.
 */
package com.obvelor.examples.ejb3;

import com.obvelor.examples.entity.Account;
import com.obvelor.examples.entity.Transaction;
import com.obvelor.examples.entity.User;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import javax.naming.InitialContext;

import junit.framework.TestCase;

public class EJB3UserControlBeanTest extends TestCase {

	EJB3UserControlBeanRemote bean;
	EJB3AccountControlBeanRemote accountBean;
	
	@Override
	public void setUp() throws Exception {
		super.setUp();

		Properties props = new Properties();

		// These three properties select the WildFly remote naming client, and the remote+http
		// scheme reaches the server over its HTTP port.
		props.put("java.naming.factory.initial", "org.wildfly.naming.client.WildFlyInitialContextFactory");
		props.put("java.naming.factory.url.pkgs", "org.jboss.ejb.client.naming");
		props.put("java.naming.provider.url", "remote+http://localhost:8080");

		InitialContext ic = new InitialContext(props);
		bean = (EJB3UserControlBeanRemote) ic.lookup("EJB3UserControlBean/remote");
		accountBean = (EJB3AccountControlBeanRemote) ic.lookup("EJB3AccountControlBean/remote");
		ic.close();
	}
	
	public void testDeleteTestAccounts() throws Exception {
		boolean result = bean.deleteTestAccounts();
		assertEquals(true, result);
	}
	
	public void testAdd() throws Exception {
		String username = "tc-"+System.nanoTime();
		User user = bean.addUser(username, username);
		assertEquals("username", username, user.getLogin());
		// Reads the user back by login so the check covers what was stored, not only the object
		// addUser returned.
		user = bean.getUser(username);
		assertEquals("username", username, user.getLogin());
	}
	
	public void testListUsers() throws Exception {
		String username = "tc-"+System.nanoTime();
		bean.addUser(username, username);
		
		List<User> users = Arrays.asList(bean.listUsers());
		// Other users may already exist, so the new login is searched for instead of checked by
		// position.
		assertTrue("At least one user in list", users.size() >= 1);
		boolean found = false;
		for(User u : users) {
			if (u.getLogin().equals(username)) {
				found = true;
				break;
			}
		}
		assertTrue("Found user in list", found);
	}
	
	public void testOneToManys() throws Exception {
		BigDecimal a1StartBal = new BigDecimal("666.50");
		BigDecimal a2startBal = new BigDecimal("-321.10");
		BigDecimal transferAmount = new BigDecimal("100.20");
		String username = "tc-"+System.nanoTime();
		User u = new User(username, username);
		Account a1 = new Account("acc1", Account.AccountType.AUTO_LOAN);
		// Ids are read right after construction, before saving; the deletion checks at the end
		// rely on the saved accounts keeping these ids.
		String a1id = a1.getId();
		a1.setBalance(a1StartBal);
		u.getAccounts().add(a1);
		Account a2 = new Account("acc2", Account.AccountType.MORTGAGE);
		a2.setBalance(a2startBal);
		String a2id = a2.getId();
		u.getAccounts().add(a2);
		bean.addUserObject(u);
		
		u = bean.getUser(username);
		assertEquals("two accounts", 2, u.getAccounts().size());
		for(Account a : u.getAccounts()) {
			assertTrue("expected name", a.getName().equals("acc1") || a.getName().equals("acc2"));
			// Compares the loaded account with the local one through Account.equals, so the check
			// holds only if that method matches a saved copy.
			if (a.getName().equals("acc1")) assertEquals("acc1", a1, a);
			if (a.getName().equals("acc2")) assertEquals("acc2", a2, a);
		}
		
		// Moves 100.20 from acc1 to acc2 with description test; the user is then reloaded with
		// getUserWithAccountsAndTransactions so the transaction collections are filled.
		accountBean.transferMoney(a1.getId(), a2.getId(), transferAmount, "test");
		u = bean.getUserWithAccountsAndTransactions(username);
		
		// now lets see if it worked
		assertEquals("two accounts", 2, u.getAccounts().size());
		for(Account a : u.getAccounts()) {
			assertTrue("expected name", a.getName().equals("acc1") || a.getName().equals("acc2"));
			if (a.getName().equals("acc1")) {
				// Expected balances are 666.50 - 100.20 = 566.30 for acc1 and -321.10 + 100.20 =
				// -221.90 for acc2; BigDecimal equality also compares scale, so both sides need
				// two decimals.
				assertEquals("acc1 balance", a1StartBal.subtract(transferAmount), a.getBalance());
				// The source account's transaction carries the negated amount, -100.20.
				checkOneTrans(a, transferAmount.negate());
			}
			if (a.getName().equals("acc2")) {
				assertEquals("acc1 balance", a2startBal.add(transferAmount), a.getBalance());
				checkOneTrans(a, transferAmount);
			}
		}
		
		// finally, delete the user
		bean.deleteUser(username);
		// getUser is expected to return null, not throw, for a login that was deleted.
		assertNull("User not there", bean.getUser(username));
		
		// and verify that the accounts and transactions didn't hang around
		try {
			// Any exception from getAccount counts as success; only a normal return fails the
			// test.
			accountBean.getAccount(a1id);
			fail("Account a1 should have been deleted when the user was deleted");
		} catch(Exception e) {
			// expected
		}
		try {
			accountBean.getAccount(a2id);
			fail("Account a2 should have been deleted when the user was deleted");
		} catch(Exception e) {
			// expected
		}
		
	}
	
	private void checkOneTrans(Account a, BigDecimal transferAmount) {
		Collection<Transaction> transactions = a.getTransactions();
		// Exactly one transaction per account, since each account took part in the single
		// transfer.
		assertEquals("Num Trans", 1, transactions.size());
		Transaction t = transactions.iterator().next();
		assertEquals("trans desc", "test", t.getDescription());
		assertEquals("account", a.getId(), t.getAccount().getId());
		// BigDecimal equality is scale-sensitive, so -100.20 would not match -100.2 here.
		assertEquals("amount", transferAmount, t.getAmount());
	}
}
