/*
 * A JPA entity for rows of table TOKENS that links a login to a row with its own id. The id and
 * the creation time are filled when the object is built, so a new Token is ready to persist
 * without further setup.
 */
package com.obvelor.examples.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TOKENS")
public class Token implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Assigned from IdGenerator.newId() at construction, so each instance gets its own id unless
   * setId replaces it.
   */
  @Id
  private String id = IdGenerator.newId().toString();
  private String login;

  /**
   * Stored as a full date and time, taken when the object is constructed.
   */
  @Temporal(TemporalType.TIMESTAMP)
  private Date createTimeStamp = new Date();

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getLogin() {
    return login;
  }

  public void setLogin(String login) {
    this.login = login;
  }

  public Date getCreateTimeStamp() {
    return createTimeStamp;
  }

  public void setCreateTimeStamp(Date createTimeStamp) {
    this.createTimeStamp = createTimeStamp;
  }

  public String toString() {
    return id + " (" + login + ")";
  }
}
