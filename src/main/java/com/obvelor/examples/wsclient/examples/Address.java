/*
 * A JAXB-bound client copy of the service's address type. JAXB reads and writes its fields
 * directly, and propOrder fixes the order of its child elements. id is the value the service's
 * addAddress returns and deleteAddress and getAddress take.
 */
package com.obvelor.examples.wsclient.examples;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means the getters and setters play no part in binding. propOrder lists the elements
 * alphabetically, and the XML must follow that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "address", propOrder = {
    "city",
    "id",
    "state",
    "street",
    "zip"
})
public class Address {

    protected String city;
    protected String id;
    protected String state;
    protected String street;
    protected String zip;

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getState() {
        return state;
    }

    public void setState(String value) {
        this.state = value;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String value) {
        this.street = value;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String value) {
        this.zip = value;
    }

}
