/*
 * Adds or removes a Tp entry that maps a local port to a destination MAC.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.agent;

public interface TP_AGENT_INTERFACE {
    public void addTpEntry(int port, String destination_mac);
    public void removeTpEntry(int port, String destination_mac);
}
