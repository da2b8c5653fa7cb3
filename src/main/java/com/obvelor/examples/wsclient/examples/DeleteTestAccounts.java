/*
 * Empty JAXB type for the deleteTestAccounts element, which carries no child elements because the
 * class has no fields.
 */
package com.obvelor.examples.wsclient.examples;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteTestAccounts")
public class DeleteTestAccounts {

}
