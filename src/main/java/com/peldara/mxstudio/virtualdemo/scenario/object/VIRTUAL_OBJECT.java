package com.peldara.mxstudio.virtualdemo.scenario.object;

import com.peldara.mxstudio.virtualdemo.interfaces.scenario.controller.CONTROLLER_INTERFACE;

import java.awt.event.MouseAdapter;

import javax.swing.JPanel;

/**
 * Base of every scenario object. The object is itself the Swing panel that is shown and clicked,
 * and its name is the component's name.
 */
public abstract class VIRTUAL_OBJECT extends JPanel {
    // The object itself, where subclasses register their listeners.
    protected JPanel panel = this;

    public VIRTUAL_OBJECT() {
    }

    /**
     * Called when the object is clicked in the scenario view.
     */
    public abstract void onTrigger(CONTROLLER_INTERFACE controller);

    public abstract void registerMouseAdapter(MouseAdapter adapter);
}
