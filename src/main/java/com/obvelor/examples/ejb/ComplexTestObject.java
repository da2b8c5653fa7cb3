/*
 * Serializable holder for one info string, carried inside UserSession.
 */
package com.obvelor.examples.ejb;

import java.io.Serializable;

public class ComplexTestObject implements Serializable {

	private String info;
	
	public String getInfo() {
		return info;
	}
	
	public void setInfo(String text) {
		info = text;
	}
}
