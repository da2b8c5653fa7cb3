/*
 * The client view of the EJB3UserControlBean web service: a JAX-WS interface whose proxy turns
 * each method into a wrapped SOAP request and unwraps the response. Each request and response
 * wrapper class is named in the annotations and carries the parameters and result. Server arrays
 * arrive here as List, and server failures, which are RuntimeExceptions with a message, reach the
 * caller as SOAP faults.
 */
package com.obvelor.examples.wsclient.examples;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Port of the EJB3UserControlBean service. Each operation is wrapped in the ejb3 namespace, with
 * unqualified parameter and result elements, as in EJB3AccountControlBean.
 */
@WebService(targetNamespace = "http://ejb3.examples.obvelor.com/", name = "EJB3UserControlBean")
public interface EJB3UserControlBean {

    /**
     * Stores the whole user with its accounts and addresses. The server hashes the password and
     * faults if the login already exists, and the returned user carries the hash.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "addUserObject", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.AddUserObject")
    @ResponseWrapper(localName = "addUserObjectResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.AddUserObjectResponse")
    public User addUserObject(
        @WebParam(name = "userObject", targetNamespace = "")
        User userObject);

    /**
     * Removes one address from the user; the server faults for an unknown user or address id and
     * otherwise returns true.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "deleteAddress", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.DeleteAddress")
    @ResponseWrapper(localName = "deleteAddressResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.DeleteAddressResponse")
    public boolean deleteAddress(
        @WebParam(name = "username", targetNamespace = "")
        String username,
        @WebParam(name = "addressId", targetNamespace = "")
        String addressId);

    /**
     * Deletes every user whose login starts with "user-", along with their children, and returns
     * true when it finishes.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "deleteTestAccounts", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.DeleteTestAccounts")
    @ResponseWrapper(localName = "deleteTestAccountsResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.DeleteTestAccountsResponse")
    public boolean deleteTestAccounts();

    /**
     * The server does not check that the login exists before removing it; success returns true.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "deleteUser", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.DeleteUser")
    @ResponseWrapper(localName = "deleteUserResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.DeleteUserResponse")
    public boolean deleteUser(
        @WebParam(name = "username", targetNamespace = "")
        String username);

    /**
     * Looks up by address id alone, and the server faults for an unknown id.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getAddress", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.GetAddress")
    @ResponseWrapper(localName = "getAddressResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.GetAddressResponse")
    public Address getAddress(
        @WebParam(name = "addressId", targetNamespace = "")
        String addressId);

    /**
     * The server returns null for an unknown login rather than faulting, so callers must test the
     * result.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getUser", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.GetUser")
    @ResponseWrapper(localName = "getUserResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.GetUserResponse")
    public User getUser(
        @WebParam(name = "username", targetNamespace = "")
        String username);

    /**
     * The server's array of addresses arrives as a List, in no fixed order; an unknown login
     * faults.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listAddresses", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.ListAddresses")
    @ResponseWrapper(localName = "listAddressesResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.ListAddressesResponse")
    public List<Address> listAddresses(
        @WebParam(name = "username", targetNamespace = "")
        String username);

    /**
     * Users arrive sorted by login.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listUsers", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.ListUsers")
    @ResponseWrapper(localName = "listUsersResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.ListUsersResponse")
    public List<User> listUsers();

    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "ping", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.Ping")
    @ResponseWrapper(localName = "pingResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.PingResponse")
    public String ping(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0);

    /**
     * The returned user carries the new clear password, while the server keeps only its hash.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "resetPassword", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.ResetPassword")
    @ResponseWrapper(localName = "resetPasswordResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.ResetPasswordResponse")
    public User resetPassword(
        @WebParam(name = "username", targetNamespace = "")
        String username);

    /**
     * Every field of the stored user takes the sent value. A password equal to the stored hash is
     * kept as it is, and any other value is hashed; the server faults if the login does not exist.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "updateUser", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.UpdateUser")
    @ResponseWrapper(localName = "updateUserResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.UpdateUserResponse")
    public User updateUser(
        @WebParam(name = "userObject", targetNamespace = "")
        User userObject);

}
