/*
 * Declares a remote EJB view with one no-argument call and one call for each Java primitive type,
 * String, Object and the array of each. Every typed call takes and returns the same type, so a
 * client can send each kind of value through the remote call path and compare what comes back.
 */
package com.obvelor.examples.ejb3;

import javax.ejb.Remote;

@Remote
public interface SerializeTestBeanRemote {
    public void testNoArgs();
    public boolean testBoolean(boolean b);
    public byte testByte(byte b);
    public char testChar(char c);
    public short testShort(short i);
    public int testInt(int i);
    public long testLong(long l);
    public float testFloat(float f);
    public double testDouble(double d);
    public String testString(String s);
    public Object testObject(Object o);
    public boolean[] testBooleanArray(boolean[] b);
    public byte[] testByteArray(byte[] b);
    public char[] testCharArray(char[] c);
    public short[] testShortArray(short[] s);
    public int[] testIntArray(int[] i);
    public long[] testLongArray(long[] l);
    public float[] testFloatArray(float[] f);
    public double[] testDoubleArray(double[] d);
    public String[] testStringArray(String[] s);
    public Object[] testObjectArray(Object[] o);

}
