/*
 * Contract for a virtual SNMP agent. It starts and stops the agent, reads and writes OID values as
 * strings tagged with an int type, registers scalar OIDs and reports its AgentState. It also keeps
 * per-port LLDP and Tp entries and sends traps whose variable bindings pair an OID string with a
 * VIRTUAL_SNMP_VARIABLE.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.agent;

import com.peldara.mxstudio.virtualdemo.interfaces.agent.trap.BasicTrapContent;

import java.util.AbstractMap;

public interface SNMP_AGENT_INTERFACE {
    public boolean startAgent();
    public boolean stopAgent();
    public String getOidValue(String oid);
    public void setOidValue(String oid, int oidtype, String value) throws IllegalArgumentException,OIDNotExistedException;
    public void addScalarOid(String oid, int oidtype, String value);
    public AgentState getSNMPAgentState();
    
    public void addLLDPEntry(int port, String destination_mac, int destination_port);
    public void removeLLDPEntry(int port, String destination_mac, int destination_port);
    
    /**
     * Each binding's key is the OID and its value carries the type code and value string.
     */
    public void sendTrap(int trapID, BasicTrapContent trapContent, AbstractMap.SimpleEntry<String, VIRTUAL_SNMP_VARIABLE>[] variableBinding);
    
    public void addTpEntry(int port, String destination_mac);
}
