/*
 * Gives callers a typed Oneway port. getOneway builds a dynamic proxy through Axis's getPort for
 * the fixed local address or a given one, then takes the Axis Call behind that proxy and registers
 * how Address and StateType are written and read.
 */
package com.obvelor.examples.webservices.oneway;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.AxisClientProxy;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;

/**
 * Client of the Oneway service: a proxy on an Axis call to the service's address, with the
 * types of urn:oneway.wsdl.test mapped as the server maps them.
 */
public class OnewayServiceLocator extends org.apache.axis.client.Service implements OnewayService {
	/**
	 * Namespace of both registered XML type names.
	 */
	private static final String NS = "urn:oneway.wsdl.test";

	public String getOnewayAddress() {
		return "http://localhost:8080/itkoExamples/services/Oneway";
	}

	public Oneway getOneway() throws ServiceException {
		try {
			// A malformed address is rethrown as ServiceException, so callers handle one exception
			// type.
			return getOneway(new URL(getOnewayAddress()));
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	public Oneway getOneway(URL portAddress) throws ServiceException {
		// Each call creates a new proxy, so the type mappings below are registered again on every
		// port returned.
		Oneway port = (Oneway) getPort(portAddress.toString(), Oneway.class);
		// The Call is reached through the proxy's invocation handler; mappings must be registered
		// on it before the first operation, or Address and StateType are not bound to their XML
		// types.
		Call call = ((AxisClientProxy) Proxy.getInvocationHandler(port)).getCall();
		call.registerTypeMapping(Address.class, new QName(NS, "address"),
				BeanSerializerFactory.class, BeanDeserializerFactory.class);
		call.registerTypeMapping(StateType.class, new QName(NS, "stateType"),
				EnumSerializerFactory.class, EnumDeserializerFactory.class);
		return port;
	}
}
