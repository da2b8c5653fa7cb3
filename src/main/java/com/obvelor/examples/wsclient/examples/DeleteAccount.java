/*
 * Request wrapper for the deleteAccount operation, which the account service interface names as
 * its request class. JAXB writes username and then accountId from the fields, and neither value is
 * checked here.
 */
package com.obvelor.examples.wsclient.examples;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteAccount", propOrder = {
    "username",
    "accountId"
})
public class DeleteAccount {

    protected String username;
    protected String accountId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String value) {
        this.accountId = value;
    }

}
