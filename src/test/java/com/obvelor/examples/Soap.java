package com.obvelor.examples;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Posts SOAP 1.1 requests to the deployed war, as a test client does, and reads values back.
 */
public final class Soap {
	public static final String BASE = "http://localhost:8080/itkoExamples/";
	public static final String EJB3_NS = "http://ejb3.examples.obvelor.com/";

	/** Calls an EJB3 endpoint; body holds the operation element with the prefix e. */
	public static String call(String path, String body, String... headerNameValues) throws Exception {
		return post(path, "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:e=\""
				+ EJB3_NS + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>", headerNameValues);
	}

	/** An RPC/encoded request for an Axis service: operation op in namespace ns, after the given header. */
	public static String rpc(String header, String ns, String op, String params) {
		return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
				+ header + "<soapenv:Body><ns:" + op + " xmlns:ns=\"" + ns + "\" soapenv:encodingStyle="
				+ "\"http://schemas.xmlsoap.org/soap/encoding/\">" + params + "</ns:" + op + "></soapenv:Body></soapenv:Envelope>";
	}

	public static String post(String path, String envelope, String... headerNameValues) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(BASE + path).openConnection();
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		con.setRequestProperty("SOAPAction", "\"\"");
		for (int i = 0; i < headerNameValues.length; i += 2) {
			con.setRequestProperty(headerNameValues[i], headerNameValues[i + 1]);
		}
		try (OutputStream out = con.getOutputStream()) {
			out.write(envelope.getBytes(StandardCharsets.UTF_8));
		}
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		in.transferTo(buf);
		in.close();
		return buf.toString(StandardCharsets.UTF_8);
	}

	/** The text of every element with this local name, unescaped, in document order. */
	public static List<String> texts(String xml, String localName) {
		List<String> out = new ArrayList<>();
		Matcher m = Pattern.compile("<(?:\\w+:)?" + localName + "(?:\\s[^>]*)?>([^<]*)</(?:\\w+:)?" + localName + ">").matcher(xml);
		while (m.find()) {
			out.add(m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
					.replace("&apos;", "'").replace("&amp;", "&"));
		}
		return out;
	}

	/** The text of the first element with this local name, or null. */
	public static String text(String xml, String localName) {
		List<String> all = texts(xml, localName);
		return all.isEmpty() ? null : all.get(0);
	}

	private Soap() {
	}
}
