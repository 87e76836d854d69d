/*
 * Scenario device holding a sysObjectID and an IP address; it ignores controller triggers and
 * passes mouse adapters to its inherited panel.
 */
package com.peldara.mxstudio.virtualdemo.scenario.object;

import com.peldara.mxstudio.virtualdemo.interfaces.scenario.controller.CONTROLLER_INTERFACE;

import java.awt.event.MouseAdapter;

public class VO_Device extends VIRTUAL_OBJECT {
    private String sysobjid;
    private String ip;
    
    public VO_Device() {    
    }

    public void setSysObjID(String objID) {
        this.sysobjid = objID;
    }

    public void setIP(String ip) {
        this.ip = ip;
    }

    /**
     * Empty, so a device never sends events through the controller.
     */
    @Override
    public void onTrigger(CONTROLLER_INTERFACE controller) {
        
    }

    public String getSysobjid() {
        return sysobjid;
    }

    /**
     * IPAvailabilityChecker pings this address to test whether it is already in use.
     */
    public String getIp() {
        return ip;
    }

    @Override
    public void registerMouseAdapter(MouseAdapter adapter) {
        panel.addMouseListener(adapter);
    }

}
