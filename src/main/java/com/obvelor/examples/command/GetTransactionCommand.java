/*
 * Command that fetches one transaction by account id and transaction id; the remote query needs
 * both to match and throws unless exactly one row is found.
 */
package com.obvelor.examples.command;

import org.apache.log4j.Logger;

public class GetTransactionCommand extends AbstractAccountCommand {
        protected String accountId, transId;
        private static Logger LOGGER = Logger.getLogger("com.obvelor.examples.command.GetTransactionCommand");

        public Object execute() {

            return accountControlBean.getTransaction(accountId, transId);
        }

        public void setAccountId(String acc) {
            this.accountId = acc;
        }

        public void setTransactionId(String tid) {
            this.transId = tid;
        }

}
