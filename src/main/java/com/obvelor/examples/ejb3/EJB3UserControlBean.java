/*
 * Exposes user and address management over SOAP as a stateless bean. Each operation works through
 * the injected EntityManager on User and Address entities, and users are looked up by login, their
 * primary key. Every path that stores or checks a password first passes it through
 * encryptedPassword, so the users table holds that method's output. Failures come out as
 * RuntimeException with a message, which ends the call and, under the container's transaction,
 * rolls back its writes.
 */
package com.obvelor.examples.ejb3;

import com.obvelor.examples.Utils;
import com.obvelor.examples.entity.Account;
import com.obvelor.examples.entity.Address;
import com.obvelor.examples.entity.User;

import java.rmi.server.UID;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

/**
 * EJB3 Stateless session bean managing users and their addresses.
 */
@WebService
@Stateless
@WebContext(contextRoot="/itkoExamples")
public class EJB3UserControlBean implements EJB3UserControlBeanRemote {
	
    private static Logger LOGGER = Logger.getLogger(EJB3UserControlBean.class);
    /**
     * A zero-length array passed to toArray only to give the element type. toArray allocates a new
     * array sized to the list, so nothing is ever stored in this shared one.
     */
    private static User userArrayPrototype[] = new User[0];
    
    /**
     * Container-injected persistence context of unit "itko"; every method reads and writes through
     * it within the bean's transaction.
     */
    @PersistenceContext(unitName = "itko") private EntityManager em;
    
	@Override
	@WebMethod
    public User addUser(@WebParam(name="username") String login, @WebParam(name="password") String pwd)  {
        // getUser doubles as the existence check, so a login that is already taken ends the call
        // before any hashing.
        User user = getUser(login);
        if (user != null) {
        	throw new RuntimeException("User "+ login + " already exists!");
        }
        
        try {
        	pwd = encryptedPassword(pwd);
        } catch(NoSuchAlgorithmException nsee) {
        	throw new RuntimeException("Cannot encrypt the password: "+ nsee.getMessage());
        }
        user = new User(login, pwd);
        em.persist(user);
        LOGGER.debug("added " + user);
        return user;
    }
    
	@Override
	@WebMethod
    public User addUserObject(@WebParam(name="userObject") User u) {
    	// Strips null elements first so that print, the debug log and the cascaded persist only
    	// meet real accounts and addresses.
    	removeNullFromSets(u);
    	LOGGER.info("addUserObject: "+ u.print());
        User user = getUser(u.getLogin());
        if (user != null) {
        	throw new RuntimeException("User "+ u.getLogin() + " already exists!");
        }
        
        try {
        	// The object's clear password is replaced by its hash before persist, so the returned
        	// User carries the hash.
        	u.setPwd(encryptedPassword(u.getPwd()));
        } catch(NoSuchAlgorithmException nsee) {
        	throw new RuntimeException("Cannot encrypt the password: "+ nsee.getMessage());
        }
        LOGGER.debug(u + u.getAccounts().toString() + u.getAddresses());
        em.persist(u);
        LOGGER.debug("added " + u);
        return u;
    }

	@Override
	@WebMethod
    public User updateUser(@WebParam(name="userObject") User u) {
    	removeNullFromSets(u);
    	LOGGER.info("updateUserObject: "+ u.print());
        User user = getUser(u.getLogin());
        if (user == null) {
        	throw new RuntimeException("User "+ u.getLogin() + " does not exist!");
        }
        // Merges the request's object, not the loaded one, so every field of the stored row, null
        // or not, takes the value the client sent.
        u.setNewFlag(Boolean.FALSE);
        try {
        	// The incoming password is compared with the stored hash: a value equal to it is kept,
        	// and any other value is hashed as a new clear password. For example, with "h1"
        	// stored, sending "h1" keeps "h1", while sending "secret" stores the hash of "secret".
        	String newPass = encryptedPassword(u.getPwd());
        	if (!u.getPwd().equals(user.getPwd())) {
        		u.setPwd(newPass);
        	}
        } catch(NoSuchAlgorithmException nsee) {
        	throw new RuntimeException("Cannot encrypt the password: "+ nsee.getMessage());
        }
        em.merge(u);
        // Reads the user back by login, so the caller gets the entity as stored after the merge
        // rather than the request object.
        User ru = getUser(u.getLogin());
        return ru;
    }

