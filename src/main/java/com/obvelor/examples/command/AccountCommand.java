/*
 * Contract for account commands: a caller injects the remote account bean, then calls execute for
 * the result.
 */
package com.obvelor.examples.command;

import com.obvelor.examples.ejb3.EJB3AccountControlBeanRemote;

public interface AccountCommand {

	public void setAccountControlBean(EJB3AccountControlBeanRemote bean);
	
	public Object execute();
}
