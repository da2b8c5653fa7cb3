/*
 * Ties SOAP exchanges to a per-thread TestHarness context. On a request, when the harness is
 * enabled but not active, it looks for a LISAINT2 header in the LISA namespace, reads its
 * directives and opens a context keyed by the first body element's qualified name. On a response
 * or fault, when the harness is enabled and active, it closes the context and writes the returned
 * value, base64-encoded, into a new LISAINT2 header. The constructor picks the SOAPFactory used
 * for that element, and subclasses can override the directive readers or the header writer.
 */
package com.obvelor.lisaint.wshandler;

import com.obvelor.lisaint.TestHarness;
import com.obvelor.lisaint.utils.DoNotUseThisStrUtil;
import com.obvelor.lisaint.utils.DoNotUseThisXMLUtils;

import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * JAX-RPC handler that opens a LISA context for SOAP requests carrying a LISA integration
 * header and adds the LISA integration element to the response or fault.
 */
public class JaxRpcHandler extends GenericHandler  {
    // The SOAP headers are a thin wrapper around an embedded LISAINT2 XML document.
    public static final String LISA_ELEMENT = "LISAINT2";
    /**
     * Prefix and namespace URI of the header element that handleRequest matches and
     * addLisaIntToSoapMessage writes.
     */
    public static final String LISA_PREFIX = "LISA";
    public static final String LISA_NS_URI = "http://www.vendor.example/lisa/lisaint";
    /**
     * Attribute names read from the directives element; forceGC defaults to false and
     * failOnLoggedException to true when absent.
     */
    public static final String FORCE_GC = "forceGC";
    public static final String FAIL_ON_LOGGED_EXCEPTION = "failOnLoggedException";
    public static final String PARENT_LOGGER_NAME = "parentLoggerName";
    public static final String PARENT_LOGGER_LEVEL = "parentLoggerLevel";
    
    private static Logger LOGGER = Logger.getLogger("com.obvelor.lisaint.wshandler.JaxRpcHandler");
    
    final public static String LISAINT2HEADER = "<LISAINT2>";
    final public static String LISAINT2FOOTER = "</LISAINT2>";
    /**
     * Set once by the constructor and used by addLisaIntToSoapMessage and by subclasses to build
     * elements and names.
     */
    protected SOAPFactory factory;

    /**
     * Stored by init; getHeaders dereferences it, so init must run before getHeaders.
     */
    private HandlerInfo handlerInfo;

	/**
	 * Tries three factories in turn: the default SAAJ lookup, then a vendor class loaded by name,
	 * then the Axis implementation. Only when all three fail does it log every failure and throw
	 * RuntimeException, so the handler cannot be built without a factory.
	 */
	public JaxRpcHandler()
	{
		super();
		// fall back to vendor-specific factory implementations
		try {
			factory = SOAPFactory.newInstance();
		}
		catch (SOAPException se) {
			try {
				factory = (SOAPFactory)Class.forName("weblogic.xml.saaj.SOAPFactoryImpl").newInstance();
			}
			catch(Exception wls) {
				try {
					factory = (SOAPFactory)Class.forName("org.apache.axis.soap.SOAPFactoryImpl").newInstance();
				}
				catch (Exception e) {
					LOGGER.error(e.getMessage(),e);
					LOGGER.error(se.getMessage(),wls);
					LOGGER.error(se.getMessage(),se);
					throw new RuntimeException(e);
				}
			}
		}
			
	}
	
	public void init(HandlerInfo info)
	{
		handlerInfo = info;
		// Only logs whether the harness is enabled; the handler is installed and calls super.init
		// either way.
		if (TestHarness.isEnabled()) {
			LOGGER.info("LISA WS integrator is active!");
		}
		else {
			LOGGER.info("LISA WS integrator is NOT active! You have the handler configured but LISA integration has been globally disabled");
		}
		super.init(info);
	}

    public QName[] getHeaders()
    {
        return handlerInfo.getHeaders();
    }
    
