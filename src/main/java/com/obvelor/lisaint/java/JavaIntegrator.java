/*
 * Collects what called code reports during one operation and turns it into an XML document.
 * setProp, log and fail record values under the object's lock, and toXML reads them under the same
 * lock, so a document is never built from a half-made change. Properties keep their insertion
 * order, and a repeated key overwrites its earlier value in place. Only the first failure reason
 * is kept.
 */
package com.obvelor.lisaint.java;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The LISA context of one call: the operation, its type, and the properties, log lines and
 * failure that the called code records. toXML gives the document sent back to LISA.
 */
public class JavaIntegrator implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String op;
	private String type;
	private final Map<String, String> props = new LinkedHashMap<String, String>();
	private final List<String> logs = new ArrayList<String>();
	private String failure;

	public JavaIntegrator(String op) {
		this.op = op;
	}

	public void setType(String type) {
		this.type = type;
	}

	public synchronized void setProp(String key, Object value) {
		// String.valueOf turns a null value into the text "null", so escape only ever sees a null
		// property value as that text.
		props.put(key, String.valueOf(value));
	}

	public synchronized void log(String line) {
		logs.add(line);
	}

	public synchronized void fail(String reason) {
		if (failure == null) {
			failure = reason;
		}
	}

	public synchronized String toXML() {
		// For example, op "a&b" with type "t" starts the document as <JavaIntegrator op="a&amp;b"
		// type="t">; with no type the attribute is left out entirely.
		StringBuilder sb = new StringBuilder("<JavaIntegrator op=\"").append(escape(op)).append('"');
		if (type != null) {
			sb.append(" type=\"").append(escape(type)).append('"');
		}
		sb.append("><props>");
		for (Map.Entry<String, String> e : props.entrySet()) {
			sb.append("<prop key=\"").append(escape(e.getKey())).append("\">")
				.append(escape(e.getValue())).append("</prop>");
		}
		sb.append("</props><logs>");
		for (String line : logs) {
			sb.append("<log>").append(escape(line)).append("</log>");
		}
		sb.append("</logs>");
		if (failure != null) {
			sb.append("<failure>").append(escape(failure)).append("</failure>");
		}
		return sb.append("</JavaIntegrator>").toString();
	}

	private static String escape(String s) {
		if (s == null) return "";
		// The ampersand must be replaced first, or the & of a freshly inserted &lt; would become
		// &amp;lt;. Single quotes are left alone because every attribute written here is
		// double-quoted.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
