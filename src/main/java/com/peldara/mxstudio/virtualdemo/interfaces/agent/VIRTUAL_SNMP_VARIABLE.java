/*
 * Mutable pair of an int OID type code and a string value, used in trap variable bindings.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.agent;

public class VIRTUAL_SNMP_VARIABLE {
    public int oidType;
    public String value;
    
    public VIRTUAL_SNMP_VARIABLE(int oidtype, String value){
        this.oidType = oidtype;
        this.value = value;
    }
}
