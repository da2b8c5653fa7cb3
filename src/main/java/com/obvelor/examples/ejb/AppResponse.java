package com.obvelor.examples.ejb;

import com.obvelor.lisaint.java.HasLisaIntegrator;
import com.obvelor.lisaint.java.JavaIntegrator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Encapsulates an application response that will be passed from the EJB to the
 * client. Having this object not tied directly to the application provides the
 * ability to "wrap" and return any value to the calling code.
 */
public class AppResponse implements Serializable, HasLisaIntegrator {

	private JavaIntegrator lisa;

	private ArrayList throwables = new ArrayList(); // used to aid trouble shooting
	private ArrayList messages = new ArrayList(); // used to pass back non-error messages

	private boolean hasThrowable;
	private boolean isError; // any exception that should be represented as an error
	private boolean hasMessages;
	private boolean rowChanged;

	private Object payLoad;

	public String getLisaIntegrator() {
		return lisa.toXML();
	}

	public void setLisaIntegrator(JavaIntegrator integrator) {
		this.lisa = integrator;
	}

	public void setPayLoad(java.io.Serializable payload) {
		payLoad = payload;
	}

	public Object getPayLoad() {
		return payLoad;
	}

	public Collection getThrowables() {
		return throwables;
	}

	public boolean hasThrowables() {
		return hasThrowable;
	}

	public boolean hasRowChanged() {
		return rowChanged;
	}

	public boolean isError() {
		return isError;
	}

	public boolean hasMessages() {
		return hasMessages;
	}

	public Collection getMessages() {
		return messages;
	}

	public void addMessage(String msg) {
		this.hasMessages = true;
		messages.add(msg);
	}

	public void addThrowable(Throwable t) {
		this.hasThrowable = true;
		this.setError(true);
		throwables.add(t);
	}

	public void setError(boolean isError) {
		this.isError = isError;
	}

	public void setRowChanged(boolean isChanged) {
		this.rowChanged = isChanged;
	}
}
