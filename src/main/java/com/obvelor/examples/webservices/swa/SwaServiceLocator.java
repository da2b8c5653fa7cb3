package com.obvelor.examples.webservices.swa;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Client of the Swa service: a proxy on an Axis call to the service's address.
 */
public class SwaServiceLocator extends org.apache.axis.client.Service implements SwaService {

	public String getSwaHttpAddress() {
		return "http://localhost:8080/itkoExamples/services/Swa";
	}

	public SwaPort getSwaHttp() throws ServiceException {
		try {
			return getSwaHttp(new URL(getSwaHttpAddress()));
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	public SwaPort getSwaHttp(URL portAddress) throws ServiceException {
		return (SwaPort) getPort(portAddress.toString(), SwaPort.class);
	}
}
