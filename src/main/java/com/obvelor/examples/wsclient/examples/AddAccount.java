/*
 * Request wrapper for the addAccount operation. The account service interface names it as that
 * operation's request class, so JAXB marshals a username and then a nested Account into the
 * addAccount element.
 */
package com.obvelor.examples.wsclient.examples;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addAccount", propOrder = {
    "username",
    "accountObj"
})
public class AddAccount {

    protected String username;
    protected Account accountObj;

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public Account getAccountObj() {
        return accountObj;
    }

    public void setAccountObj(Account value) {
        this.accountObj = value;
    }

}
