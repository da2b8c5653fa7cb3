/*
 * Command that deletes one of a user's accounts: the inherited username and this account id go to
 * the remote bean, which returns true or throws.
 */
package com.obvelor.examples.command;

import org.apache.log4j.Logger;

public class DeleteAccountCommand extends AbstractAccountCommand {

        protected String accountId;
        private static Logger LOGGER = Logger.getLogger("com.obvelor.examples.command.DeleteAccountCommand");

        public void setAccountId(String acc) {
            LOGGER.info("execute "+ acc);
			this.accountId = acc;
        }

		public Object execute() {
			return accountControlBean.deleteAccount(username, accountId);	
		}

}
