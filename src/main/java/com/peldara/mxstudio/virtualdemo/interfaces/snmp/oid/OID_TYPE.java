package com.peldara.mxstudio.virtualdemo.interfaces.snmp.oid;

/**
 * Type codes for OID values; the numbers are not contiguous.
 */
public class OID_TYPE {
    public static final int OCTETSTRING = 1;  // String, raw bytes data.
    public static final int INTEGER32 = 2;    // 32bit signed integer.
    public static final int COUNTER64 = 4;    // Unsigned long.
    public static final int COUNTER32 = 5;    // Unsigned integer.
    public static final int OBJID = 8;        // OID string.
}
