/*
 * Echo service for checking how each parameter type crosses the web service and remote boundary:
 * every method logs its argument at WARN level and returns it unchanged. Arrays are logged through
 * Arrays.toString, which shows their contents and renders a null array as null. No state is kept
 * between calls besides the static logger.
 */
package com.obvelor.examples.ejb3;

import java.util.Arrays;

import javax.ejb.Stateless;
import javax.jws.WebService;

import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

@WebService
@Stateless
@WebContext(contextRoot="/itkoExamples")
public class SerializeTestBean implements SerializeTestBeanRemote {

	private static Logger log = Logger.getLogger(SerializeTestBean.class);
	
	@Override
	public void testNoArgs() {
		// Only logs, giving a client a call with nothing to marshal in either direction.
		log.warn("method - testNoArgs()");
		return;
	}

	@Override
	public boolean testBoolean(boolean param) {
		log.warn("method - testBoolean(" + param + ")");
		return param;
	}

	@Override
	public byte testByte(byte param) {
		log.warn("method - testByte(" + param + ")");
		return param;
	}

	@Override
	public char testChar(char param) {
		// String concatenation appends the char as a character, not as its numeric code.
		log.warn("method - testChar(" + param + ")");
		return param;
	}

	@Override
	public short testShort(short param) {
		log.warn("method - testShort(" + param + ")");
		return param;
	}

	@Override
	public int testInt(int param) {
		log.warn("method - testInt(" + param + ")");
		return param;
	}

	@Override
	public long testLong(long param) {
		log.warn("method - testLong(" + param + ")");
		return param;
	}

	@Override
	public float testFloat(float param) {
		log.warn("method - testFloat(" + param + ")");
		// Concatenation uses Float.toString, so 0.1f logs as 0.1 while the returned value keeps
		// its exact float bits.
		return param;
	}

	@Override
	public double testDouble(double param) {
		log.warn("method - testDouble(" + param + ")");
		return param;
	}

	@Override
	public String testString(String param) {
		log.warn("method - testString(" + param + ")");
		return param;
	}

	@Override
	public Object testObject(Object param) {
		// Concatenation calls param.toString(), or writes null when the argument is null.
		log.warn("method - testObject(" + param + ")");
		return param;
	}

	@Override
	public boolean[] testBooleanArray(boolean[] param) {
		log.warn("method - testBooleanArray(" + Arrays.toString(param) + ")");
		// Returns the very array it received, so the response holds exactly the elements the
		// request carried.
		return param;
	}

	@Override
	public byte[] testByteArray(byte[] param) {
		log.warn("method - testByteArray(" + Arrays.toString(param) + ")");
		return param;
	}

	@Override
	public char[] testCharArray(char[] param) {
		log.warn("method - testCharArray(" + Arrays.toString(param) + ")");
		return param;
	}

	@Override
	public short[] testShortArray(short[] param) {
		log.warn("method - testShortArray(" + Arrays.toString(param) + ")");
		return param;
	}

	@Override
	public int[] testIntArray(int[] param) {
		log.warn("method - testIntArray(" + Arrays.toString(param) + ")");
		return param;
	}

	@Override
	public long[] testLongArray(long[] param) {
		log.warn("method - testLongArray(" + Arrays.toString(param) + ")");
		return param;
	}

	@Override
	public float[] testFloatArray(float[] param) {
		log.warn("method - testFloatArray(" + Arrays.toString(param) + ")");
		return param;
	}

	@Override
	public double[] testDoubleArray(double[] param) {
		log.warn("method - testDoubleArray(" + Arrays.toString(param) + ")");
		return param;
	}

	@Override
	public String[] testStringArray(String[] param) {
		log.warn("method - testStringArray(" + Arrays.toString(param) + ")");
		return param;
	}

	@Override
	public Object[] testObjectArray(Object[] param) {
		// Arrays.toString goes one level deep, so an element that is itself an array logs as its
		// type and hash code rather than its contents.
		log.warn("method - testObjectArray(" + Arrays.toString(param) + ")");
		return param;
	}
}
