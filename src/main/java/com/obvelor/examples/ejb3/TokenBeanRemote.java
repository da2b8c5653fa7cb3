/*
 * Remote view of the token service: issue a token for a login and password, then ask for its user,
 * its creation time or whether it is still valid.
 */
package com.obvelor.examples.ejb3;

import java.util.Date;

import javax.ejb.Remote;

@Remote
public interface TokenBeanRemote {

  public String getNewToken(String login, String password);
  public String getUser(String token);
  public Date getCreateTimeStamp(String token);
  public boolean isValid(String token);
}
