/*
 * Drives AbstractScenarioView through a small subclass whose loadScenario builds a device and a
 * link, registers the base class's mouseAdapter on each and installs a recording controller. Every
 * hook, trigger and controller call is appended to calls, so one assertion checks the order. A
 * click runs the before hook, then onTrigger with the view's controller, then the after hook.
 * closeScenario calls closeController.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.scenario;

import static org.junit.Assert.assertEquals;

import com.peldara.mxstudio.virtualdemo.interfaces.device.VIRTUAL_DEVICE_FACTORY;
import com.peldara.mxstudio.virtualdemo.interfaces.scenario.controller.CONTROLLER_INTERFACE;
import com.peldara.mxstudio.virtualdemo.scenario.object.VIRTUAL_OBJECT;
import com.peldara.mxstudio.virtualdemo.scenario.object.VO_Device;
import com.peldara.mxstudio.virtualdemo.scenario.object.VO_Link;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

public class AbstractScenarioViewTest {
    private final List<String> calls = new ArrayList<String>();

    private final CONTROLLER_INTERFACE controller = new CONTROLLER_INTERFACE() {
        public boolean initController(VIRTUAL_DEVICE_FACTORY deviceFactory, VIRTUAL_OBJECT[] allObjects) { return true; }
        public boolean setLinkDown(String linkName) { calls.add("setLinkDown " + linkName); return true; }
        public boolean setLinkUp(String linkName) { return true; }
        public boolean setLinkUsage(String linkName, double usage) { return true; }
        public boolean setPowerOn(String deviceName) { return true; }
        public boolean setPowerOff(String deviceName) { return true; }
        public void closeController() { calls.add("closeController"); }
    };

    private class View extends AbstractScenarioView {
        public boolean loadScenario(String scenarioPath) {
            // The device's own onTrigger records nothing, so its click shows up only as the two
            // hook entries.
            VO_Device device = new VO_Device();
            device.setName("device1");
            VO_Link link = new VO_Link() {
                public void onTrigger(CONTROLLER_INTERFACE controller) {
                    calls.add("onTrigger");
                    controller.setLinkDown(getName());
                }
                public void registerMouseAdapter(MouseAdapter adapter) {
                    panel.addMouseListener(adapter);
                }
            };
            link.setName("link1");
            setPanel(new JPanel());
            scenarioItems = new VIRTUAL_OBJECT[] {device, link};
            for (VIRTUAL_OBJECT obj : scenarioItems) {
                obj.registerMouseAdapter(mouseAdapter);
                panel.add(obj);
            }
            // The qualified this selects the test's recording controller, not the view's inherited
            // field of the same name.
            this.controller = AbstractScenarioViewTest.this.controller;
            return true;
        }
        protected void onUIChangeBeforeTrigger(VIRTUAL_OBJECT obj) { calls.add("before " + obj.getName()); }
        protected void onUIChangeAfterTrigger(VIRTUAL_OBJECT obj) { calls.add("after " + obj.getName()); }
    }

    private void click(VIRTUAL_OBJECT obj) {
        // dispatchEvent delivers the click to the listeners on this thread, so calls is complete
        // when the assertion runs. The event has when 0, no modifiers, position (1,1) and click
        // count 1.
        obj.dispatchEvent(new MouseEvent(obj, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    @Test
    public void clicksRunHooksAndTriggerInOrderAndCloseClosesController() {
        View view = new View();
        view.loadScenario("test");
        click(view.scenarioItems[0]);
        click(view.scenarioItems[1]);
        view.closeScenario();
        assertEquals(Arrays.asList("before device1", "after device1",
                "before link1", "onTrigger", "setLinkDown link1", "after link1", "closeController"), calls);
    }
}
