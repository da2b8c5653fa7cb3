/*
 * Serializable order with a number, description, customer and array of lines; getOrderTotal sums
 * each line's quantity times price, and toString prints every field.
 */
package com.obvelor.examples.dto;

import java.io.Serializable;

public class OrderDTO implements Serializable {
	private int number;
	private String description;
	private Customer customer;
	private OrderLine[] lines;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public OrderLine[] getLines() {
		return lines;
	}

	public void setLines(OrderLine[] lines) {
		this.lines = lines;
	}

	/**
	 * Returns 0 for null or empty lines; otherwise, e.g. lines of 2 × 1.5 and 1 × 4.0 give 3.0 +
	 * 4.0 = 7.0, and a null element in the array throws NullPointerException.
	 */
	public double getOrderTotal() {
		if (lines == null || lines.length == 0)
			return 0;
		else {
			double total = 0;
			for (int i = 0; i < lines.length; i++) {
				OrderLine line = lines[i];
				total += line.getQuantity() * line.getPrice();
			}
			return total;
		}
	}

	public String toString() {
		// Customer and lines print as null when unset, and Arrays.toString shows each line through
		// its own toString.
		StringBuffer sb = new StringBuffer(128);
		sb.append("number=").append(number).append("  ");
		sb.append("desc=").append(description).append(" ");
		sb.append("cust=").append(customer == null ? "null" : customer.toString()).append(" ");
		sb.append("lines=").append(lines == null ? "null" : java.util.Arrays.toString(lines)).append(" ");
		return sb.toString();
	}

}
