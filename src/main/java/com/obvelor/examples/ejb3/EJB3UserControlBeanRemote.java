package com.obvelor.examples.ejb3;

import com.obvelor.examples.entity.Address;
import com.obvelor.examples.entity.User;

import javax.ejb.Remote;

/**
 * Remote interface of the EJB3 Stateless session bean managing users and their addresses.
 */
@Remote
public interface EJB3UserControlBeanRemote {
	/**
	 * Create single user
	 * @param login
	 * @param pwd - Password
	 */
	User addUser(String login, String pwd);

	/**
	 * Create single user as an object
	 * @param u A user object
	 */
	User addUserObject(User u);

	/**
	 * Get single user using a login
	 * @param login
	 * @return user user found
	 */
	User getUser(String login);
	
	public User getUserWithAccountsAndTransactions(String login);

	/**
	 * Update using a user object
	 * @param u User object to merge to db
	 * @return user
	 */
	User updateUser(User u);

	/**
	 * Delete single user given by login
	 * @param login
	 * @return boolean True if removed
	 */
	boolean deleteUser(String login);

	/**
	 * Reset password by assigning a new one Indicated by a random new UID
	 * @param login
	 * @return user User with new password
	 */
	User resetPassword(String login);

	/**
	 * A list of all users
	 * @return Users User[] - Array of User
	 */
	User[] listUsers();
	
	/**
	 * Description - Ping method
	 * @param input - Any input string
	 * @return String - Result value
	 */
	String ping(String input);
	
	/**
	 * Create lots of users
	 * @param howMany - Amount of users to generate
	 * @param prefix - A prefix on login and first name
	 * @return User [] - Array of User 
	 */
	User [] createLotsOfUsers(int howMany, String prefix);
	
	/**
	 * Validate user by username and password
	 * @param login
	 * @param password
	 * @return if Valid
	 */
    boolean validate(String login, String password);
    
	/**
	 * List addresses for a user
	 * @param login
	 * @return Address[]
	 */
    Address [] listAddresses(String login);
	
	/**
	 * Add a new address
	 * @param login
	 * @param addr
	 * @return String the generated id
	 */
	String addAddress(String login, Address addr);
	
	/**
	 * Delete an address for a user
	 * @param login
	 * @param addressId
	 * @return if deleted
	 */
	boolean deleteAddress(String login, String addressId);

	/**
	 * Get an address by its id
	 * @param addressId
	 * @return Address 
	 */
	Address getAddress(String addressId);
	
	boolean deleteTestAccounts();
}
