/*
 * The two run states an SNMP agent reports through getSNMPAgentState.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.agent;

public enum AgentState {
    RUNNING,
    STOPPED
}
