/*
 * Request wrapper for the depositMoney operation. The service interface names it as the request
 * class, and JAXB marshals accountId, amount and desc in that order.
 */
package com.obvelor.examples.wsclient.examples;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "depositMoney", propOrder = {
    "accountId",
    "amount",
    "desc"
})
public class DepositMoney {

    protected String accountId;
    // BigDecimal carries the amount's decimal digits without binary rounding when mapped to an XML
    // decimal. No sign or scale check is made here.
    protected BigDecimal amount;
    protected String desc;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String value) {
        this.accountId = value;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String value) {
        this.desc = value;
    }

}
