package com.obvelor.examples.ejb3;

import com.obvelor.examples.entity.Account;
import com.obvelor.examples.entity.Transaction;

import java.math.BigDecimal;
import java.util.Date;

import javax.ejb.Remote;

/**
 * Remote interface must be annotated with {@link Remote} to differentiate
 * from the Local interface. Unannotated interfaces are considered local.
 */
@Remote
public interface EJB3AccountControlBeanRemote {

    /**
     * Adds the given amount of money to the account.
     */
    public String depositMoney(String accountId,
                               BigDecimal amount,
                               String desc);

    /**
     * The implementation may first credit a promotional discount, then returns the account's
     * withdrawal text.
     */
    public String withdrawMoney(String accountId,
                                BigDecimal amount,
                                String desc);

    /**
     * Throws a RuntimeException when the source balance is below the amount; otherwise returns the
     * deposit's text.
     */
    public String transferMoney(String fromAccountId,
                                String toAccountId,
                                BigDecimal amount,
                                String desc);

    public Account[] listAccounts(String username);

    /**
     * Returns the account's id, generating one when the given account has none.
     */
    public String addAccount(String username,
                             Account accountObj);

    /**
     * Returns true on success; a missing user or account throws instead of returning false.
     */
    public boolean deleteAccount(String username,
                                 String accountId);

    public Account getAccount(String accountId);

    /**
     * Null dates mean from the epoch and up to now; results come newest first.
     */
    public Transaction[] getTransactions(String accountId,
                                         Date from,
                                         Date to);
    public Transaction getTransaction(String accountId,
                                      String transId);
}
