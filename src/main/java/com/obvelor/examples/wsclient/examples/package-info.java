/**
 * Puts this package's JAXB-mapped elements in the service's XML namespace.
 */
@XmlSchema(namespace = "http://ejb3.examples.obvelor.com/")
package com.obvelor.examples.wsclient.examples;

import javax.xml.bind.annotation.XmlSchema;