	@Override
	@WebMethod
    public boolean deleteUser(@WebParam(name="username") String login) {
        // Unlike the methods that use find, this makes no existence check first. Removing the user
        // cascades to its accounts and addresses, and true is returned whenever no exception is
        // thrown.
        User user = em.getReference(User.class, login);
        em.remove(user);
        LOGGER.debug("deleted "  + user);
        return true;
    }
    
	@Override
	@WebMethod
    public User getUser(@WebParam(name="username") String login) {
        // Returns null for an unknown login rather than throwing; addUser, addUserObject and
        // updateUser rely on that.
        User user = em.find(User.class, login);
        LOGGER.debug("Found " + user);
        return user;
    }

	@Override
    public User getUserWithAccountsAndTransactions(@WebParam(name="username") String login) {
        // Accounts arrive with the user because that mapping is eager. The loop reads each
        // account's transactions so that they are loaded before the user is returned.
        User user = em.getReference(User.class, login);
        for(Account a : user.getAccounts()) {
        	a.getTransactions().size(); // ensure the transactions are loaded
        }
        LOGGER.debug("Found " + user);
        return user;
    }

	@Override
	@WebMethod
    public User resetPassword(@WebParam(name="username") String login) {
        User user = em.getReference(User.class, login);
        // The new clear password is the text of a fresh java.rmi.server.UID.
        String newPassword = new UID().toString();
        try {
        	user.setPwd(encryptedPassword(newPassword));
        } catch(NoSuchAlgorithmException nsee) {
        	throw new RuntimeException("Cannot encrypt the password: "+ nsee.getMessage());
        }
        LOGGER.debug("reset password "  + user);
        // Flush writes the hash first, and detach then stops the clear-text setPwd on the next
        // line from being written back at commit.
        em.flush();
        em.detach(user);
        user.setPwd(newPassword); // the caller gets the new password to log in with; the hash stays stored
        return user;
    }

	@Override
	@WebMethod
	public User [] listUsers() {
		// JPQL over the User entity, sorted by login so the array order is stable from call to
		// call.
		Query query = em.createQuery("select u from User u order by u.login");
        List<User> all = query.getResultList();
        LOGGER.debug("listUsers: size=" + all.size());
        return all.toArray(userArrayPrototype);
    }
	
	@Override
	@WebMethod
	public String ping(String input) {
		// Wraps the input in a fixed greeting, e.g. "abc" gives Hello! <in response to 'abc'>, and
		// null gives 'null' through string concatenation.
		String ret = "Hello! <in response to '"+ input +"'>";
		return ret;
	}
	
	@Override
	public User [] createLotsOfUsers(@WebParam(name="howMany") int howMany, @WebParam(name="prefix") String prefix) {
		// A null prefix becomes empty, so logins are then the bare UID strings.
		if (prefix == null) prefix = "";
		LOGGER.info("Creating "+ howMany +" users...");
		ArrayList<User> list = new ArrayList<User>();
		long startTime = System.currentTimeMillis();
		// A howMany of zero or less creates nothing and returns an empty array. Each user's login,
		// first name and clear password share one UID text, with the prefix added to the login and
		// name only.
		for(int i = 0; i < howMany; i++) {
			UID uid = new UID();
			User user;
			try {
				user = new User(prefix + uid.toString(), encryptedPassword(uid.toString()));
			} catch(NoSuchAlgorithmException nsee) {
				throw new RuntimeException("Cannot encrypt the password: "+ nsee.getMessage());
			}
			user.setFname(prefix + uid.toString());
			em.persist(user);
	        LOGGER.debug("Created " + user);
	        list.add(user);
		}
		long totalTime = System.currentTimeMillis() - startTime;
		LOGGER.info("Created "+ howMany + " in "+ totalTime +" ms");
		return list.toArray(userArrayPrototype);
	}
	
