/*
 * Serializable bundle of a login, a password string kept exactly as given and a UserSession; every
 * field starts null until its setter is called.
 */
package com.obvelor.examples.ejb;

import java.io.Serializable;

public class UserState implements Serializable {
	private String login;
	private String pwd;

	private UserSession session;

	public UserState() {
	}

	public void setLogin(String s) {
		this.login = s;
	}

	public void setPwd(String s) {
		this.pwd = s;
	}

	public String getLogin() {
		return this.login;
	}

	public String getPwd() {
		return this.pwd;
	}

	public void setUserSession(UserSession sess) {
		session = sess;
	}

	public UserSession getUserSession() {
		return this.session;
	}

}
