/*
 * Abstract base for scenario links, holding two named endpoints with their port numbers and an up
 * or down state; each subclass defines what a trigger does with the controller.
 */
package com.peldara.mxstudio.virtualdemo.scenario.object;

import com.peldara.mxstudio.virtualdemo.interfaces.scenario.controller.CONTROLLER_INTERFACE;

public abstract class VO_Link extends VIRTUAL_OBJECT {
    /**
     * getLinkState returns one of these two values.
     */
    public static final int LINK_UP = 1;
    public static final int LINK_DOWN = 0;
    
    /**
     * Every link starts up, and no setter exists here, so only subclasses can change the state.
     */
    protected int linkState = LINK_UP;
    protected String endPoint1Name;
    protected String endPoint2Name;
    /**
     * Ports stay 0 until their setters are called.
     */
    protected int endPoint1Port;
    protected int endPoint2Port;
    
    public VO_Link() {
    }

    /**
     * Redeclared abstract so each concrete link must choose its own controller calls.
     */
    @Override
    public abstract void onTrigger(CONTROLLER_INTERFACE controller);

    public int getLinkState() {
        return this.linkState;
    }
    
    public String getEndPoint1Name() {
        return endPoint1Name;
    }

    public String getEndPoint2Name() {
        return endPoint2Name;
    }

    public int getEndPoint1Port() {
        return endPoint1Port;
    }

    public int getEndPoint2Port() {
        return endPoint2Port;
    }
    
    public void setEndPoint1Name(String endPoint1Name) {
        this.endPoint1Name = endPoint1Name;
    }

    public void setEndPoint2Name(String endPoint2Name) {
        this.endPoint2Name = endPoint2Name;
    }

    public void setEndPoint1Port(int endPoint1Port) {
        this.endPoint1Port = endPoint1Port;
    }

    public void setEndPoint2Port(int endPoint2Port) {
        this.endPoint2Port = endPoint2Port;
    }
}
