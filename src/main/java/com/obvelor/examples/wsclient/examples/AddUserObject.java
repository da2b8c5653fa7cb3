/*
 * JAXB wrapper carrying a single User as the addUserObject element. The field is bound directly
 * and stays null until the setter is called.
 */
package com.obvelor.examples.wsclient.examples;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addUserObject", propOrder = {
    "userObject"
})
public class AddUserObject {

    protected User userObject;

    public User getUserObject() {
        return userObject;
    }

    public void setUserObject(User value) {
        this.userObject = value;
    }

}