	@Override
	@WebMethod
    public boolean validate(@WebParam(name="username") String login, @WebParam(name="password") String password) {
        User user = em.find(User.class, login);
        if (user == null) {
        	throw new RuntimeException("User "+ login + " does not exist!");
        }
        LOGGER.debug("Found " + user);
    	// The supplied password is hashed and compared with the stored hash. When the stored value
    	// is null, the result is true only if the hashed input is null or the empty string.
    	String pwd = user.getPwd();
        try {
    		password = encryptedPassword(password);
    	} catch(NoSuchAlgorithmException nsee) {
    		throw new RuntimeException("Cannot encrypt the password: "+ nsee.getMessage());
    	}
    	boolean valid = false;
    	if (pwd != null) {
    		if (pwd.equals(password)) {
    			valid = true;
    		}
    	} else {
    		if (password == null || password.equals("")) {
    			valid = true;
    		}
    	}
        return valid;
    }
    
	@Override
	@WebMethod
    public Address [] listAddresses(@WebParam(name="username") String login) {
		Address [] addressArrayPrototype = new Address[0];
        User user = em.find(User.class, login);
        if (user == null) {
        	throw new RuntimeException("User "+ login + " does not exist!");
        }
        LOGGER.debug("Found " + user);
        // Returns the user's eagerly loaded addresses in the set's iteration order.
        return user.getAddresses().toArray(addressArrayPrototype);
    }
	
	@Override
	@WebMethod
	public String addAddress(@WebParam(name="username") String login, @WebParam(name="addressObject") Address addr) {
		User user = em.find(User.class, login);
        if (user == null) {
        	throw new RuntimeException("User "+ login + " does not exist!");
        }
        LOGGER.debug("Found " + user);
        if (addr != null) {
	        // An address without an id gets a UID string, which becomes the return value. merge
	        // then cascades to the new address through the user's MERGE cascade.
	        if (addr.getId() == null) {
	        	addr.setId(new UID().toString());
	        }
	        user.getAddresses().add(addr);
	        em.merge(user);
	        return addr.getId();
        } else {
        	throw new RuntimeException("Address attribute is null!");
        }
    }
	
	@Override
	@WebMethod
	public boolean deleteAddress(@WebParam(name="username") String login, @WebParam(name="addressId") String addressId) {
		User user = em.find(User.class, login);
        if (user == null) {
        	throw new RuntimeException("User "+ login + " does not exist!");
        }
        LOGGER.debug("Found " + user);
        Address addr = user.getAddress(addressId);
        // The address leaves the user's set before removal, so the managed user no longer holds a
        // removed entity at flush; an unknown id throws instead.
        if (addr != null) {
	        user.getAddresses().remove(addr);
	        em.remove(addr);
	        return true;
        } else {
        	throw new RuntimeException("Address not found for addressId: "+ addressId);
        }
    }

	@Override
	@WebMethod
	public Address getAddress(@WebParam(name="addressId") String addressId) {
		// Looks the address up by its own id, with no user involved.
		Address addr = em.find(Address.class, addressId);
        if (addr == null) {
        	throw new RuntimeException("Address "+ addressId + " does not exist!");
        }
        return addr;
	}
	
	@Override
	@WebMethod
	public boolean deleteTestAccounts() {
		boolean result = true;
		// Native SQL on table users matching logins that start with "user-", since % in LIKE
		// matches any run of characters. Each match is removed along with its cascades. result is
		// never changed, so the method returns true whenever it returns.
		String sql = "select * from users where login like 'user-%'";
        Query query = em.createNativeQuery(sql, User.class);
        List<User> all = query.getResultList();
        for(User user : all) {
        	em.remove(user);
        	LOGGER.debug("deleted " + user);
        }
        return result;
	}
	
	/**
	 * Set.remove(null) drops the one null a set can hold. Both sets must be non-null, or this
	 * throws.
	 */
	private static void removeNullFromSets(User user) {
		user.getAccounts().remove(null);
		user.getAddresses().remove(null);
	}
    
    /**
     * The single place where passwords are transformed. addUser, addUserObject, updateUser,
     * resetPassword, createLotsOfUsers and validate all call it, so stored and checked values stay
     * in step.
     */
    protected String encryptedPassword(String clearTextPassword) throws NoSuchAlgorithmException {
    	return Utils.getBase64HashedPassword(clearTextPassword);
	}
}
