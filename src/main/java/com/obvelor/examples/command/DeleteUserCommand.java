/*
 * Command that deletes a user by a username held in its own field and passed to the remote bean.
 */
package com.obvelor.examples.command;

public class DeleteUserCommand extends AbstractUserCommand {

		protected String username;
		
		public Object execute() {
			return userControlBean.deleteUser(username);
		}

		public void setUsername(String user) {
			username = user;
		}
}
