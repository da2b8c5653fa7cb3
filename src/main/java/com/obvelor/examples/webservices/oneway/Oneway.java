/*
 * Remote interface for the oneway address-book service: store an address under a name, read it
 * back, and force a RemoteException.
 */
package com.obvelor.examples.webservices.oneway;

public interface Oneway extends java.rmi.Remote {

	public void addEntry(java.lang.String name, com.obvelor.examples.webservices.oneway.Address address) throws java.rmi.RemoteException;

	public com.obvelor.examples.webservices.oneway.Address getAddressFromName(java.lang.String name) throws java.rmi.RemoteException;

	public void throwException() throws java.rmi.RemoteException;

	
	
}
