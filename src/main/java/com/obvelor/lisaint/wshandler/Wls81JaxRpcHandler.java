package com.obvelor.lisaint.wshandler;

import java.util.Iterator;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeaderElement;

import org.apache.log4j.Logger;

/**
 * Handler variant for the WebLogic 8.1 SAAJ kit.
 */
public class Wls81JaxRpcHandler extends JaxRpcHandler {
	private static Logger LOGGER = Logger.getLogger("com.obvelor.lisaint.wshandler.Wls81JaxRpcHandler");

    // We can't use findChildElement since the SAAJ kit under WebLogic 8.1 doesn't seem to support
    // selecting on namespace URI.
	public SOAPElement findLisaIntChildElement(SOAPHeaderElement parent)
	{
		Object thing=null;
		try {
			// Looks the child up by an unqualified name and returns null when there is none. Any
			// other error is rethrown unchecked.
			Iterator nl = parent.getChildElements(factory.createName(LISA_ELEMENT));
			thing = nl.hasNext() ? nl.next() : null;
			return (SOAPElement) thing;
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage()+" "+thing+" "+(thing == null ? null : thing.getClass().getName()),e);
			throw new RuntimeException(e);
		}
	}


	// Reads the attribute by its unqualified name
	public boolean getBooleanAttribute(SOAPElement e,String attr,boolean def)
	{
		boolean b = def;
		try {
			String s = e.getAttributeValue(factory.createName(attr));
			if (s != null && s.length() > 0) {
				// The result is true only for "true" in any case. Any other non-empty text gives
				// false, not the default.
				Boolean bc = new Boolean(s);
				b = bc.booleanValue();
			}
		}
		catch (Exception ex) {
			// keep the default
		}
		return b;
	}

    // Reads the attribute by its unqualified name
    public String getAttributeOrChildText(SOAPElement parent, String attribTag)
    {
		try {
    		// Unlike the base class, child text is never consulted. A missing attribute gives
    		// whatever getAttributeValue returns.
    		String v = parent.getAttributeValue(factory.createName(attribTag));
    		return v;
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
			throw new RuntimeException(e);
		}
    }
}
