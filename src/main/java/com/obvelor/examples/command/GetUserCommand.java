/*
 * Command that fetches a user by the username held in its own field and passed to the remote user
 * bean.
 */
package com.obvelor.examples.command;

public class GetUserCommand extends AbstractUserCommand {

        protected String username;

        public Object execute() {
            return userControlBean.getUser(username);
        }

        public void setUsername(String user) {
            this.username = user;
        }
}
