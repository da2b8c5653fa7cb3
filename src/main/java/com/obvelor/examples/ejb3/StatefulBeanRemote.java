/*
 * Remote client view of the per-session string map: setValue stores a value under a key and
 * getValue reads it back.
 */
package com.obvelor.examples.ejb3;

import javax.ejb.Remote;

@Remote
public interface StatefulBeanRemote {
    public String getValue(String key);
    public void setValue(String key, String value);

}
