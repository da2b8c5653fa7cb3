/*
 * Command that moves money between two accounts. Set both ids, the amount and the description,
 * then execute calls the remote bean. The bean locks both accounts, rejects an amount larger than
 * the source balance with a RuntimeException, and returns the deposit's result.
 */
package com.obvelor.examples.command;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class TransferMoneyCommand extends AbstractAccountCommand {
	        protected String fromAccountId;
	        protected String toAccountId;
	        protected BigDecimal amount;
	        protected String desc;
	        private static Logger LOGGER = Logger.getLogger("com.obvelor.examples.command.TransferMoneyCommand");
	        public Object execute() {
	            return accountControlBean.transferMoney(fromAccountId, toAccountId, amount, desc);
	        }

	        public void setFromAccountId(String acc) {
	            this.fromAccountId = acc;
	        }

	        public void setToAccountId(String acc) {
	            this.toAccountId = acc;
	        }

	        public void setAmount(BigDecimal amount) {
	            this.amount = amount;
	        }

	        public void setDesc(String desc) {
	            this.desc = desc;
	        }

}
