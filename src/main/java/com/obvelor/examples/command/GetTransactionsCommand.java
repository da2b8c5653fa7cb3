/*
 * Command that lists an account's transactions between two dates, newest first. Either date may
 * stay null; the bean then uses the epoch as the start and the current time as the end.
 */
package com.obvelor.examples.command;

import java.util.Date;

import org.apache.log4j.Logger;

public class GetTransactionsCommand extends AbstractAccountCommand {
        protected String accountId;
        protected Date dateFrom, dateTo;
        private static Logger LOGGER = Logger.getLogger("com.obvelor.examples.command.GetTransactionsCommand");

        public void setAccountId(String acc) {
            this.accountId = acc;
        }

        public void setFromTimeStamp(Date from) {
            this.dateFrom = from;
        }

        public void setToTimeStamp(Date to) {
            this.dateTo = to;
        }
        
        public Object execute() {
        	LOGGER.info("execute "+ accountId);
        	return accountControlBean.getTransactions(accountId, dateFrom, dateTo);
        }

}
