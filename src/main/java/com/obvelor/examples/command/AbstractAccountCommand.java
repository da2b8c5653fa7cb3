/*
 * Base for account commands: holds the remote account bean and the username, both set through
 * setters before execute runs. The bean field is transient, so Java serialization skips it and it
 * must be set again afterwards.
 */
package com.obvelor.examples.command;

import com.obvelor.examples.ejb3.EJB3AccountControlBeanRemote;

import org.apache.log4j.Logger;

public abstract class AbstractAccountCommand implements AccountCommand {
	
	    protected String username;
        protected transient EJB3AccountControlBeanRemote accountControlBean;
        private static Logger LOGGER = Logger.getLogger("com.obvelor.examples.command.AbstractAccountCommand");
        public abstract Object execute();

		public void setAccountControlBean(EJB3AccountControlBeanRemote bean) {
			accountControlBean = bean;
		}

		public void setUser(String user) {
			this.username = user;
		}

}
