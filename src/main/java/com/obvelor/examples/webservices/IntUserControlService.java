/*
 * Lists, looks up, adds and deletes rows of the users table, each call through its own connection
 * from dbConnect and one prepared statement. Every public method returns an
 * IntUserStateResponseWS: any exception is logged and turns its success flag false rather than
 * propagating. When the test harness is active, methods also publish result properties to it.
 * addUser calls getUser after its insert so that the response carries the stored row, including
 * the hashed password.
 */
package com.obvelor.examples.webservices;

import com.obvelor.examples.Utils;
import com.obvelor.examples.ejb.UserState;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

public class IntUserControlService {

	  private static Logger LOGGER = Logger.getLogger( IntUserControlService.class.getName( ) );
	    /**
	     * A zero-length array used only as the type argument to toArray; toArray returns this same
	     * empty instance when the list is empty, and a new array otherwise.
	     */
	    private UserState[] userStateArray = new UserState[]{};

	    public IntUserStateResponseWS listUsers() throws java.rmi.RemoteException {
	    	
	        ArrayList out = new ArrayList();
	        Connection con = null;
	        PreparedStatement ps = null;
	        ResultSet rs = null;
	        String sql = null;
	        // Starts true and is cleared only in the catch block, so a query that returns no rows
	        // still reports success.
	        boolean success = true;

	        IntUserStateResponseWS r = new IntUserStateResponseWS();
	        try {
	        	con = dbConnect();
	        	sql = "SELECT * FROM users";
	        	ps=con.prepareStatement(sql);

	            rs = ps.executeQuery();

	            UserState u = null;
	            
	            while(rs.next()) {
	                u = new UserState();
	                u.setLogin(rs.getString("login"));
	                u.setPwd(rs.getString("pwd"));
	                out.add(u);
	            }

	            // Publishes the row count as a string, for example "3" after reading three rows.
	            if(com.obvelor.lisaint.TestHarness.isActive()) com.obvelor.lisaint.TestHarness.setLisaProp("ws.list.size", out.size()+"");
	            // Skipped when the query fails, so a failed response carries no users array at
	            // all.
	            r.setUsers((UserState[])out.toArray(userStateArray));
	        } catch(Exception ex) {
	            success = false;
	            LOGGER.error("Failed to list users :: " + ex.getMessage(), ex);
	        } finally {
	            // Closes in reverse order of opening, each in its own try, so a failing close
	            // cannot stop the later ones or replace the method's result.
	            if(rs != null) try { rs.close(); } catch(Exception e) {  }
	            if(ps != null) try { ps.close(); } catch(Exception e) {  }
				if(con != null) try { con.close(); } catch(Exception e) {  }
	        }	
	        r.setSuccess(success);
	        return r;
	    }


	    public IntUserStateResponseWS deleteUser(java.lang.String user) throws java.rmi.RemoteException {

	        Connection con = null;
	        PreparedStatement ps = null;
	        String sql = null;
	        boolean success = true;
	        
	        IntUserStateResponseWS r = new IntUserStateResponseWS();
	        
	        try {
	        	con = dbConnect();
	        	sql = "DELETE FROM users WHERE login = ?";
	        	ps=con.prepareStatement(sql);
	        	ps.setString(1, user);
	        	// The affected-row count is ignored, so deleting a login that does not exist still
	        	// reports success and sets ws.deleted to "yes".
	        	ps.executeUpdate();

	        	if(com.obvelor.lisaint.TestHarness.isActive()) com.obvelor.lisaint.TestHarness.setLisaProp("ws.deleted", "yes");

	        } catch(Exception ex) {
	            success = false;
	            // Lets the harness tell a failed delete from one that was never attempted.
	            if(com.obvelor.lisaint.TestHarness.isActive()) com.obvelor.lisaint.TestHarness.setLisaProp("ws.deleted", "no");
	            LOGGER.error("Failed to delete user :" + user + " :: " + ex.getMessage(), ex);
	        } finally {
	        	if(ps != null) try { ps.close(); } catch(Exception e) {  }
				if(con != null) try { con.close(); } catch(Exception e) {  }
	        }

	        r.setSuccess(success);
	        return r;
	    }


