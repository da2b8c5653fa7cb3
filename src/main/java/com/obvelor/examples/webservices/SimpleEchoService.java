package com.obvelor.examples.webservices;

import org.apache.log4j.Logger;

/**
 * Simple service used by client examples.
 * echo just returns what it's passed.
 * 
 *
 */
public class SimpleEchoService {
	
	private static Logger LOGGER = Logger.getLogger( SimpleEchoService.class.getName( ) );

	public String echo(String in) {
		
		LOGGER.info("SimpleEchoService [WS]  echo(String) :: " + in );
		return in;
	}

	public int upload(byte[] data){
	    
		LOGGER.info("SimpleEchoService [WS]  upload(byte[]) :: " + data.length);
		return data.length;
	}
	
}
