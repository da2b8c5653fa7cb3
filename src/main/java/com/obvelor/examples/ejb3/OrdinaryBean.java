/*
 * Exposes a stateless bean as a web service under context root /itkoExamples that adds two ints,
 * either directly in memory or through SQL queries against the java:/itkoExamples data source,
 * while the other two operations return fixed text. No state is shared between calls besides the
 * static logger.
 */
package com.obvelor.examples.ejb3;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

@WebService
@Stateless
@WebContext(contextRoot="/itkoExamples")
public class OrdinaryBean implements OrdinaryBeanRemote {
	
	private static Logger LOGGER = Logger.getLogger(OrdinaryBean.class);
	
	@Override
	@WebMethod
    public int add(@WebParam(name="param1") int param1, @WebParam(name="param2") int param2) {
		LOGGER.info("Inside add with params "+ param1 + " and "+ param2);
		// Plain int addition, so overflow wraps: add(Integer.MAX_VALUE, 1) returns
		// Integer.MIN_VALUE.
		int result = param1 + param2;
		LOGGER.info("Result is "+ result);
		// Emits one message at each log4j level, so the configured threshold decides which of
		// these five lines appear.
		LOGGER.debug("DEBUG message");
		LOGGER.info("INFO message");
		LOGGER.warn("WARN message");
		LOGGER.error("ERROR message");
		LOGGER.fatal("FATAL message");
		return result;
    }

	@Override
	@WebMethod
	public int stupidAdd(@WebParam(name="param1") int param1, @WebParam(name="param2") int param2) {
		
		 LOGGER.info("The world's silliest add");
		 Connection conn = null;
		 try {
			// Simulate a problem
			 if (param1 == 0) {
				 throw new IllegalArgumentException("I am very silly");
			 }
			 
			// Use the DataSource
			InitialContext ic = new InitialContext();
			DataSource ds = (DataSource) ic.lookup("java:/itkoExamples");
			conn = ds.getConnection();
			LOGGER.info("Using a prepared statement");
			// The database evaluates the sum once per USERS row and only the first row is read, so
			// stupidAdd(2, 3) gives 5 as long as the table has at least one row.
			PreparedStatement pst = conn.prepareStatement("select "+ param1 +" + "+ param2 +" from USERS");
			ResultSet rs = pst.executeQuery();
			rs.next();
			int result1 = rs.getInt(1);
			LOGGER.info("Result1 from prepared statement is "+ result1);
			rs.close();
			pst.close();

			LOGGER.info("Using a non-prepared statement");
			Statement st = conn.createStatement();
			// Runs the same sum through a plain Statement; this result is only logged, and the
			// method returns result1.
			ResultSet rs1 = st.executeQuery("select "+ param1 +" + "+ param2 +" from USERS");
			rs1.next();
			int result2 = rs1.getInt(1);
			LOGGER.info("Result2 from non-prepared statement is "+ result2);
			rs1.close();
			st.close();

			conn.close();
			
			return result1;
		} catch (Exception e) {
			// Any failure, including a failed lookup or connection, is logged with its stack trace
			// and reported as -1, the same value a real sum of -1 would give.
			LOGGER.error(e.getMessage(), e);
			return -1;
		} finally {
			// on a failed query or an empty table too; closing it also closes its statements
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	@Override
	@WebMethod
	public String testEnabledMethod(@WebParam(name="shouldFail") boolean shouldFail) {
		
		// Ignores shouldFail and returns the same text on every call.
		return "Maybe, maybe not";
	}
	
	@Override
	@WebMethod
	public String serviceComposition() {
		return "TO DO!";
	}
}
