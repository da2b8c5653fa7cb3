/*
 * JAXB wrapper for a deleteAddress element holding a username and an address id, serialised from
 * the fields in that order. Both are plain strings set without validation, and an unset one stays
 * null.
 */
package com.obvelor.examples.wsclient.examples;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteAddress", propOrder = {
    "username",
    "addressId"
})
public class DeleteAddress {

    protected String username;
    protected String addressId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String value) {
        this.addressId = value;
    }

}
