package com.obvelor.lisaint.java;

/**
 * Implemented by application objects that carry a LISA context back to their caller.
 */
public interface HasLisaIntegrator {

	String getLisaIntegrator();

	void setLisaIntegrator(JavaIntegrator integrator);
}
