/*
 * Stateless bean, also published as a web service, that moves money and manages accounts and their
 * transactions through a JPA entity manager. Deposits and transfers take account references and
 * write-lock them before changing balances. Withdrawals load the account without a lock and may
 * first credit a discount from a remote promotions service found through JNDI. That service
 * reference is cached in a static field shared by every instance. Missing users or accounts raise
 * RuntimeExceptions, and transaction lookups run JPQL queries filtered by account id.
 */
package com.obvelor.examples.ejb3;

import com.obvelor.examples.entity.Account;
import com.obvelor.examples.entity.IdGenerator;
import com.obvelor.examples.entity.Transaction;
import com.obvelor.examples.entity.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.naming.InitialContext;
import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

@Stateless
@WebService
@WebContext(contextRoot="/itkoExamples")
public class EJB3AccountControlBean implements EJB3AccountControlBeanRemote {

    private static Logger LOGGER = Logger.getLogger(EJB3AccountControlBean.class);

    private static User[] userArrayPrototype = new User[0];

    // "itko" refers to the persistence unit defined in persistence.xml
    @PersistenceContext(unitName = "itko")
    private EntityManager em;
    /**
     * Filled by getPromotionsService on the first successful lookup; being static, it is shared by
     * every bean instance loaded by the same class loader.
     */
    private static PromotionsServiceRemote promoServiceBean = null;

    /**
     * Finds an account, but also locks it so only this transaction can
     * update it.
     */
    private Account findAndLockAccount(String accountId) {
        // getReference may return an uninitialized proxy instead of loading the row; an unknown id
        // then surfaces as an EntityNotFoundException when the entity is locked or first read.
        Account acc = em.getReference(Account.class, accountId);

        // WRITE is the older JPA name for optimistic locking with a forced version increment, so
        // for a versioned entity two transactions committing changes to the same account cannot
        // both succeed.
        em.lock(acc, LockModeType.WRITE);

        LOGGER.debug("Validated and locked account: " + acc);

        return acc;
    }

    @WebMethod
    public String depositMoney(@WebParam(name = "accountId") String accountId,
                               @WebParam(name = "amount") BigDecimal amount,
                               @WebParam(name = "desc") String desc) {
        // The text returned by deposit is not used; the message below is built from the account
        // after the change.
        Account acc = findAndLockAccount(accountId);

        acc.deposit(amount, desc);
        
        // 1000 ms × 3 × 24 × 60 × 60 = 259,200,000 ms, three days from now; the l suffix makes the
        // product long arithmetic.
        Date inThreeDays = new Date(System.currentTimeMillis()+1000l*3*24*60*60);
        // Pattern gives date and time to the millisecond, followed by a numeric zone offset such
        // as +0100.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        // Scaling applies only to the text. HALF_EVEN turns 10.005 into 10.00 and 10.015 into
        // 10.02, while the deposit itself used the unscaled amount.
        StringBuilder msg = new StringBuilder(
                "Deposited ").append(amount.setScale(2, RoundingMode.HALF_EVEN))
            .append(" to account ");
        msg.append(acc.getName()).append(" ( ").append(acc.getId())
            .append( " ). New balance $").append(acc.getBalance());

        msg.append(", deposited funds available ").append(sdf.format(inThreeDays));
        
        return msg.toString();
    }


    @WebMethod
    public String withdrawMoney(@WebParam(name = "accountId") String accountId,
                                @WebParam(name = "amount") BigDecimal amount,
                                @WebParam(name = "desc") String desc) {
        // getAccount throws a RuntimeException for an unknown id, and here the account is loaded
        // without a lock.
        Account acc = this.getAccount(accountId);
       
        /* Check to see if this user has a promotion - add the discount if so */
        try {
        // Any failure in this block, including the JNDI lookup, is logged by the catch below, and
        // the withdrawal then proceeds without a discount.
        PromotionsServiceRemote promo = getPromotionsService();

        LOGGER.info("Checking to see if promo is valid");

            if (promo.isAccountNewQualified(accountId)) {
                LOGGER.info("Account gets the discount");
                // The discount is credited before the withdrawal, so it already counts in the
                // balance that withdraw sees.
                acc.deposit(promo.getFirstBillPayDiscount(accountId), "First Withdraw Promotional Discount");
            }
            else {
                LOGGER.info("Account does NOT get the discount");
            }
        }
        catch (Exception ex) {
            LOGGER.error("Error in Promotions Service: " + ex.getMessage(), ex);
        }
        
        return acc.withdraw(amount, desc);
    }

    @WebMethod
    public String transferMoney(@WebParam(name = "fromAccountId") String fromAccountId,
                                @WebParam(name = "toAccountId") String toAccountId,
                                @WebParam(name = "amount") BigDecimal amount,
                                @WebParam(name = "desc") String desc) {
        // Both accounts are locked before the balance check, so an unknown id fails at the lock or
        // first read, before any money moves.
        Account fromAcc = findAndLockAccount(fromAccountId);
        Account toAcc = findAndLockAccount(toAccountId);

        // A compareTo result below zero means the balance is under the amount; equal is allowed,
        // so balance 50.00 and amount 50.00 give 0, pass, and leave zero.
        if (fromAcc.getBalance().compareTo(amount) < 0) {
            throw new RuntimeException("Not enough balance in account: " + fromAccountId);
        }

        // The withdraw result is not used; the caller gets the deposit's returned text.
        fromAcc.withdraw(amount, desc);

        return toAcc.deposit(amount, desc);
    }

