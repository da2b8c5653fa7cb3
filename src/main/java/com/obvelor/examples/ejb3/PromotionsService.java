/*
 * Answers promotion questions about an account by finding the user who owns it through the remote
 * user-control bean. getUserControl looks that bean up through JNDI once and caches it in a static
 * field; findUserForAccount scans every listed user for the account id, and both web methods build
 * on it. If the lookup fails the field stays null, so a later call tries again, and meanwhile the
 * account is treated as having no owner.
 */
package com.obvelor.examples.ejb3;

import com.obvelor.examples.entity.Account;
import com.obvelor.examples.entity.User;

import java.math.BigDecimal;
import java.util.Properties;

import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

@WebService
@Stateless
@WebContext(contextRoot="/itkoExamples")
public class PromotionsService implements PromotionsServiceRemote {
    private static Logger LOGGER = Logger.getLogger(PromotionsService.class);
    @PersistenceContext(unitName = "itko") private EntityManager em;
    /**
     * Shared by all instances of this bean and written only inside the synchronized
     * getUserControl.
     */
    private static EJB3UserControlBeanRemote userControlBean = null;
    
    @WebMethod(exclude = true)
    public static synchronized EJB3UserControlBeanRemote getUserControl() {
    	if (userControlBean == null) {
    		Properties props = new Properties();
    		try {
				InitialContext ic = new InitialContext(props);
				// The context is built from an empty Properties, so it uses the default
				// environment of the server it runs in.
				userControlBean = (EJB3UserControlBeanRemote )ic.lookup("EJB3UserControlBean/remote");
				ic.close();
			} catch (NamingException e) {
				LOGGER.error("Problem looking up EJB3UserControlBean/remote", e);
			}
			
    	}
    	return userControlBean;
    }
    
    private User findUserForAccount(String accountId) {
    	EJB3UserControlBeanRemote userControlBean = getUserControl();
    	if (userControlBean == null) return null;
    	// Cost grows with the number of users and their accounts; the first user whose getAccount
    	// returns non-null is the owner.
    	User [] wholeList = userControlBean.listUsers();
    	for(int i = 0; i < wholeList.length; i++) {
    		User user = wholeList[i];
    		Account acc = user.getAccount(accountId);
    		if (acc != null) return user;
    	}
    	return null;
    }
    
	@Override
	@WebMethod
	public boolean isAccountNewQualified(@WebParam(name="accountId") String accountId) {
		User u = findUserForAccount(accountId);
    	// A missing new flag counts as new; an account with no owner is never qualified.
    	return u != null && (u.isNewFlag() == null || u.isNewFlag());
	}
	
	@Override
	@WebMethod
	public BigDecimal getFirstBillPayDiscount(String accountId) {
		User u = findUserForAccount(accountId);
		EJB3UserControlBeanRemote userControlBean = getUserControl();
		if (userControlBean != null && u != null) {
			// Sends the found user back unchanged through updateUser; the returned discount
			// depends neither on the account nor on this update.
			userControlBean.updateUser(u);
		}
		// new BigDecimal(5.00) has value 5 with scale 0, so it prints as 5, not 5.00.
		return new BigDecimal(5.00);
	}
}
