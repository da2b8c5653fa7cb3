/*
 * Keeps a name-to-address map in a static synchronized map, so entries added through one instance
 * can be read through any other and concurrent puts and gets do not corrupt it.
 */
package com.obvelor.examples.webservices.oneway;

public class OnewayBindingImpl implements Oneway {

	// the address book, shared by the instances that Axis makes for each request
	private static final java.util.Map addresses = java.util.Collections.synchronizedMap(new java.util.HashMap());

	public void addEntry(java.lang.String name, com.obvelor.examples.webservices.oneway.Address address) throws java.rmi.RemoteException {
		// A repeated name replaces the earlier address.
		addresses.put(name, address);
	}

	public com.obvelor.examples.webservices.oneway.Address getAddressFromName(java.lang.String name) throws java.rmi.RemoteException {
		// Returns null for a name that was never added.
		return (com.obvelor.examples.webservices.oneway.Address) addresses.get(name);
	}

	public void throwException() throws java.rmi.RemoteException {
		// Always fails, so clients can exercise fault handling.
		throw new java.rmi.RemoteException("throwException was called");
	}

	
}
