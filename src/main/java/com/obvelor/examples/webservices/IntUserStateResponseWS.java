package com.obvelor.examples.webservices;

import com.obvelor.examples.ejb.UserState;

import java.io.Serializable;

/**
 * Response of IntUserControlService: the users found and whether the call succeeded.
 */
public class IntUserStateResponseWS implements Serializable {
	private UserState[] users;
	private boolean success;

	public UserState[] getUsers() {
		return users;
	}

	public void setUsers(UserState[] users) {
		this.users = users;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
