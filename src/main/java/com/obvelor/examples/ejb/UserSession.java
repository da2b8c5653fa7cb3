/*
 * Serializable wrapper for one ComplexTestObject; the fixed serialVersionUID keeps the stream
 * identifier independent of the class's shape.
 */
package com.obvelor.examples.ejb;

import java.io.Serializable;

public class UserSession implements Serializable {
	private ComplexTestObject obj;
	
	static final long serialVersionUID = 7833980416434234034L;

	
	public ComplexTestObject getComplextTestObject() {
	    return obj;	
	}
	
	public void setComplextTestObject(ComplexTestObject testObject) {
	    obj = testObject;
	}
}
