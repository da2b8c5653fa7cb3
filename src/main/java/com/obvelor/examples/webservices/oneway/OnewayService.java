/*
 * JAX-RPC service interface that reports the Oneway endpoint address and returns Oneway proxies
 * for it.
 */
package com.obvelor.examples.webservices.oneway;

public interface OnewayService extends javax.xml.rpc.Service {
	
	public java.lang.String getOnewayAddress();

	public Oneway getOneway() throws javax.xml.rpc.ServiceException;

	public Oneway getOneway(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;

	
	
}
