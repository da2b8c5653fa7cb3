/*
 * Command that fetches one account by id through the remote bean, which throws a RuntimeException
 * when no account has that id.
 */
package com.obvelor.examples.command;

import org.apache.log4j.Logger;

public class GetAccountCommand extends AbstractAccountCommand {
        protected String accountId;
        private static Logger LOGGER = Logger.getLogger("com.obvelor.examples.command.GetAccountCommand");

        public Object execute() {
            return accountControlBean.getAccount(accountId);
        }

        public void setAccountId(String acc) {
            this.accountId = acc;
        }

}
