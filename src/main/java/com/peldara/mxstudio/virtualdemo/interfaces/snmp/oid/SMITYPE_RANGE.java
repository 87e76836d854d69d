/*
 * Holds 2^32 (4294967296) as a long, one above the largest unsigned 32-bit value.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.snmp.oid;

public class SMITYPE_RANGE {
    static public final long COUNTER32_MAX = (long) Math.pow(2, 32);
}
