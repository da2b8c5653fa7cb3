/*
 * Checks that a stateful bean keeps its values per instance. Values set through one remote proxy
 * are read back from that proxy, while a second lookup gives a new instance that holds none of
 * them. Each lookup opens and closes its own WildFly naming context.
 */
package com.obvelor.examples.ejb3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

/**
 * StatefulBean through its remote view, from a remote EJB client.
 */
public class StatefulBeanIT {

	private static StatefulBeanRemote lookup() throws Exception {
		Properties props = new Properties();
		props.put(Context.INITIAL_CONTEXT_FACTORY, "org.wildfly.naming.client.WildFlyInitialContextFactory");
		props.put(Context.PROVIDER_URL, "remote+http://localhost:8080");
		InitialContext ic = new InitialContext(props);
		try {
			return (StatefulBeanRemote) ic.lookup("itkoExamples/StatefulBean!" + StatefulBeanRemote.class.getName());
		} finally {
			ic.close();
		}
	}

	@Test
	public void valuesStayWithTheirInstance() throws Exception {
		StatefulBeanRemote bean = lookup();
		bean.setValue("a", "1");
		bean.setValue("b", "2");
		assertEquals("1", bean.getValue("a"));
		assertEquals("2", bean.getValue("b"));
		assertNull(lookup().getValue("a"));
	}
}
