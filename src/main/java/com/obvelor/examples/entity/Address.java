/*
 * A JPA entity for rows of table ADDRESSES. Its string id is the primary key and is never
 * generated here; EJB3UserControlBean.addAddress assigns a UID string when it is missing. Users
 * own addresses through their USER_LOGIN join column.
 */
package com.obvelor.examples.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ADDRESSES")
public class Address implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Must be set before persist or merge, since the entity declares no generation strategy.
   */
  @Id
  private String id;
  private String street;
  private String city;
  private String state;
  private String zip;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getStreet() {
    return street;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getZip() {
    return zip;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }

  /**
   * e.g. a1 (1 Main St, Springfield, IL 62701); null fields print as null.
   */
  public String toString() {
    return id + " (" + street + ", " + city + ", " + state + " " + zip + ")";
  }
}
