/*
 * A JPA entity for table users, keyed by login, that owns two sets of child entities: accounts and
 * addresses. Both sets load with the user and follow it through persist, merge and remove, so
 * saving or deleting a user also saves or deletes its children. getAccount and getAddress search
 * these sets by id, and print adds both sets to the toString text for logging.
 */
package com.obvelor.examples.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "users")
public class User implements Serializable {
  private static final long serialVersionUID = 1L;

  @Id
  private String login;
  private String pwd;
  private String fname;
  /**
   * A Boolean object, so it can be null as well as true or false.
   */
  private Boolean newFlag;

  /**
   * Mapped by USER_LOGIN in the child tables rather than a join table. Eager fetch loads the set
   * with the user, and the cascades carry persist, merge and remove to each account.
   */
  @OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REMOVE },
             fetch = FetchType.EAGER)
  @JoinColumn(name = "USER_LOGIN")
  private Set<Account> accounts = new HashSet<Account>();

  /**
   * Same mapping as accounts: USER_LOGIN in ADDRESSES, eager, and cascading persist, merge and
   * remove.
   */
  @OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REMOVE },
             fetch = FetchType.EAGER)
  @JoinColumn(name = "USER_LOGIN")
  private Set<Address> addresses = new HashSet<Address>();

  public User() {
  }

  public User(String login, String pwd) {
    this.login = login;
    this.pwd = pwd;
  }

  public String getLogin() {
    return login;
  }

  public void setLogin(String login) {
    this.login = login;
  }

  public String getPwd() {
    return pwd;
  }

  public void setPwd(String pwd) {
    this.pwd = pwd;
  }

  public String getFname() {
    return fname;
  }

  public void setFname(String fname) {
    this.fname = fname;
  }

  public Boolean isNewFlag() {
    return newFlag;
  }

  public void setNewFlag(Boolean newFlag) {
    this.newFlag = newFlag;
  }

  public Set<Account> getAccounts() {
    return accounts;
  }

  public void setAccounts(Set<Account> accounts) {
    this.accounts = accounts;
  }

  public Set<Address> getAddresses() {
    return addresses;
  }

  public void setAddresses(Set<Address> addresses) {
    this.addresses = addresses;
  }

  /**
   * Linear scan that skips null elements and returns the first account whose id equals the
   * argument, or null. A null argument matches nothing.
   */
  public Account getAccount(String id) {
    for (Account a : accounts) {
      if (a != null && a.getId().equals(id))
        return a;
    }
    return null;
  }

  /**
   * Same search over addresses; EJB3UserControlBean.deleteAddress uses it to find the address to
   * remove.
   */
  public Address getAddress(String id) {
    for (Address a : addresses) {
      if (a != null && a.getId().equals(id))
        return a;
    }
    return null;
  }

  /**
   * e.g. bob (Bob) accounts=[...] addresses=[...], with each element printed by its own toString.
   */
  public String print() {
    return this + " accounts=" + accounts + " addresses=" + addresses;
  }

  public String toString() {
    return login + " (" + fname + ")";
  }
}
