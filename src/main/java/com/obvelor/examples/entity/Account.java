/*
 * Maps a bank account to the ACCOUNTS table. Each account gets an id from IdGenerator, a type that
 * defaults to CHECKING and a balance starting at 0.00. deposit and withdraw both require a
 * positive amount and then go through transaction, which appends a Transaction to the cascaded
 * collection and adds the signed amount to the balance. The @Version property lets the persistence
 * provider detect concurrent updates by optimistic locking.
 */
package com.obvelor.examples.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Version;

import org.apache.log4j.Logger;

@Entity
@Table(name = "ACCOUNTS")
public class Account implements Serializable {
  private long version;
  private String id;
  private String name;
  private BigDecimal balance;
  private AccountType type;
  private static final long serialVersionUID = 5733404767173086261L;
  /**
   * Starts empty, so transaction can append to it on a new account before the provider ever
   * supplies its own collection.
   */
  private Collection<Transaction> transactions = new ArrayList<Transaction>();
  private static Logger LOGGER = 
          Logger.getLogger(Account.class);

  static public enum AccountType {
      CHECKING, SAVINGS, CREDIT, AUTO_LOAN, STUDENT_LOAN, MORTGAGE }

  public Account() {
    init();
  }

  private void init() {
    type = AccountType.CHECKING;
    id = IdGenerator.newId().toString();
    balance = new BigDecimal(0);
    // Scale 2 makes the starting balance 0.00, the same form that setBalance gives.
    balance = balance.setScale(2, RoundingMode.HALF_UP);        
  }

  public Account(String name, Account.AccountType type) {
    init();
    setName(name);
    setType(type);
  }

    // AVAILABLE_BALANCE
  @Column(name = "AVAILABLE_BALANCE", precision = 12, scale = 2)
  public BigDecimal getBalance() {
    return balance;
  }

  public void setBalance(BigDecimal balance) {
    // Any incoming scale is rounded half-up to two places: 10.005 becomes 10.01 and 10.004 becomes
    // 10.00. A null balance throws NullPointerException.
    this.balance = balance.setScale(2, RoundingMode.HALF_UP);
  }


  public AccountType getType() {
    return type;
  }

  public void setType(AccountType type) {
    this.type = type;
  }

  @Id
  @Column(name = "account_id")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String toString() {
    return id + " (" + name + ")";
  }

  private String transaction(BigDecimal amount, String desc) {
      LOGGER.debug("Transaction: " + desc + ", Amount: " + amount);
      Transaction t = new Transaction(this, amount, desc);
      getTransactions().add(t);
      LOGGER.debug("Transaction ID: " + t.getId());
      // The sum keeps the larger scale of the two operands and is rounded half-even to 12
      // significant digits. For example, 100.00 plus 25.5 gives 125.50.
      balance =
       balance.add(amount, new MathContext(12, RoundingMode.HALF_EVEN));
      return t.getId();
  }

  public String deposit(BigDecimal amount, String desc) {
      LOGGER.debug("Depositing Money: " + amount + " to account: " + getId());
    // A zero or negative amount is refused, so the only sign a transaction gets is the one
    // withdraw applies. A null amount throws NullPointerException here.
    if (amount.compareTo(BigDecimal.ZERO) <= 0)
      throw new IllegalArgumentException("amount must be > 0 :" + amount);
      return transaction(amount, desc);
  }

  public String withdraw(BigDecimal amount, String desc) {
      LOGGER.debug("Withdraw Money: " + amount + " from account: " + getId());
    if (amount.compareTo(BigDecimal.ZERO) <= 0)
      throw new IllegalArgumentException("amount must be > 0 :" + amount);
    // A withdrawal of 40.00 reaches transaction as -40.00. Nothing here compares the amount with
    // the balance, so the balance can drop below zero.
    return transaction(amount.negate(), desc);
  }

  /**
   * The provider bumps this counter on each update and rejects a write whose version no longer
   * matches the stored row.
   */
  @Version
  protected long getVersion() {
    return version;
  }

  protected void setVersion(long version) {
    this.version = version;
  }

  /**
   * Persist, merge, refresh and remove all cascade, so saving the account also saves the
   * Transaction entries that deposit or withdraw added. With a join column on a one-to-many, the
   * ACCOUNT_ID foreign key lives in the transaction table.
   */
  @OneToMany(cascade =
             { CascadeType.PERSIST, CascadeType.REFRESH, CascadeType.MERGE,
               CascadeType.REMOVE })
  @JoinColumn(name = "ACCOUNT_ID")
  public Collection<Transaction> getTransactions() {
    return transactions;
  }

  protected void setTransactions(Collection<Transaction> transactions) {
    this.transactions = transactions;
  }

  public boolean equals(Object o) {
    if (o == null || !(o instanceof Account))
      return false;
    Account other = (Account)o;
    // BigDecimal.equals also compares scale, so a balance of 5.0 does not equal 5.00. Two accounts
    // are equal only when id, exact balance, name and type all match.
    return java.util.Objects.equals(id, other.id) && balance.equals(other.balance) &&
      java.util.Objects.equals(name, other.name) && getType() == other.getType();
  }

  // by id alone, which a deposit or withdrawal leaves as it is
  public int hashCode() {
    return java.util.Objects.hashCode(id);
  }
}
