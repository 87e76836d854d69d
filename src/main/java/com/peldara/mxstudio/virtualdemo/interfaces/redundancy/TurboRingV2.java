/*
 * Plain REDUNDANCY_INTERFACE holder for one ring of two ports. It stores values set by callers and
 * computes nothing. A new instance starts as non-master and unhealthy, with both ports at
 * LINKDOWN.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.redundancy;

public class TurboRingV2 implements REDUNDANCY_INTERFACE{
    //Status
    public static final int MASTER_STATUS_NO = 0;
    public static final int MASTER_STATUS_YES = 1;

    /**
     * Broken codes start at 1, unlike the master codes, which start at 0.
     */
    public static final int BROKEN_STATUS_NORMAL = 1;
    public static final int BROKEN_STATUS_BROKEN = 2;
    
    /**
     * Port status codes from 0 to 5 are the values meant for setPort1Status and setPort2Status.
     */
    public static final int REDUNDANCY_STATUS_DISABLED = 0;
    public static final int REDUNDANCY_STATUS_NOTREDUNDANT = 1;
    public static final int REDUNDANCY_STATUS_LINKDOWN = 2;
    public static final int REDUNDANCY_STATUS_BLOCKING = 3;
    public static final int REDUNDANCY_STATUS_LEARNING = 4;
    public static final int REDUNDANCY_STATUS_FORWARDING = 5;

    private boolean isMaster = false;
    private boolean health = false;

    private int ring1Port1;
    private int ring1Port1Status;
    private int ring1Port2;
    private int ring1Port2Status;
    
    public TurboRingV2(int ring1port1,int ring1port2){
        ring1Port1 = ring1port1;
        ring1Port2 = ring1port2;
        
        // Both ports start at LINKDOWN (2) until a caller sets them.
        ring1Port1Status = REDUNDANCY_STATUS_LINKDOWN;
        ring1Port2Status = REDUNDANCY_STATUS_LINKDOWN;
    }

    @Override
    public void setMaster(boolean ismaster) {
        isMaster = ismaster;
    }

    @Override
    public boolean isMaster() {
        return isMaster;
    }

    @Override
    public int getPort1Id() {
        return ring1Port1;
    }

    @Override
    public int getPort2Id() {
        return ring1Port2;
    }
    
    @Override
    public int getPort1Status() {
        return ring1Port1Status;
    }

    @Override
    public int getPort2Status() {
        return ring1Port2Status;
    }

    /**
     * Stores any int unchecked; for example, setPort1Status(5) marks port 1 as FORWARDING.
     */
    @Override
    public void setPort1Status(int status) {
        ring1Port1Status = status;
    }

    @Override
    public void setPort2Status(int status) {
        ring1Port2Status = status;
    }

    @Override
    public void setHealth(boolean isHealthy) {
        this.health = isHealthy;
    }

    @Override
    public boolean isHealthy() {
        return health;
    }
}
