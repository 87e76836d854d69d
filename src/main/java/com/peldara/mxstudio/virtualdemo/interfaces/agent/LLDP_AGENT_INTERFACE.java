/*
 * Adds or removes a neighbour entry that links a local port to a remote device's MAC and port.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.agent;

public interface LLDP_AGENT_INTERFACE {
    public void addLLDPEntry(int port, String destination_mac, int destination_port);
    public void removeLLDPEntry(int port, String destination_mac, int destination_port);
}