    /**
     * Overridable hook that handleRequest uses to find the directives element inside the matched
     * header; Wls81JaxRpcHandler replaces it.
     */
    public SOAPElement findLisaIntChildElement(SOAPHeaderElement parent)
    {
    	return (SOAPElement)DoNotUseThisXMLUtils.findChildElement(parent, LISA_ELEMENT);
    }
    
    /**
     * Overridable hook returning defaultValue when the attribute cannot be read as a boolean, per
     * the delegated utility.
     */
    public boolean getBooleanAttribute(SOAPElement e,String tag,boolean defaultValue)
    {
    	return DoNotUseThisXMLUtils.getBooleanAttribute(e, tag, defaultValue);
    }
    
    public String getAttributeOrChildText(SOAPElement elem, String tag)
    {
		return DoNotUseThisXMLUtils.getAttributeOrChildText(elem, tag);
    }

    // Looks for an inbound test harness control message in the header.
    public boolean handleRequest(MessageContext request)
    {
    	LOGGER.debug("LISA WS : Handling request");
    	// Skipped when the harness is disabled or already active, so no second context is opened
    	// on this thread.
    	if (TestHarness.isEnabled() && ! TestHarness.isActive()) {
            SOAPMessageContext smc = ((SOAPMessageContext)request);
            try {
            	// These defaults are passed to openOnCurrentThread only if a directives element is
            	// found; otherwise no context is opened.
            	boolean forceGC = false;
            	boolean failOnLoggedException = true;
            	String parentLoggerName = null;
            	Level parentLogLevel = Level.INFO;
                SOAPEnvelope env = smc.getMessage().getSOAPPart().getEnvelope();
                SOAPHeader header = env.getHeader();
    			if (header != null) {
    				Name lisaInt = env.createName( LISA_ELEMENT, LISA_PREFIX, LISA_NS_URI);
    				Iterator iter = header.getChildElements(lisaInt);
    				// Only the first matching header element is examined; further ones are
    				// ignored.
    				if (iter.hasNext()) {
    					SOAPHeaderElement elem = (SOAPHeaderElement)iter.next();
    					SOAPElement lisaDirectives = this.findLisaIntChildElement(elem);
    					if (lisaDirectives != null) {
    						forceGC = getBooleanAttribute(lisaDirectives, FORCE_GC, false);
    						failOnLoggedException = getBooleanAttribute(lisaDirectives,FAIL_ON_LOGGED_EXCEPTION,true);
    						parentLoggerName = DoNotUseThisStrUtil.safeString(getAttributeOrChildText(lisaDirectives, PARENT_LOGGER_NAME));
    						// A missing or unrecognised level name keeps the INFO default set above.
    						parentLogLevel = Level.toLevel(DoNotUseThisStrUtil.safeString(getAttributeOrChildText(lisaDirectives, PARENT_LOGGER_LEVEL)), parentLogLevel);
   							if (LOGGER.isDebugEnabled()) {
   								LOGGER.debug("Found a LISAInt header. ForceGC:"+forceGC+" failOnLoggedException:"+failOnLoggedException+ " parentLoggerName: " + parentLoggerName + " parentLogLevel: " + parentLogLevel);
   							}
       						// The operation key is the namespace URI and local name of the first
       						// body element; text before it, such as the white space of formatted
       						// XML, is passed over. For example, "urn:demo" and "swaEcho" give
       						// "urn:demo:swaEcho". A body without an element makes next() throw
       						// NoSuchElementException.
       						Iterator bodyChildren = env.getBody().getChildElements();
       						Object first = bodyChildren.next();
       						while (!(first instanceof SOAPElement)) first = bodyChildren.next();
       						Name name = ((SOAPElement)first).getElementName();
       						String op = name.getURI()+":"+name.getLocalName();
       						// Opens the context keyed by the operation, then tags the thread's
       						// component info as an incoming web service call.
       						TestHarness.openOnCurrentThread(op,forceGC,failOnLoggedException, parentLoggerName, parentLogLevel);
       						TestHarness.getCompInfoForCurrentThread().setType("ws-in");
       						LOGGER.debug("Opened a LISA context for incoming SOAP message");
    					} else {
    						// A header without a readable directives element opens no context, so
    						// the response later gets no header.
    						LOGGER.warn("Found a LISA header in the SOAP request but could not decode LISAINT directives; please contact support@vendor.example");
    					}
    				} else {
    					LOGGER.debug("Didn't see any LISA integration headers in the SOAP");
    				}
    			}
            } catch (SOAPException e) {
                // Any SOAPException while reading the envelope, header or body aborts the request
                // as an unchecked exception.
                throw new RuntimeException("No SOAP body in message??", e);
            }
    	}
        // Delegates to GenericHandler whatever happened above, so its return value decides whether
        // the chain continues.
        return super.handleRequest(request);
    }

