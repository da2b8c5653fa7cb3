/*
 * JAX-WS service factory for the user web service. It resolves the WSDL location once in a static
 * block and then hands out proxies typed as EJB3UserControlBean.
 */
package com.obvelor.examples.wsclient.examples;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "EJB3UserControlBeanService", targetNamespace = "http://ejb3.examples.obvelor.com/", wsdlLocation = "http://localhost:8080/itkoExamples/EJB3UserControlBean?wsdl")
public class EJB3UserControlBeanService
    extends Service
{

    private final static URL EJB3USERCONTROLBEANSERVICE_WSDL_LOCATION;
    static {
        URL url = null;
        try {
            url = new URL("http://localhost:8080/itkoExamples/EJB3UserControlBean?wsdl");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        EJB3USERCONTROLBEANSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Callers that need another host or a local WSDL copy pass its URL and the service QName here.
     */
    public EJB3UserControlBeanService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * The no-argument constructor uses the fixed URL set in the static block together with the
     * service QName.
     */
    public EJB3UserControlBeanService() {
        super(EJB3USERCONTROLBEANSERVICE_WSDL_LOCATION, new QName("http://ejb3.examples.obvelor.com/", "EJB3UserControlBeanService"));
    }

    @WebEndpoint(name = "EJB3UserControlBeanPort")
    public EJB3UserControlBean getEJB3UserControlBeanPort() {
        // The port QName must name a port in the WSDL, or getPort cannot build the proxy.
        return super.getPort(new QName("http://ejb3.examples.obvelor.com/", "EJB3UserControlBeanPort"), EJB3UserControlBean.class);
    }

}
