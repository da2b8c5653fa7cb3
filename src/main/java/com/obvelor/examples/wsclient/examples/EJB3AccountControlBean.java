/*
 * Client-side service endpoint interface for the account web service, in which each method maps to
 * one SOAP operation in the shown target namespace. A JAX-WS runtime builds a proxy for it. On
 * each call the proxy copies the arguments into the named request wrapper class, such as
 * DepositMoney or GetAccount, and marshals it with JAXB. It then unwraps the response wrapper into
 * the method's return value. WebParam names must match the wrapper's XML element names, and the
 * empty targetNamespace makes those child elements unqualified.
 */
package com.obvelor.examples.wsclient.examples;

import java.math.BigDecimal;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and targetNamespace identify the port type the runtime looks for in the service's WSDL,
 * so they must match what the endpoint publishes.
 */
@WebService(targetNamespace = "http://ejb3.examples.obvelor.com/", name = "EJB3AccountControlBean")
public interface EJB3AccountControlBean {

    /**
     * addAccount sends a username and a nested Account. The empty result namespace means the
     * returned string element is read as unqualified.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "addAccount", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.AddAccount")
    @ResponseWrapper(localName = "addAccountResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.AddAccountResponse")
    public String addAccount(
        @WebParam(name = "username", targetNamespace = "")
        String username,
        @WebParam(name = "accountObj", targetNamespace = "")
        Account accountObj);

    /**
     * deleteAccount returns a boolean taken from its response wrapper, unlike the money
     * operations, which return a String.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "deleteAccount", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.DeleteAccount")
    @ResponseWrapper(localName = "deleteAccountResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.DeleteAccountResponse")
    public boolean deleteAccount(
        @WebParam(name = "username", targetNamespace = "")
        String username,
        @WebParam(name = "accountId", targetNamespace = "")
        String accountId);

    /**
     * depositMoney places its three arguments into a DepositMoney instance in the order accountId,
     * amount, desc, matching that class's propOrder.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "depositMoney", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.DepositMoney")
    @ResponseWrapper(localName = "depositMoneyResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.DepositMoneyResponse")
    public String depositMoney(
        @WebParam(name = "accountId", targetNamespace = "")
        String accountId,
        @WebParam(name = "amount", targetNamespace = "")
        BigDecimal amount,
        @WebParam(name = "desc", targetNamespace = "")
        String desc);

    /**
     * getAccount returns a whole Account built by the JAXB mapping in Account, so the balance
     * arrives as a BigDecimal.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getAccount", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.GetAccount")
    @ResponseWrapper(localName = "getAccountResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.GetAccountResponse")
    public Account getAccount(
        @WebParam(name = "accountId", targetNamespace = "")
        String accountId);

    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getTransaction", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.GetTransaction")
    @ResponseWrapper(localName = "getTransactionResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.GetTransactionResponse")
    public Transaction getTransaction(
        @WebParam(name = "accountId", targetNamespace = "")
        String accountId,
        @WebParam(name = "transId", targetNamespace = "")
        String transId);

    /**
     * getTransactions takes two XMLGregorianCalendar bounds so the dates serialise as XML Schema
     * calendar values. The returned list is unwrapped from the response wrapper.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getTransactions", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.GetTransactions")
    @ResponseWrapper(localName = "getTransactionsResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.GetTransactionsResponse")
    public List<Transaction> getTransactions(
        @WebParam(name = "accountId", targetNamespace = "")
        String accountId,
        @WebParam(name = "from", targetNamespace = "")
        XMLGregorianCalendar from,
        @WebParam(name = "to", targetNamespace = "")
        XMLGregorianCalendar to);

    /**
     * listAccounts returns the accounts for one username as a List, built from the repeated result
     * elements in the response.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "listAccounts", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.ListAccounts")
    @ResponseWrapper(localName = "listAccountsResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.ListAccountsResponse")
    public List<Account> listAccounts(
        @WebParam(name = "username", targetNamespace = "")
        String username);

    /**
     * Both account ids are Strings, so swapping fromAccountId and toAccountId still compiles and
     * is sent unchanged. Only the element names tell the service which id is which.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "transferMoney", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.TransferMoney")
    @ResponseWrapper(localName = "transferMoneyResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.TransferMoneyResponse")
    public String transferMoney(
        @WebParam(name = "fromAccountId", targetNamespace = "")
        String fromAccountId,
        @WebParam(name = "toAccountId", targetNamespace = "")
        String toAccountId,
        @WebParam(name = "amount", targetNamespace = "")
        BigDecimal amount,
        @WebParam(name = "desc", targetNamespace = "")
        String desc);

    /**
     * withdrawMoney has the same parameter list as depositMoney. The two differ only in the
     * operation name and the wrapper classes the runtime uses.
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "withdrawMoney", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.WithdrawMoney")
    @ResponseWrapper(localName = "withdrawMoneyResponse", targetNamespace = "http://ejb3.examples.obvelor.com/", className = "com.obvelor.examples.wsclient.examples.WithdrawMoneyResponse")
    public String withdrawMoney(
        @WebParam(name = "accountId", targetNamespace = "")
        String accountId,
        @WebParam(name = "amount", targetNamespace = "")
        BigDecimal amount,
        @WebParam(name = "desc", targetNamespace = "")
        String desc);

}
