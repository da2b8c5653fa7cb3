/*
 * A serializable bean for a customer: an int id, a name, a balance, one nested dto Address, and an
 * int array of types.
 */
package com.obvelor.examples.dto;

import java.io.Serializable;

public class Customer implements Serializable {
	private int id;
	private String name;
	private Address poAddr;
	private int[] types;
	private double balance;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Address getPoAddr() {
		return poAddr;
	}

	public void setPoAddr(Address poAddr) {
		this.poAddr = poAddr;
	}

	/**
	 * The getter returns the stored array itself, not a copy, so a caller that changes its
	 * elements changes this customer.
	 */
	public int[] getTypes() {
		return types;
	}

	public void setTypes(int[] types) {
		this.types = types;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	/**
	 * Leaves out the address and the types, e.g. id=7 name=Ann balance=12.5.
	 */
	public String toString() {
		return "id=" + id + " name=" + name + " balance=" + balance;
	}
}
