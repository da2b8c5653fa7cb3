/*
 * Declares the remote operations of a token web service as a JAX-WS endpoint interface, which the
 * proxy returned by TokenBeanService implements. Each call is marshalled into the request wrapper
 * element named in its annotations and its result is read back from the matching response wrapper.
 * getNewToken takes a username and password and returns a token string. deleteToken takes a token
 * and returns a boolean.
 */
package com.obvelor.examples.wsclient.examples;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * This namespace must stay equal to the one TokenBeanService uses to build its service and port
 * QNames, or the proxy will not bind.
 */
@WebService(name = "TokenBean", targetNamespace = "http://ejb3.examples.obvelor.com/")
public interface TokenBean {


    /**
     * 
     * @param password
     * @param username
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getNewToken", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.GetNewToken")
    @ResponseWrapper(localName = "getNewTokenResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.GetNewTokenResponse")
    public String getNewToken(
        @WebParam(name = "username", targetNamespace = "")
        String username,
        @WebParam(name = "password", targetNamespace = "")
        String password);

    /**
     * 
     * @param token
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "deleteToken", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.DeleteToken")
    @ResponseWrapper(localName = "deleteTokenResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.DeleteTokenResponse")
    public boolean deleteToken(
        @WebParam(name = "token", targetNamespace = "")
        String token);

}
