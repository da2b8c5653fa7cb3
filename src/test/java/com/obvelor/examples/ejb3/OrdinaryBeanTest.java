/*
 * Runs OrdinaryBean.stupidAdd without a server. The JNDI system property points at a test context
 * factory, and every JDBC object is a dynamic proxy that answers only the calls the test needs and
 * returns null for all others. The result set has no rows and throws on getInt, and the connection
 * proxy records that close was called.
 */
package com.obvelor.examples.ejb3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;

/**
 * stupidAdd on an empty USERS table, with the DataSource that its JNDI lookup finds handed in
 * by the test in place of the server's.
 */
public class OrdinaryBeanTest {
	/**
	 * These are static because InitialContext creates TestContextFactory itself from its class
	 * name, so the test can reach that factory only through shared state.
	 */
	private static DataSource dataSource;
	private static boolean connectionClosed;

	public static class TestContextFactory implements InitialContextFactory {
		public Context getInitialContext(Hashtable<?, ?> environment) {
			// Every Context method except lookup answers null, so any name that is looked up
			// yields the DataSource the test set.
			return proxy(Context.class, (p, m, a) -> "lookup".equals(m.getName()) ? dataSource : null);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(OrdinaryBeanTest.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	@After
	public void dropFactory() {
		// Cleared after each test so that later tests in the same JVM don't build their
		// InitialContext from this factory.
		System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
	}

	@Test
	public void anEmptyTableGivesMinusOneAndTheConnectionIsClosed() {
		ResultSet noRows = proxy(ResultSet.class, (p, m, a) -> {
			if ("getInt".equals(m.getName())) throw new SQLException("No data is available");
			return "next".equals(m.getName()) ? Boolean.FALSE : null;
		});
		PreparedStatement statement = proxy(PreparedStatement.class, (p, m, a) -> "executeQuery".equals(m.getName()) ? noRows : null);
		Connection connection = proxy(Connection.class, (p, m, a) -> {
			if ("close".equals(m.getName())) connectionClosed = true;
			return "prepareStatement".equals(m.getName()) ? statement : null;
		});
		dataSource = proxy(DataSource.class, (p, m, a) -> "getConnection".equals(m.getName()) ? connection : null);
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, TestContextFactory.class.getName());

		assertEquals(-1, new OrdinaryBean().stupidAdd(11, 31));
		assertTrue("the connection goes back to the pool", connectionClosed);
	}
}
