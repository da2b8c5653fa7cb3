/*
 * JAXB enum for XML type role, with no constants to bind values to.
 */
package com.obvelor.examples.wsclient.examples;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "role")
@XmlEnum
public enum Role {
}
