/*
 * Command that withdraws money: execute passes the id, amount and description to the remote bean.
 * The bean may first credit a promotional discount and returns the account's withdrawal text.
 */
package com.obvelor.examples.command;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class WithdrawMoneyCommand extends AbstractAccountCommand {
	protected String accountId;
    protected BigDecimal amount;
    protected String desc;
    private static Logger LOGGER = Logger.getLogger("com.obvelor.examples.command.WithdrawMoneyCommand");
    public Object execute() {
        return accountControlBean.withdrawMoney(accountId, amount, desc);
    }

    public void setAccountId(String acc) {
        this.accountId = acc;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    } 

}
