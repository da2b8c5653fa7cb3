/*
 * Calls the Axis 1 services on the deployed war through Axis's dynamic client. call builds a Call
 * for one endpoint and registers bean serializers for the given classes in the service's
 * namespace; invoke then sends an RPC request and returns the decoded result. Oneway and Swa go
 * through their generated locators instead. Logins, names and user entries get a nanoTime suffix
 * so repeated runs don't clash on the same server.
 */
package com.obvelor.examples.webservices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvelor.examples.Utils;
import com.obvelor.examples.dto.Address;
import com.obvelor.examples.dto.Customer;
import com.obvelor.examples.dto.OrderAttribute;
import com.obvelor.examples.dto.OrderDTO;
import com.obvelor.examples.dto.OrderLine;
import com.obvelor.examples.ejb.ComplexTestObject;
import com.obvelor.examples.ejb.UserSession;
import com.obvelor.examples.ejb.UserState;
import com.obvelor.examples.webservices.oneway.Oneway;
import com.obvelor.examples.webservices.oneway.OnewayServiceLocator;
import com.obvelor.examples.webservices.oneway.StateType;
import com.obvelor.examples.webservices.swa.SwaServiceLocator;

import java.rmi.RemoteException;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.message.RPCParam;
import org.junit.Test;

/**
 * The Axis 1 services of server-config.wsdd, called through Axis's client on the
 * deployed war.
 */
public class AxisServicesIT {
	static final String SERVICES = "http://localhost:8080/itkoExamples/services/";

	/** A call to the named service, with the beans of the given namespace mapped by class name. */
	static Call call(String service, String namespace, Class<?>... beans) throws Exception {
		Call call = (Call) new Service().createCall();
		call.setTargetEndpointAddress(SERVICES + service);
		for (Class<?> bean : beans) {
			call.registerTypeMapping(bean, new QName(namespace, bean.getSimpleName()),
					BeanSerializerFactory.class, BeanDeserializerFactory.class);
		}
		return call;
	}

	@Test
	public void calculatorAddsAndSubtracts() throws Exception {
		// the parameters are named as in the service's WSDL, arg1 and arg2
		Object[] args = { new RPCParam("arg1", 2), new RPCParam("arg2", 3) };
		// invoke answers an Integer, which equals the boxed 5; subtract with the same arguments
		// gives 2 - 3 = -1.
		assertEquals(5, call("Calculator", "").invoke("add", args));
		assertEquals(-1, call("Calculator", "").invoke("subtract", args));
	}

	@Test
	public void simpleEchoEchoesAndCountsTheUpload() throws Exception {
		assertEquals("echo me", call("SimpleEchoService", "").invoke("echo", new Object[] { "echo me" }));
		// upload answers the number of bytes received, 4 for the four bytes sent.
		assertEquals(4, call("SimpleEchoService", "").invoke("upload", new Object[] { new byte[] { 1, 2, 3, 4 } }));
	}

	private static IntUserStateResponseWS users(String op, Object... args) throws Exception {
		// Every call to UserControlService registers all four bean classes, so any of them can be
		// decoded from an answer.
		return (IntUserStateResponseWS) call("UserControlService", "http://webservices.examples.obvelor.com",
				IntUserStateResponseWS.class, UserState.class, UserSession.class, ComplexTestObject.class)
				.invoke(op, args);
	}

	@Test
	public void userControlServiceSeesTheUsersTable() throws Exception {
		String login = "axis-" + System.nanoTime();
		IntUserStateResponseWS added = users("addUser", login, "secret");
		assertTrue(added.isSuccess());
		assertEquals(login, added.getUsers()[0].getLogin());
		// The stored password is compared with the Base64 hash that Utils makes of "secret", not
		// with the plain text.
		assertEquals(Utils.getBase64HashedPassword("secret"), added.getUsers()[0].getPwd());

		boolean listed = false;
		for (UserState u : users("listUsers").getUsers()) {
			// |= keeps listed true once any user matches the login.
			listed |= u.getLogin().equals(login);
		}
		assertTrue(listed);
		assertEquals(login, users("getUser", login).getUsers()[0].getLogin());

		assertTrue(users("deleteUser", login).isSuccess());
		// After deletion, getUser still answers, but its users array is null.
		assertNull(users("getUser", login).getUsers());
	}

