/*
 * Command that adds a user object: execute logs the user set through setUser and returns what the
 * remote bean's addUserObject gives back.
 */
package com.obvelor.examples.command;

import com.obvelor.examples.entity.User;

import org.apache.log4j.Logger;

public class AddUserCommand extends AbstractUserCommand {

        private static Logger LOGGER = Logger.getLogger("com.obvelor.examples.command.AddUserCommand");

        protected User user;
        public Object execute() {
        	LOGGER.info("execute "+ user);
			return userControlBean.addUserObject(user);
        }
        
		public void setUser(User user) {
			this.user = user;
		}

}