	    public IntUserStateResponseWS addUser(java.lang.String login, java.lang.String cleartextPassword) throws java.rmi.RemoteException {

	        Connection con = null;
	        PreparedStatement ps = null;

	        boolean success = true;

	        IntUserStateResponseWS r = new IntUserStateResponseWS();
	        
	        try {
	        	// Validation runs before any connection is opened, so these early returns leave ps
	        	// and con null and the finally block closes nothing.
	        	if (login == null || login.length() < 1) {
	        		if(com.obvelor.lisaint.TestHarness.isActive()) {
	        			com.obvelor.lisaint.TestHarness.setLisaProp("ws.added", "no");
	        			com.obvelor.lisaint.TestHarness.failTest("The login cannot be null...");
	        		}
	        		LOGGER.error("The login cannot be null...");
	        		success = false;
	        		r.setSuccess(success);
	        		return r;
	        	} else if (cleartextPassword == null || cleartextPassword.length() < 1) {
	        		if(com.obvelor.lisaint.TestHarness.isActive()) {
	        			com.obvelor.lisaint.TestHarness.setLisaProp("ws.added", "no");
	        			com.obvelor.lisaint.TestHarness.failTest("The password cannot be null...");
	        		}
	        		LOGGER.error("The password cannot be null...");
	        		success = false;
	        		r.setSuccess(success);
	        		return r;
	        	}
	        	
	        	// Reached only when both login and password have at least one character.
	        	con = dbConnect();
	            String sql = "INSERT INTO users (login, pwd) Values (?, ?) ";
	        	ps=con.prepareStatement(sql);
	        	ps.setString(1, login);
	        	// Only the hashed, Base64-encoded form of the password is written to the pwd
	        	// column.
	        	ps.setString(2, Utils.getBase64HashedPassword(cleartextPassword));
	        	ps.executeUpdate();

	        	if(com.obvelor.lisaint.TestHarness.isActive()) {
	        		com.obvelor.lisaint.TestHarness.setLisaProp("ws.added", "yes");
	        		com.obvelor.lisaint.TestHarness.log("We added user: " + login );
	        	}

	        	// Runs on a second connection from dbConnect, since getUser opens its own. getUser
	        	// catches its own failures, so a failed lookup leaves users unset here while
	        	// success stays true.
	        	r.setUsers(getUser(login).getUsers());
	            
	        } catch(Exception ex) {
	            // Covers a failed connection, a failed insert and a failed hash. Any of these
	            // marks ws.added "no" for the harness.
	            success = false;
	            if(com.obvelor.lisaint.TestHarness.isActive()) {
	            	com.obvelor.lisaint.TestHarness.setLisaProp("ws.added", "no");
	            }
	            LOGGER.error("Failed to insert user :" + login + " :: " + ex.getMessage(), ex);
	            
	        } finally {
	        	if(ps != null) try { ps.close(); } catch(Exception ignore) {  }
	        	if(con != null) try { con.close(); } catch(Exception ignore) {  }
	        }

	        r.setSuccess(success);
	        
	        return r;
	    }


	    public IntUserStateResponseWS getUser(java.lang.String login) throws java.rmi.RemoteException {

	        UserState out = null;
	        Connection con = null;
	        PreparedStatement ps = null;
	        ResultSet rs = null;
	        String sql = null;
	        boolean success = true;

	        IntUserStateResponseWS r = new IntUserStateResponseWS();

	        try {
	        	con = dbConnect();
	        	sql = "SELECT * FROM users WHERE login = ? ";
	        	ps=con.prepareStatement(sql);
	        	ps.setString(1, login);

	            rs = ps.executeQuery();

	            // Only the first matching row is read; with no match the response has no users but
	            // success stays true.
	            if(rs.next()) {
	                out = new UserState();
	                out.setLogin(rs.getString("login"));
	                out.setPwd(rs.getString("pwd"));
	                ArrayList l = new ArrayList();
	                l.add(out);
	                r.setUsers((UserState[])l.toArray(userStateArray));
	            }



	        } catch(Exception ex) {
	            success = false;
	            LOGGER.error("Failed to get user: " + login + " :: " + ex.getMessage(), ex);
	        } finally {
	            if(rs != null) try { rs.close(); } catch(Exception e) {  }
	        	if(ps != null) try { ps.close(); } catch(Exception e) {  }
				if(con != null) try { con.close(); } catch(Exception e) {  }
	        }
	        r.setSuccess(success);
	        
	        return r;

	    }


	    /**
	     * Resolves a DataSource through JNDI. It uses the name java:/itkoExamples unless the
	     * system property itko.examples.jdbc.ds.name is set, in which case that value is looked up
	     * instead.
	     */
	    private Connection dbConnect() throws Exception {
			Context ctx = null;
			String url = null;
			Connection conn = null;
			
			try {
				url = "java:/itkoExamples";
				
				String systemDSName = System.getProperty("itko.examples.jdbc.ds.name");
				if( systemDSName != null ){
					url = systemDSName;
				}
				
				ctx = new InitialContext();
				javax.sql.DataSource ds = (javax.sql.DataSource)ctx.lookup(url);			
				conn = ds.getConnection();								

				return conn;
				
			} catch(Exception ex) {
				// Any lookup or connection failure is rethrown as a plain Exception whose message
				// names the data source tried, which each caller logs and reports as success
				// false.
				throw new Exception("ERROR: Data Source <" + url + "> not found" + ex.getMessage());
			}
			
		}

	
	
	
}
