/*
 * Guards the SOAP endpoint whose path starts with /itkoExamples/EJB3Account by requiring a token
 * header that the remote token service accepts. doFilter lets WSDL GET requests and every other
 * path pass untouched. For a guarded call it asks the token bean, which is looked up once through
 * JNDI and cached, whether the token is valid, and passes the request on only if it is. Any other
 * outcome writes a SOAP 1.2 fault. The fault's reason text comes from the TokenFilter resource
 * bundle loaded in init, and its detail describes the cause. Servlet and I/O failures are logged
 * to the servlet context and rethrown.
 */
package com.obvelor.examples.filter;

import com.obvelor.examples.ejb3.TokenBeanRemote;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.naming.InitialContext;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public final class TokenFilter implements Filter {
    /**
     * Set in init and cleared in destroy; it is used only to reach the servlet context when
     * logging failures.
     */
    private FilterConfig filterConfig = null;
    private static Logger
            LOGGER = Logger.getLogger("com.obvelor.examples.filter.TokenFilter");
    private ResourceBundle messages;
    /**
     * Remote bean shared by all requests. volatile makes the reference that getTokenControl writes
     * visible to other threads.
     */
    private volatile TokenBeanRemote bean;

    public TokenFilter() {
    }

    public void init(FilterConfig filterConfig) throws ServletException {
        this.filterConfig = filterConfig;
        // The bundle is found by base name. If it is absent, getBundle throws
        // MissingResourceException, which init does not catch.
        this.messages = ResourceBundle.getBundle("TokenFilter");
    }

    public void destroy() {
        filterConfig = null;
    }

    public void doFilter(ServletRequest request, ServletResponse response,
                         FilterChain chain) throws IOException,
                                                   ServletException {
        try {
            boolean intercept = false;
            HttpServletRequest hrequest = (HttpServletRequest)request;
            String pageURI = hrequest.getRequestURI();
            String queryParameter = hrequest.getQueryString();
            // we don't check wsdl requests
            if ("GET".equals(hrequest.getMethod()) && queryParameter != null && queryParameter.contains("wsdl")) {
                intercept = false;
            } else if (pageURI.startsWith("/itkoExamples/EJB3Account")) // this
                                                                     // is the
                                                                     // resource
                                                                     // we want
                                                                     // to
                                                                     // protect
                                                                     // with
                                                                     // tokens
            {
                intercept = true;
            }

            // get ready to send a failure message
            if (intercept) {
                // Starts true so that every branch below ends in a fault except a valid token,
                // which clears the flag before handing the request on.
                boolean sendSoapFault = true;
                String errorReason = getMessage("error.tokenError");
                StringBuffer errorDetail = new StringBuffer();
                LOGGER.debug("Intercepted Call: " + pageURI);
                // check to see if a token was included
                String token = hrequest.getHeader("token");
                LOGGER.debug("token present: " + (token != null));
                // if a token was sent, check it.
                if (token != null) {
                    try {
                        // The lookup and the validity check share one try block. A naming or
                        // remote failure therefore becomes a fault whose reason is the exception
                        // message and whose detail is its stack trace.
                        TokenBeanRemote tc = getTokenControl();
                        if (tc.isValid(token)) {
                            LOGGER.info("Valid Token received");
                            sendSoapFault = false;
                            // An exception thrown further down the chain is also caught by the
                            // handler below. Since sendSoapFault is already false at that point,
                            // it is logged but neither rethrown nor turned into a fault.
                            chain.doFilter(request, response);
                        } else {
                            errorReason = getMessage("error.invalidToken");
                            errorDetail.append("Token: " + token +
                                               " is not valid!");
                        }
                    } catch (Exception e) {
                        LOGGER.error("Got Exception", e);
                        errorReason =
                                e.getLocalizedMessage() != null ? e.getLocalizedMessage() :
                                e.toString();
                        for (StackTraceElement stack : e.getStackTrace())
                            errorDetail.append(stack.toString() + "\n");

                    }
                } else // no token was sent
                {
                    errorReason = getMessage("error.noTokenPresent");
                    errorDetail.append("A valid token is required to " +
                                       "access any account information.");
                }
                if (sendSoapFault) {
                    // return a SOAP Fault message
                    CharArrayWriter caw = new CharArrayWriter();
                    // Builds a SOAP 1.2 fault with Receiver as its code. The reason and detail
                    // texts both go through escapeXml so that they cannot break the markup.
                    caw.write("<env:Envelope xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\"\n");
                    caw.write("              xmlns:xml=\"http://www.w3.org/XML/1998/namespace\">\n");
                    caw.write(" <env:Body>\n");
                    caw.write("  <env:Fault>\n");
                    caw.write("   <env:Code>\n");
                    caw.write("     <env:Value>env:Receiver</env:Value>\n");
                    caw.write("     <env:Subcode>\n");
                    caw.write("      <env:Value>Token Validation Error</env:Value>\n");
                    caw.write("     </env:Subcode>\n");
                    caw.write("   </env:Code>\n");
                    caw.write("   <env:Reason>\n");
                    caw.write("     <env:Text xml:lang=\"en\">" + escapeXml(errorReason) +
                              "</env:Text>\n");
                    caw.write("   </env:Reason>\n");
                    caw.write("   <env:Detail>\n");
                    caw.write(escapeXml(errorDetail.toString()) + "\n");
                    caw.write("   </env:Detail>\n");
                    caw.write("  </env:Fault>\n");
                    caw.write(" </env:Body>\n");
                    caw.write("</env:Envelope>\n");
                    LOGGER.debug(caw.toString());
                    // setContentLength receives a character count. That count equals the byte
                    // count only when every character encodes to one byte in the response's
                    // character encoding.
                    response.setContentLength(caw.toString().length());
                    response.getWriter().write(caw.toString());
                }
            } else {
                // if we're not interscepting, take no action.
                chain.doFilter(request, response);
            }

        } catch (ServletException sx) {
            // Relies on init having set filterConfig; the exception is rethrown after it is
            // logged.
            filterConfig.getServletContext().log(sx.getMessage());
            throw sx;
        } catch (IOException iox) {
            filterConfig.getServletContext().log(iox.getMessage());
            throw iox;
        }
    }

    /**
     * get an EJB lookup context and return a TokenBeanRemote bean
     */
    public TokenBeanRemote getTokenControl() throws Exception {
        // Once the bean is set, calls skip the lock entirely. Threads that find it null wait on
        // the lock and each does its own lookup, and the last one written is kept.
        if (bean == null) {
            synchronized (this) {
                InitialContext ic = new InitialContext();
                // If the lookup throws, the exception goes back to doFilter and becomes a fault.
                // bean stays null, so the next request tries the lookup again.
                bean = (TokenBeanRemote)ic.lookup("TokenBean/remote");
                ic.close();

            }
        }
        return bean;
    }

    /**
     * Looks up fault text in the bundle and falls back to the key itself when the text is missing.
     * For example, the reason becomes error.invalidToken if the bundle lacks that entry, so the
     * returned text is never null.
     */
    private String getMessage(String key) {
        String msg;
        try {
            msg = messages.getString(key);
        } catch (MissingResourceException mre) {
            msg = null;
        }
        if (msg == null) {
            LOGGER.info("No message string found for key: " + key);
            msg = key;
        }
        return msg;
    }

    // escape text placed inside the SOAP fault so it stays well-formed XML
    private static String escapeXml(String text) {
        // String.valueOf turns null into the text "null". Each of the five XML special characters
        // becomes its predefined entity, so a<b & c is written as a&lt;b &amp; c, and every other
        // character is copied unchanged.
        String value = String.valueOf(text);
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
