/*
 * Remote interface for the echo operation, returning bytes for an application name and a
 * DataHandler.
 */
package com.obvelor.examples.webservices.swa;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.activation.DataHandler;

public interface SwaPort extends Remote {
	public byte[] swaEcho(String applicationName, DataHandler dataHandler)
			throws RemoteException;
}