    public boolean handleResponse(MessageContext response)
    {
        LOGGER.debug("LISA WS : Handling response");
		// Writes the header only while a context is active, which normally means handleRequest
		// opened one on this thread.
		if (TestHarness.isEnabled() && TestHarness.isActive()) {

			addLisaIntToSoapMessage(response);
		}
        return super.handleResponse(response);
    }

    /**
     * Mirrors handleResponse, so a fault reply carries the same header and closes the same
     * context.
     */
    public boolean handleFault(MessageContext message)
    {
        LOGGER.debug("LISA WS : Handling fault");
		if (TestHarness.isEnabled() && TestHarness.isActive()) {
				addLisaIntToSoapMessage(message);
		}
        return super.handleFault(message);
    }

    protected void addLisaIntToSoapMessage(MessageContext response) {
        // Called before the try block, so the context is closed even if writing the header fails.
        String lisaInt = TestHarness.closeOnCurrentThread();
    	SOAPMessageContext smc = (SOAPMessageContext)response;
    	try {
    	
            // get the reference of the envelope
        	SOAPMessage msg = smc.getMessage();
            SOAPPart part = msg.getSOAPPart();
            SOAPEnvelope envelope = part.getEnvelope();
                     
            SOAPHeader header = envelope.getHeader();
            // A response without a header gets one created so the element can be added.
            if (header == null) header = envelope.addHeader();

            Name name = envelope.createName( LISA_ELEMENT, LISA_PREFIX, LISA_NS_URI);
            
            SOAPHeaderElement headerElement = header.addHeaderElement(name);
            // Created without a namespace under the qualified header element, and filled with the
            // encoded tag.
            SOAPElement lisaElem = factory.createElement(LISA_ELEMENT);
            String base64Encoded = TestHarness.base64EncodedLisaTag(lisaInt);
            lisaElem.addTextNode(base64Encoded);
            try {
            	headerElement.addChildElement(lisaElem);
            }
            catch (SOAPException se) {
            	// Only a failure caused by ClassCastException is retried; if the Axis class is
            	// absent the original exception is rethrown, and other instantiation failures are
            	// wrapped in a new SOAPException.
            	if (se.getCause() instanceof ClassCastException) {
            		// the header element is an Axis SOAP element; retry with the Axis factory
            		
            		try {
            			Class c = Class.forName("org.apache.axis.soap.SOAPFactoryImpl");
            			LOGGER.info("Trying with Axis factory");
            			try {
            				SOAPFactory factory2 = (SOAPFactory)c.newInstance();
               				headerElement.addChildElement(
                					factory2.createElement(LISA_ELEMENT).addTextNode(base64Encoded)
            					);
            			}
            			catch (Exception ee) {
            				throw new SOAPException(ee);
            			}
            		}
            		catch (ClassNotFoundException uhhOh) {
               			throw se;
            		}
            	} else {
            		// any other failure is not retried and ends in the outer catch
            		throw se;
            	}
            }
            LOGGER.debug("LISA WS : Added LISA element to response");
    	}
	    catch (SOAPException e) {
	            // Every SOAPException, including one from the retry, is logged and rethrown
	            // unchecked.
	            LOGGER.error("Could not add LISA integrator property to message", e);
	            throw new RuntimeException(e);
	    }
    }
}
