/*
 * Request wrapper for getAccount. The account service proxy puts its accountId argument into this
 * class's single field, which JAXB marshals as the only child element.
 */
package com.obvelor.examples.wsclient.examples;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAccount", propOrder = {
    "accountId"
})
public class GetAccount {

    protected String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String value) {
        this.accountId = value;
    }

}
