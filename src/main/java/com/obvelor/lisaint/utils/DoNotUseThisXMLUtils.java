package com.obvelor.lisaint.utils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class DoNotUseThisXMLUtils {

	/**
	 * The first child element with the given local name in the parent's namespace, or null.
	 */
	public static Element findChildElement(Element parent, String localName) {
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node n = children.item(i);
			if (n instanceof Element && localName.equals(n.getLocalName())
					&& DoNotUseThisStrUtil.safeString(parent.getNamespaceURI())
						.equals(DoNotUseThisStrUtil.safeString(n.getNamespaceURI()))) {
				return (Element) n;
			}
		}
		return null;
	}

	/**
	 * The attribute or child text named tag read as a boolean ("true" in any case), or the
	 * default when it is absent or empty.
	 */
	public static boolean getBooleanAttribute(Element e, String tag, boolean defaultValue) {
		String s = getAttributeOrChildText(e, tag);
		if (s == null || s.trim().length() == 0) {
			return defaultValue;
		}
		return Boolean.valueOf(s.trim()).booleanValue();
	}

	/**
	 * The value of the attribute named tag; when it has none, the text of the child element
	 * named tag; null when neither is there.
	 */
	public static String getAttributeOrChildText(Element elem, String tag) {
		String v = elem.getAttribute(tag);
		if (v != null && v.length() > 0) {
			return v;
		}
		Element child = findChildElement(elem, tag);
		if (child == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		NodeList nl = child.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeType() == Node.TEXT_NODE) {
				sb.append(nl.item(i).getNodeValue());
			}
		}
		return sb.toString().trim();
	}

	private DoNotUseThisXMLUtils() {
	}
}