    @WebMethod
    public Account[] listAccounts(@WebParam(name = "username") String login) {
        // The zero-length prototype only fixes the element type; toArray allocates an array the
        // size of the list.
        Account[] accountArrayPrototype = new Account[0];

        // find returns null for an unknown key rather than throwing, hence the explicit check.
        User user = em.find(User.class, login);
        if (user == null) {
            throw new RuntimeException("User " + login + " does not exist!");
        }

        LOGGER.debug("Found " + user);

        return user.getAccounts().toArray(accountArrayPrototype);
    }


    @WebMethod
    public String addAccount(@WebParam(name = "username") String login,
                             @WebParam(name = "accountObj") Account acc) {
        User user = em.find(User.class, login);
        if (user == null) {
            throw new RuntimeException("User " + login + " does not exist!");
        }

        LOGGER.debug("Found " + user);

        if (acc != null) {
            // A caller may supply its own id; only a null id gets a generated one, and either way
            // that id is returned.
            if (acc.getId() == null) {
                acc.setId(IdGenerator.newId().toString());
            }

            // The account is not persisted directly; it is attached by adding it to the user's
            // collection and merging the user.
            user.getAccounts().add(acc);

            em.merge(user);

            return acc.getId();
        } else {
            throw new RuntimeException("Account attribute is null!");
        }
    }


    @WebMethod
    public Account getAccount(@WebParam(name = "accountId") String accountId) {
        Account acc = em.find(Account.class, accountId);
        if (acc == null) {
            throw new RuntimeException("Account " + accountId + " doesnot exist!");
        }
        return acc;
    }


    @WebMethod
    public boolean deleteAccount(@WebParam(name = "username") String login,
                                 @WebParam(name = "accountId") String accountId) {
        User user = em.find(User.class, login);
        if (user == null) {
            throw new RuntimeException("User " + login + " does not exist!");
        }

        LOGGER.debug("Found " + user);

        Account acc = user.getAccount(accountId);

        if (acc != null) {
            // Removed from the user's collection as well as from the entity manager, so the
            // in-memory list matches the deletion.
            user.getAccounts().remove(acc);
            em.remove(acc);
            // Removing the user's last account sets the new flag to TRUE and merges the user;
            // otherwise the flag is left as it is.
            if(user.getAccounts().size() == 0) {
              user.setNewFlag(Boolean.TRUE);
              em.merge(user);
            }
            return true;
        } else {
            throw new RuntimeException("Account not found for accountId: " + accountId);
        }

    }


    @WebMethod
    public Transaction[] getTransactions(@WebParam(name = "accountId") String accountId,
                                         @WebParam(name = "from") Date from,
                                         @WebParam(name = "to") Date to) {
        Transaction[] transactionArrayPrototype = new Transaction[0];
        // BETWEEN includes both end points, and results come newest first.
        Query query = em.createQuery("from Transaction t where t.account.id=:accountId"
                + " and t.date BETWEEN :from and :to order by t.date desc");
        query.setParameter("accountId", accountId);
        // A null bound is widened: from becomes the epoch and to becomes the current time, so with
        // both null every transaction up to now is returned.
        if (from == null) {
            from = new Date(0);
        }
        if (to == null) {
            to = new Date();
        }
        // TIMESTAMP keeps the time of day in the comparison, not just the date.
        query.setParameter("from", from, TemporalType.TIMESTAMP);
        query.setParameter("to", to, TemporalType.TIMESTAMP);

        List<Transaction> all = query.getResultList();

        return all.toArray(transactionArrayPrototype);
    }


    @WebMethod
    public Transaction getTransaction(@WebParam(name = "accountId") String accountId,
                                      @WebParam(name = "transId") String transId) {
        Query query = em.createQuery("from Transaction t where t.account.id=:accountId and t.id=:transId");
        query.setParameter("accountId", accountId);
        query.setParameter("transId", transId);

        // getSingleResult throws NoResultException when no transaction matches both ids and
        // NonUniqueResultException when more than one does.
        return (Transaction) query.getSingleResult();
    }
    
    /**
     * Hidden from the web service. It is synchronized on the class, so concurrent first calls do
     * one JNDI lookup, and the result is then kept. If the lookup throws, the context is still
     * closed, the field stays null, and the next call retries.
     */
    @WebMethod(exclude = true)
    public synchronized static PromotionsServiceRemote getPromotionsService() throws Exception {
      if (promoServiceBean == null) {
          Properties props = new Properties();
          InitialContext ic = new InitialContext(props);
          try {
              promoServiceBean = (PromotionsServiceRemote)ic.lookup("PromotionsService/remote");
          } finally {
              ic.close();
          }
      }
      return promoServiceBean;
    }

}
