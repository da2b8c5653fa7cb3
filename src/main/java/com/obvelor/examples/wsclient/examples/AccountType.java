/*
 * JAXB enum for XML type accountType; each constant's name is its XML value.
 */
package com.obvelor.examples.wsclient.examples;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "accountType")
@XmlEnum
public enum AccountType {

    CHECKING,
    SAVINGS,
    CREDIT,
    AUTO_LOAN,
    STUDENT_LOAN,
    MORTGAGE;

}
