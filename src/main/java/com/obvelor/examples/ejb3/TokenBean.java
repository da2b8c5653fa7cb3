/*
 * Issues, checks and deletes login tokens as a stateless bean that is also published as a SOAP web
 * service under /itkoExamples. getNewToken finds the User row, asks a remote user-control bean
 * found through JNDI to check the password, then persists a new Token and returns its id. isValid
 * accepts a token for five minutes after its creation timestamp and deletes it once it has
 * expired. getUser, getCreateTimeStamp and deleteToken reach the token by id through the injected
 * EntityManager.
 */
package com.obvelor.examples.ejb3;

import com.obvelor.examples.entity.Token;
import com.obvelor.examples.entity.User;

import java.util.Date;
import java.util.Properties;

import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.naming.InitialContext;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

@WebService()
@Stateless
@WebContext(contextRoot = "/itkoExamples")
public class TokenBean implements TokenBeanRemote {
  private static Logger LOGGER =
              Logger.getLogger(TokenBean.class);
  private static User[] userArrayPrototype = new User[0];
  @PersistenceContext(unitName = "itko")
  private EntityManager em;

  public TokenBean() {
    super();
  }

  @WebMethod()
  public String getNewToken(@WebParam(name = "username") String login,
                            @WebParam(name = "password") String password) {
    // The login is the User primary key, so an unknown login fails here before the password is
    // ever checked.
    User user = em.find(User.class, login);
    if (user == null) {
      throw new RuntimeException("User " + login + " does not exist!");
    }
    LOGGER.debug("Found " + user);
    try {
      EJB3UserControlBeanRemote uc = getUserControl();
      if (!uc.validate(login, password)) {
        throw new RuntimeException("Invalid User/Password!!");
      }
      Token token = new Token();
      token.setLogin(user.getLogin());
      em.persist(token);
      LOGGER.debug("added " + token);
      return (token.getId());
    } 
    catch (Exception ex) {
      // a refused login keeps its message; a failed lookup or persist tells its own cause
      throw new RuntimeException(ex.getMessage(), ex);
    }
  }

  public String getUser(@WebParam(name = "token") String token) {
    // getReference may hand back an unloaded proxy, so an unknown token id shows up as an
    // exception when getLogin is read, not as null.
    Token t = em.getReference(Token.class, token);
    return t.getLogin();
  }

  @WebMethod()
  public boolean deleteToken(@WebParam(name = "token") String token) {
    // Returns true once remove has been called; an id with no row surfaces as an exception rather
    // than false.
    Token t = em.getReference(Token.class, token);
    em.remove(t);
    return true;
  }

  public Date getCreateTimeStamp(@WebParam(name = "token") String token) {
    Token t = em.getReference(Token.class, token);
    return t.getCreateTimeStamp();
  }

  public boolean isValid(@WebParam(name = "token") String token) {
    try {
      // getSingleResult throws NoResultException instead of returning null when no token matches,
      // and the catch below turns that into false.
      Query query = em.createQuery("from Token t where t.id=:tid");
      query.setParameter("tid", token);
      Token tmpToken = (Token)query.getSingleResult();
      if (tmpToken == null) {
        return false;
      } 
      Date now = new Date();
        //  5 minutes, 5(min)*60(sec)*1000(millis)=300000
      if ((now.getTime() - tmpToken.getCreateTimeStamp().getTime()) <= 
          300000) {
        return true;
      } 
      // Deleting the expired token means a later check on it finds no row and also returns false.
      Token t = em.getReference(Token.class, token);
      em.remove(t);
    } 
    catch (NoResultException nre) {
      return false;
    }
    return false;
  }

  /**
   * exclude = true keeps this lookup helper out of the published web service operations.
   */
  @WebMethod(exclude = true)
  public EJB3UserControlBeanRemote getUserControl() throws Exception {
    Properties props = new Properties();
    // Empty Properties leave the context to take its settings from the environment. The finally
    // block closes the context whether or not the lookup succeeds.
    InitialContext ic = new InitialContext(props);
    try {
      EJB3UserControlBeanRemote bean =
        (EJB3UserControlBeanRemote)ic.lookup(
          "EJB3UserControlBean/remote");
      return bean;
    } finally {
      ic.close();
    }
  }
}
