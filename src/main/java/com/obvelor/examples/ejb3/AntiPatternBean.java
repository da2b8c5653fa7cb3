package com.obvelor.examples.ejb3;

import com.obvelor.examples.entity.User;

import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

/**
 * Demonstrates some bad and good practises.
 */
@Stateless
@WebService
@WebContext(contextRoot="/itkoExamples")
public class AntiPatternBean implements AntiPatternBeanRemote {

    private static Logger LOGGER = Logger.getLogger(AntiPatternBean.class);

    @PersistenceContext(unitName = "itko")
    private EntityManager em;

    /**
     * Sets the password on a reference to the user, then clears the
     * persistence context, so the change is detached before it is flushed.
     */
    @WebMethod
    public User updatePassword(@WebParam(name = "login") String login,
                               @WebParam(name = "newPass") String newPass) {
        LOGGER.info("Inside updatePassword for login " + login);
        User user = em.getReference(User.class, login);
        user.setPwd(newPass);
        em.clear();

        return user;
    }

    /**
     * Simple business logic to demonstrate an anti-pattern (swallowing
     * exceptions after just logging them).
     */
    @WebMethod
    public int tryCatchLogBury_DivideByZero(@WebParam(name = "param1") int param1,
                                            @WebParam(name = "param2") int param2) {
        try {
            return param1 / param2;
        } catch (Exception logAndBury) {
            LOGGER.error(this, logAndBury);

            // FALL THROUGH

        }
        return -1;
    }
}
