package com.obvelor.examples.ejb3;

import javax.ejb.Remote;
import javax.jws.WebMethod;

@Remote
public interface OrdinaryBeanRemote {
	
	/**
	 * Adds two numbers
	 * @param param1 - a user defined int value
	 * @param param2 - a user defined int value
	 * @return - The sum
	 */
	@WebMethod
	public int add(int param1, int param2);

	/**
	 * Adds two number in a stupid way
	 * 
	 * @param param1 a user defined int value
	 * @param param2 a user defined int value
	 * @return integer - The sum
	 */
	@WebMethod
	public int stupidAdd(int param1, int param2);
	
	/**
	 * Test method
	 * @param shouldFail - ignored
	 * @return - A fixed answer
	 */
	@WebMethod
	public String testEnabledMethod(boolean shouldFail);
	
	/**
	 * Example for service composition
	 * @return a placeholder text
	 */
	@WebMethod
	public String serviceComposition();
	
}
