/*
 * Redundancy state of a device with two ring ports: each port's ID and int status, a master flag
 * and a health flag.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.redundancy;

public interface REDUNDANCY_INTERFACE {  
    public int getPort1Id();
    public int getPort1Status();
    public int getPort2Id();
    public int getPort2Status();
    public boolean isMaster();
    public void setMaster(boolean ismaster);
    public void setPort1Status(int status);
    public void setPort2Status(int status);
    public void setHealth(boolean isHealthy);
    public boolean isHealthy();
}
