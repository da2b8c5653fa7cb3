/*
 * Models a fixed set of state codes as a type-safe enumeration with exactly three instances. The
 * constructor registers each instance by its code in a static table. fromValue looks codes up in
 * that table, and readResolve uses it to restore the shared instance after deserialization. The
 * static Axis hooks supply enum serializers and map the class to the XML type stateType.
 */
package com.obvelor.examples.webservices.oneway;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public class StateType implements Serializable {
	
    private String _value_;
    /**
     * Must be declared above the constants: static fields initialize in textual order, so if it
     * came later, the constructor's put would run against a null table.
     */
    private static HashMap _table_ = new HashMap();

    protected StateType(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final String _TX = "TX";
    public static final String _IN = "IN";
    public static final String _OH = "OH";
    public static final StateType TX = new StateType(_TX);
    public static final StateType IN = new StateType(_IN);
    public static final StateType OH = new StateType(_OH);

    public String getValue() { return _value_;}

    public static StateType fromValue(String value)
          throws IllegalArgumentException {
        StateType enumeration =
            (StateType)
            _table_.get(value);

        // An unknown code such as "CA", or null, finds no entry and fails here.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static StateType fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }

    /**
     * Identity comparison works only because each code has a single instance, which readResolve
     * keeps true across deserialization.
     */
    public boolean equals(Object obj) {return (obj == this);}

    public int hashCode() { return toString().hashCode();}

    public String toString() { return _value_;}

    public Object readResolve() throws ObjectStreamException { return fromValue(_value_);}

    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Ignores mechType and returns an Axis enum serializer for whatever Java and XML types are
        // passed.
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
          _javaType, _xmlType);
    }

    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
          _javaType, _xmlType);
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(StateType.class);

    static {
        // Runs after typeDesc is assigned, because static initializers execute in textual order.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:oneway.wsdl.test", "stateType"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    
}
