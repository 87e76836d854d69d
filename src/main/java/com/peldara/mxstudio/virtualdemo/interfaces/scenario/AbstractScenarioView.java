package com.peldara.mxstudio.virtualdemo.interfaces.scenario;

import com.peldara.mxstudio.virtualdemo.interfaces.device.VIRTUAL_DEVICE_FACTORY;
import com.peldara.mxstudio.virtualdemo.interfaces.scenario.controller.CONTROLLER_INTERFACE;
import com.peldara.mxstudio.virtualdemo.scenario.object.VIRTUAL_OBJECT;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public abstract class AbstractScenarioView {

    protected JPanel panel;
    /**
     * Hooks and trigger run in this order on each click.
     */
    protected MouseAdapter mouseAdapter = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
            // Attach this adapter only to components that are VIRTUAL_OBJECT, or the cast throws
            // ClassCastException.
            VIRTUAL_OBJECT obj = (VIRTUAL_OBJECT) e.getSource();
            onUIChangeBeforeTrigger(obj);
            // controller must be set before the first click, or this throws NullPointerException.
            obj.onTrigger(controller);
            onUIChangeAfterTrigger(obj);
        }
    };
    protected VIRTUAL_OBJECT[] scenarioItems;
    protected CONTROLLER_INTERFACE controller;
    protected VIRTUAL_DEVICE_FACTORY factory;

    /**
     * Using this method to set the way to create VIRTUAL_DEVICE when loading scenario.
     * 
     * @param factory should be able to create new VIRTUAL_DEVICE with given (IP, Port, MAC, OID, (optional)redundancy).
     */
    public void setDeviceFactory(VIRTUAL_DEVICE_FACTORY factory) {
        this.factory = factory;
    }

    public void setPanel(JPanel scenarioPanel) {
        this.panel = scenarioPanel;
    }

    public final JPanel getPanel() {
        return this.panel;
    }

    /**
     * Given a string which represents a scenario path, load that scenario to be shown in panel.
     */
    public abstract boolean loadScenario(String scenarioPath);

    /**
     * Manipulate UI if needed before trigger event.
     */
    protected abstract void onUIChangeBeforeTrigger(VIRTUAL_OBJECT obj);

    /**
     * Manipulate UI if needed after trigger event.
     */
    protected abstract void onUIChangeAfterTrigger(VIRTUAL_OBJECT obj);

    /**
     * When user want to exit the scenario, this method will be called and closes the controller.
     */
    public void closeScenario() {
        // Throws NullPointerException if controller was never set.
        controller.closeController();
    }
}
