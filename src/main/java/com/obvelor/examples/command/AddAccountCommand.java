/*
 * Command that adds an account to a user. Set the bean, the username and the account first;
 * execute then logs the account and returns the id the remote bean hands back.
 */
package com.obvelor.examples.command;

import com.obvelor.examples.entity.Account;

import org.apache.log4j.Logger;

public class AddAccountCommand extends AbstractAccountCommand {

        private Account account;
        private static Logger LOGGER = Logger.getLogger("com.obvelor.examples.command.AddAccountCommand");
        public void setAccount(Account account) {
            this.account = account;
   	    } 

        public Object execute() {
        	LOGGER.info("execute "+ account);
            return accountControlBean.addAccount(username, account);
        }

}
