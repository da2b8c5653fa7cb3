/*
 * Holds a string map for each client session. setValue stores a pair and getValue reads one back,
 * and both log the whole map through toString. Because the bean is stateful, pairs set in earlier
 * calls stay until the client calls remove.
 */
package com.obvelor.examples.ejb3;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.Remove;
import javax.ejb.Stateful;

import org.apache.log4j.Logger;

@Stateful
public class StatefulBean implements StatefulBeanRemote {
    private Map<String, String> map = new HashMap<String, String>();
    private static Logger LOGGER =
        Logger.getLogger(StatefulBean.class);

    public StatefulBean() {
    }

    public String getValue(String key) {
        LOGGER.info("getValue. map is now " + this);
        return map.get(key);
    }

    public void setValue(String key, String value) {
        map.put(key, value);
        LOGGER.info("setValue. map is now " + this);
    }

    @Remove
    public void remove() {
        LOGGER.info("Removing " + this);
    }

    public String toString() {
        return "StatefulBean [map=" + map + "]";
    }
}
