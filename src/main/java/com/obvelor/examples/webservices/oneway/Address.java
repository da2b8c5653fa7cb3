/*
 * A serializable postal address for the Oneway client. Its state is a StateType, and
 * OnewayServiceLocator registers this class for bean serialization under the XML type address.
 */
package com.obvelor.examples.webservices.oneway;

public class Address implements java.io.Serializable {
	private java.lang.String street;
	private java.lang.String city;
	/**
	 * An enum-style value that is sent and read with Axis's enum serializer, not as free text.
	 */
	private com.obvelor.examples.webservices.oneway.StateType state;
	private java.lang.String zip;

	public java.lang.String getStreet() {
		return street;
	}

	public void setStreet(java.lang.String street) {
		this.street = street;
	}

	public java.lang.String getCity() {
		return city;
	}

	public void setCity(java.lang.String city) {
		this.city = city;
	}

	public com.obvelor.examples.webservices.oneway.StateType getState() {
		return state;
	}

	public void setState(com.obvelor.examples.webservices.oneway.StateType state) {
		this.state = state;
	}

	public java.lang.String getZip() {
		return zip;
	}

	public void setZip(java.lang.String zip) {
		this.zip = zip;
	}
}
