/*
 * JAX-RPC Service interface that exposes an HTTP address string and gets a SwaPort either without
 * arguments or for a given port URL.
 */
package com.obvelor.examples.webservices.swa;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface SwaService extends Service {
	public String getSwaHttpAddress();

	public com.obvelor.examples.webservices.swa.SwaPort getSwaHttp()
			throws ServiceException;

	public com.obvelor.examples.webservices.swa.SwaPort getSwaHttp(URL portAddress)
			throws ServiceException;
}
