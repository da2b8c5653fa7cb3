/*
 * Serializable order line holding quantity, type, price and attributes; toString shows quantity,
 * type and price but leaves out the attributes.
 */
package com.obvelor.examples.dto;

import java.io.Serializable;

public class OrderLine implements Serializable {
	private int quantity;
	private byte type;
	/**
	 * Price is a float, so the int quantity times price in OrderDTO is computed in float before it
	 * is added to the double total.
	 */
	private float price;
	private OrderAttribute[] attributes;

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int q) {
		this.quantity = q;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public OrderAttribute[] getAttributes() {
		return attributes;
	}

	public void setAttributes(OrderAttribute[] attributes) {
		this.attributes = attributes;
	}

	public String toString() {
		return "Q=" + quantity + " type=" + type + " price=" + price;
	}

}
