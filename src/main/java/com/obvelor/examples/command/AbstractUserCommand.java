/*
 * Base for user commands: holds the remote user bean that subclasses call in execute. The field is
 * transient, so Java serialization does not carry it and it must be set before execute.
 */
package com.obvelor.examples.command;

import com.obvelor.examples.ejb3.EJB3UserControlBeanRemote;

import org.apache.log4j.Logger;

public abstract class AbstractUserCommand implements UserCommand {

        protected transient EJB3UserControlBeanRemote userControlBean;
        private static Logger LOGGER = Logger.getLogger("com.obvelor.examples.command.AbstractUserCommand");
        public abstract Object execute();

		public void setUserControlBean(EJB3UserControlBeanRemote bean) {
			userControlBean = bean;
		}

}
