/*
 * Builds JAX-WS client proxies for the token service. The no-argument constructor uses a WSDL URL
 * fixed once in a static initializer, while the other constructor lets callers supply both the
 * WSDL location and the service name. getTokenBeanPort asks the Service base class for a TokenBean
 * proxy bound to the TokenBeanPort port.
 */
package com.obvelor.examples.wsclient.examples;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "TokenBeanService", targetNamespace = "http://ejb3.examples.obvelor.com/", wsdlLocation = "http://localhost:8080/itkoExamples/TokenBean?wsdl")
public class TokenBeanService
    extends Service
{

    private final static URL TOKENBEANSERVICE_WSDL_LOCATION;

    static {
        URL url = null;
        try {
            // If this literal were malformed, the exception is only printed and url stays null.
            url = new URL("http://localhost:8080/itkoExamples/TokenBean?wsdl");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Assigned after the try block so the final field gets exactly one assignment on every
        // path.
        TOKENBEANSERVICE_WSDL_LOCATION = url;
    }

    public TokenBeanService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public TokenBeanService() {
        super(TOKENBEANSERVICE_WSDL_LOCATION, new QName("http://ejb3.examples.obvelor.com/", "TokenBeanService"));
    }

    /**
     * 
     * @return
     *     returns TokenBean
     */
    @WebEndpoint(name = "TokenBeanPort")
    public TokenBean getTokenBeanPort() {
        // This namespace and local part must name a port that exists in the loaded WSDL.
        return super.getPort(new QName("http://ejb3.examples.obvelor.com/", "TokenBeanPort"), TokenBean.class);
    }

}
