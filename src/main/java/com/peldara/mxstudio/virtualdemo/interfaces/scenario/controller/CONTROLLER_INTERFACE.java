package com.peldara.mxstudio.virtualdemo.interfaces.scenario.controller;

import com.peldara.mxstudio.virtualdemo.interfaces.device.VIRTUAL_DEVICE_FACTORY;
import com.peldara.mxstudio.virtualdemo.scenario.object.VIRTUAL_OBJECT;

/**
 * Controller, which defined in virtual scenario, will implement 
 * this interface to send event to main program.
 */
public interface CONTROLLER_INTERFACE {
    /**
     * Each link call names its target link and each power call names a device; every call returns
     * a boolean result.
     */
    public boolean initController(VIRTUAL_DEVICE_FACTORY deviceFactory, VIRTUAL_OBJECT[] allObjects);

    public boolean setLinkDown(String linkName);

    public boolean setLinkUp(String linkName);

    public boolean setLinkUsage(String linkName, double usage);

    public boolean setPowerOn(String deviceName);

    public boolean setPowerOff(String deviceName);

    public void closeController();
}
