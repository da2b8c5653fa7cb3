package com.obvelor.examples.webservices;

/**
 * Simple service used by client examples.
 * add sets a LISA property when the test harness is active.
 * 
 */
public class Calculator {

	public int add(int arg1, int arg2) {
		int out = arg1+arg2;
		
		if(com.obvelor.lisaint.TestHarness.isActive()) {
			com.obvelor.lisaint.TestHarness.setLisaProp("Hello from the server!", new Integer(out));
		}
		
		return out;
	}

	public int subtract(int arg1, int arg2) {
		return arg1-arg2;
	}
}
