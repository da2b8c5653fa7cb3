/*
 * Contract for user commands: inject the remote user bean first, then call execute for the result.
 */
package com.obvelor.examples.command;

import com.obvelor.examples.ejb3.EJB3UserControlBeanRemote;

public interface UserCommand {

    public void setUserControlBean(EJB3UserControlBeanRemote bean);
    
    public Object execute();
}
