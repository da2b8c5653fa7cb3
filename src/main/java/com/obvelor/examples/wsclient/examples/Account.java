/*
 * JAXB-bound data holder for one account as it travels in SOAP messages. It has four fields, read
 * and written through plain getters and setters with no checks, so any field may be null.
 */
package com.obvelor.examples.wsclient.examples;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the protected fields directly rather than the accessors, and
 * propOrder fixes the XML element order as balance, id, name, type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "account", propOrder = {
    "balance",
    "id",
    "name",
    "type"
})
public class Account {

    protected BigDecimal balance;
    protected String id;
    protected String name;
    protected AccountType type;

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal value) {
        this.balance = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public AccountType getType() {
        return type;
    }

    public void setType(AccountType value) {
        this.type = value;
    }

}
