/*
 * Remote contract for a bean that sets a user's password and divides two integers; both are also
 * exposed as web methods.
 */
package com.obvelor.examples.ejb3;

import com.obvelor.examples.entity.User;

import javax.ejb.Remote;
import javax.jws.WebMethod;

@Remote
public interface AntiPatternBeanRemote {
    public @WebMethod User updatePassword(String login,
                                          String newPass);

    public @WebMethod int tryCatchLogBury_DivideByZero(int param1,
                                                       int param2);
}