	@Test
	public void userControlServiceRefusesAnEmptyLoginOrPassword() throws Exception {
		// An empty login or an empty password each give success false, not a fault.
		assertFalse(users("addUser", "", "secret").isSuccess());
		assertFalse(users("addUser", "nopass-" + System.nanoTime(), "").isSuccess());
	}

	@Test
	public void onewayStoresAddressesByName() throws Exception {
		Oneway port = new OnewayServiceLocator().getOneway();
		// Written out in full because the oneway package has its own Address, separate from the
		// imported dto.Address.
		com.obvelor.examples.webservices.oneway.Address home = new com.obvelor.examples.webservices.oneway.Address();
		home.setStreet("1 Main St");
		home.setCity("Austin");
		home.setState(StateType.TX);
		home.setZip("78701");
		String name = "name-" + System.nanoTime();
		port.addEntry(name, home);

		com.obvelor.examples.webservices.oneway.Address found = port.getAddressFromName(name);
		assertEquals("Austin", found.getCity());
		assertEquals(StateType.TX, found.getState());
		assertNull(port.getAddressFromName("unknown-" + name));
		try {
			// The service's exception reaches the client as a RemoteException whose message
			// contains the operation name.
			port.throwException();
			fail("throwException throws");
		} catch (RemoteException expected) {
			assertTrue(expected.getMessage().contains("throwException"));
		}
	}

	@Test
	public void swaEchoesTheAttachment() throws Exception {
		byte[] data = "attached bytes".getBytes("UTF-8");
		byte[] echoed = new SwaServiceLocator().getSwaHttp()
				.swaEcho("app", new DataHandler(new javax.mail.util.ByteArrayDataSource(data, "application/octet-stream")));
		assertArrayEquals(data, echoed);
	}

	private static final String OM = "http://ordermanager.examples.obvelor.com";

	private static Object orders(String service, String op, Object... args) throws Exception {
		return call(service, OM, Customer.class, Address.class, OrderDTO.class, OrderLine.class, OrderAttribute.class)
				.invoke(op, args);
	}

	@Test
	public void customersAndOrdersAreKeptAndADuplicateOrderIsRefused() throws Exception {
		Customer c = new Customer();
		c.setName("Acme");
		int id = (Integer) orders("CustomerService", "addCustomer", c);
		Address po = new Address();
		po.setCity("Plano");
		// This form of addCustomer takes a name, an address and an int array, and also answers the
		// new id.
		int other = (Integer) orders("CustomerService", "addCustomer", "Other", po, new int[] { 1, 2 });
		assertEquals("Plano", ((Customer) orders("CustomerService", "getCustomer", other)).getPoAddr().getCity());
		assertEquals(Boolean.TRUE, orders("CustomerService", "checkCustomer", id));

		OrderDTO order = new OrderDTO();
		// The number comes from getNextOrderNum, so each run gets a fresh one, and only the second
		// placeOrder below repeats it.
		order.setNumber((Integer) orders("OrderService", "getNextOrderNum"));
		order.setCustomer((Customer) orders("CustomerService", "getCustomer", id));
		OrderLine line = new OrderLine();
		line.setQuantity(2);
		line.setPrice(1.5f);
		order.setLines(new OrderLine[] { line });
		orders("CustomerService", "processOrder", id, order);
		assertEquals(100.0, ((Customer) orders("CustomerService", "getCustomer", id)).getBalance(), 0.0);

		orders("OrderService", "placeOrder", order);
		assertEquals(order.getNumber(), ((OrderDTO) orders("OrderService", "getOrder", order.getNumber())).getNumber());
		// The customer was created in this test, so the order just placed is its only one.
		assertEquals(1, ((Object[]) orders("OrderService", "getOrdersForCustomer", id)).length);
		assertEquals(order.getNumber(), ((OrderDTO) orders("OrderService", "getLastOrderForCustomer", id)).getNumber());
		try {
			// Placing an order with a number already in use makes the service answer with a fault
			// naming that number.
			orders("OrderService", "placeOrder", order);
			fail("a second order with the same number");
		} catch (AxisFault expected) {
			assertTrue(expected.getFaultString(), expected.getFaultString().contains("duplicate order num: " + order.getNumber()));
		}
		assertEquals(Boolean.TRUE, orders("OrderService", "cancelOrder", order.getNumber()));
		// Once the order is cancelled, the customer's order list drops from one entry to none.
		assertEquals(0, ((Object[]) orders("OrderService", "getOrdersForCustomer", id)).length);
	}
}
