/*
 * Single-method contract for sending a trap by ID with BasicTrapContent and OID-keyed typed
 * bindings; it has the same signature as SNMP_AGENT_INTERFACE.sendTrap.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.agent.trap;

import com.peldara.mxstudio.virtualdemo.interfaces.agent.VIRTUAL_SNMP_VARIABLE;

import java.util.AbstractMap;

public interface SNMP_SENDTRAP_INTERFACE {
    public void sendTrap(int trapID, BasicTrapContent trapContent, AbstractMap.SimpleEntry<String, VIRTUAL_SNMP_VARIABLE>[] variables);
}
