/*
 * A JPA entity for rows of table TRANSACTIONS, each tied to one Account through the ACCOUNT_ID
 * foreign key. Both constructors leave the id and the date to the field initializers, so every new
 * instance has an id and the current time. The amount is a BigDecimal so money values keep exact
 * decimals.
 */
package com.obvelor.examples.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TRANSACTIONS")
public class Transaction implements Serializable {
  private static final long serialVersionUID = 1L;

  @Id
  private String id = IdGenerator.newId().toString();

  /**
   * Owning side of the link: the ACCOUNT_ID column in this table holds the account's key.
   */
  @ManyToOne
  @JoinColumn(name = "ACCOUNT_ID")
  private Account account;

  /**
   * Up to 12 digits, 2 of them after the point, so the largest value is 9999999999.99.
   */
  @Column(precision = 12, scale = 2)
  private BigDecimal amount;
  private int checkNumber;

  /**
   * Stored as date and time in column TRANSACTION_DATE, and set to the moment of construction.
   */
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "TRANSACTION_DATE")
  private Date date = new Date();
  private String description;

  /**
   * No-argument constructor, which JPA needs to build instances when loading rows.
   */
  public Transaction() {
  }

  /**
   * checkNumber stays 0 and date is the moment of construction.
   */
  public Transaction(Account account, BigDecimal amount, String description) {
    this.account = account;
    this.amount = amount;
    this.description = description;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Account getAccount() {
    return account;
  }

  public void setAccount(Account account) {
    this.account = account;
  }

  public BigDecimal getAmount() {
    return amount;
  }

  public void setAmount(BigDecimal amount) {
    this.amount = amount;
  }

  public int getCheckNumber() {
    return checkNumber;
  }

  public void setCheckNumber(int checkNumber) {
    this.checkNumber = checkNumber;
  }

  public Date getDate() {
    return date;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String toString() {
    return id + " (" + amount + " " + description + ")";
  }
}
