/*
 * Remote view of the promotions bean, with both operations declared to throw any Exception.
 */
package com.obvelor.examples.ejb3;

import java.math.BigDecimal;

import javax.ejb.Remote;

@Remote
public interface PromotionsServiceRemote {
	public boolean isAccountNewQualified(String accountId) throws Exception;
	public BigDecimal getFirstBillPayDiscount(String accountId) throws Exception;
}
