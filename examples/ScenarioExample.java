/*
 * Example: a scenario, and the program that loads it, built on the library's own classes. Run it
 * from the root after `mvn -B verify` (see README.md for the network namespace it needs):
 *   java -cp target/classes -Djava.library.path=target/native examples/ScenarioExample.java examples/demo.scenario
 */
import com.peldara.mxstudio.mxview.MXviewInform;
import com.peldara.mxstudio.virtualdemo.interfaces.device.VIRTUAL_DEVICE_FACTORY;
import com.peldara.mxstudio.virtualdemo.interfaces.scenario.AbstractScenarioView;
import com.peldara.mxstudio.virtualdemo.interfaces.scenario.controller.CONTROLLER_INTERFACE;
import com.peldara.mxstudio.virtualdemo.interfaces.tools.IPAvailabilityChecker;
import com.peldara.mxstudio.virtualdemo.interfaces.tools.MacAddressHelper;
import com.peldara.mxstudio.virtualdemo.jni.NetworkAdapterTools;
import com.peldara.mxstudio.virtualdemo.scenario.object.VIRTUAL_OBJECT;
import com.peldara.mxstudio.virtualdemo.scenario.object.VO_Device;
import com.peldara.mxstudio.virtualdemo.scenario.object.VO_Link;

import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ScenarioExample {
    /**
     * Runs the steps in a fixed order: load the scenario, check that every device address is free,
     * add one interface per device, report the addresses, then show the window. An unreadable or
     * malformed scenario, or an address already in use, exits with status 1 before any interface
     * is added.
     */
    public static void main(String[] args) throws Exception {
        final ExampleScenarioView view = new ExampleScenarioView();
        // Exactly one argument, the scenario path, is accepted; anything else prints the usage
        // line and exits with status 1.
        if (args.length != 1) {
            System.out.println("Usage: ScenarioExample SCENARIO_FILE");
            System.exit(1);
        }
        // loadScenario prints its own reason and returns false for an unreadable file or for the
        // first line it can't parse.
        if (!view.loadScenario(args[0])) {
            System.exit(1);
        }
        // The inform calls below report progress in this order: scanning, interface setup, the
        // address list, window shown and, on close, shutdown.
        final MXviewInform inform = MXviewInform.getInstance();

        inform.informScanningIP();
        boolean free = new IPAvailabilityChecker().checkIPAvailability(view.getScenarioItems());
        System.out.println("Addresses free: " + free);
        if (!free) {
            System.exit(1);
        }

        inform.informInitInterfaces();
        final NetworkAdapterTools tools = NetworkAdapterTools.getInstance();
        // Only VO_Device items get an interface and an ARP entry; links are skipped.
        for (VIRTUAL_OBJECT obj : view.getScenarioItems()) {
            if (obj instanceof VO_Device) {
                VO_Device device = (VO_Device) obj;
                // The index that addNetworkInterface returns is the one setArp takes, so the entry
                // goes onto the interface that was just added.
                int index = tools.addNetworkInterface(device.getIp());
                // Per MacAddressHelperTest, the result is the prefix followed by six random
                // lowercase hex digits, so each device gets a new address on every run.
                String mac = MacAddressHelper.generateMacRandomly("00a0c1");
                System.out.println(device.getName() + ": " + device.getIp() + " on interface " + index
                        + ", ARP " + mac + " set: " + tools.setArp(index, device.getIp(), mac));
            }
        }
        // Sent only after all interfaces exist, so the listed addresses are already configured.
        inform.informIP(view.getScenarioItems());

        // The window is built on the Swing event thread. main returns after this call and the UI
        // thread keeps the program running.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame("Scenario example");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                // Swing runs windowClosing before EXIT_ON_CLOSE ends the JVM. The controller is
                // closed, the added interfaces are cleared and shutdown is reported before exit.
                frame.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        view.closeScenario();
                        tools.clearAll();
                        inform.informShutdown();
                    }
                });
                frame.add(view.getPanel());
                frame.pack();
                frame.setVisible(true);
                // Reported only after setVisible, so the message follows the window actually
                // appearing.
                inform.informMainframeShown();
            }
        });
    }
}

/**
 * Reads a plain text scenario, one object a line:
 * "device NAME IP SYSOBJID" or "link NAME DEVICE1 PORT1 DEVICE2 PORT2".
 */
class ExampleScenarioView extends AbstractScenarioView {
    /**
     * Builds the panel, items and controller only after every line has parsed. The first bad line
     * returns false and leaves all three unset. Example: "link l1 d1 1 d2 2" yields a link named
     * l1 from port 1 of d1 to port 2 of d2.
     */
    @Override
    public boolean loadScenario(String scenarioPath) {
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(scenarioPath));
        } catch (IOException e) {
            System.out.println("Can't read scenario " + scenarioPath + ": " + e);
            return false;
        }
        // Zero rows with one column means any number of rows, so each object is shown as one
        // full-width row.
        JPanel scenarioPanel = new JPanel(new GridLayout(0, 1));
        List<VIRTUAL_OBJECT> items = new ArrayList<VIRTUAL_OBJECT>();
        for (String line : lines) {
            // Splitting the trimmed line leaves no empty first field for indented lines. A blank
            // line splits to one empty field, which the next check skips before field[0] is
            // compared.
            String[] field = line.trim().split("\\s+");
            VIRTUAL_OBJECT obj;
            if (line.trim().isEmpty()) {
                continue;
            } else if (field[0].equals("device") && field.length == 4) {
                VO_Device device = new VO_Device();
                device.setIP(field[2]);
                device.setSysObjID(field[3]);
                obj = device;
            } else if (field[0].equals("link") && field.length == 6
                    && field[3].matches("\\d+") && field[5].matches("\\d+")) {
                ExampleLink link = new ExampleLink();
                link.setEndPoint1Name(field[2]);
                link.setEndPoint1Port(Integer.parseInt(field[3]));
                link.setEndPoint2Name(field[4]);
                link.setEndPoint2Port(Integer.parseInt(field[5]));
                obj = link;
            } else {
                System.out.println("Unknown scenario line: " + line);
                return false;
            }
            // Field 1 is the name for both kinds, so it is set once after the branch.
            obj.setName(field[1]);
            // mouseAdapter comes from the base class. AbstractScenarioViewTest shows a click runs
            // the before hook, onTrigger and the after hook in that order.
            obj.registerMouseAdapter(mouseAdapter);
            // The label must be child 0 and must be added before showText, which reads it with
            // getComponent(0).
            obj.add(new JLabel());
            showText(obj);
            scenarioPanel.add(obj);
            items.add(obj);
        }
        setPanel(scenarioPanel);
        // Items keep file order, and the same array goes to the controller and to the address
        // check in main.
        scenarioItems = items.toArray(new VIRTUAL_OBJECT[0]);
        // factory is inherited from the base class. The controller is stored before it is
        // initialised with all items.
        controller = new PrintingController();
        controller.initController(factory, scenarioItems);
        return true;
    }

    public VIRTUAL_OBJECT[] getScenarioItems() {
        return scenarioItems;
    }

    /**
     * Anything that is not a link is cast to VO_Device, which matches the only two kinds
     * loadScenario creates. A link shows as "l1 (up)" or "l1 (down)", and a device as its name, a
     * space and its IP.
     */
    private void showText(VIRTUAL_OBJECT obj) {
        String text;
        if (obj instanceof VO_Link) {
            VO_Link link = (VO_Link) obj;
            text = obj.getName() + " (" + (link.getLinkState() == VO_Link.LINK_UP ? "up" : "down") + ")";
        } else {
            text = obj.getName() + " " + ((VO_Device) obj).getIp();
        }
        ((JLabel) obj.getComponent(0)).setText(text);
    }

    @Override
    protected void onUIChangeBeforeTrigger(VIRTUAL_OBJECT obj) {
        showText(obj);
    }

    /**
     * By now ExampleLink.onTrigger has flipped the state, so the label shows the new link state.
     */
    @Override
    protected void onUIChangeAfterTrigger(VIRTUAL_OBJECT obj) {
        showText(obj);
    }
}

/**
 * A link that a click takes down, and the next click up again.
 */
class ExampleLink extends VO_Link {
    @Override
    public void onTrigger(CONTROLLER_INTERFACE controller) {
        // The controller is told first, and the state is flipped afterwards whatever the
        // controller returns, so each click alternates between down and up.
        if (linkState == LINK_UP) {
            controller.setLinkDown(getName());
            linkState = LINK_DOWN;
        } else {
            controller.setLinkUp(getName());
            linkState = LINK_UP;
        }
    }

    @Override
    public void registerMouseAdapter(MouseAdapter adapter) {
        // panel is the object itself, so a click anywhere on the object's row reaches the view's
        // adapter.
        panel.addMouseListener(adapter);
    }
}

/**
 * Prints each call and returns true.
 */
class PrintingController implements CONTROLLER_INTERFACE {
    /**
     * Each controller method goes through here, so every call is printed and reports success.
     */
    private boolean print(String call) {
        System.out.println("controller: " + call);
        return true;
    }

    public boolean initController(VIRTUAL_DEVICE_FACTORY deviceFactory, VIRTUAL_OBJECT[] allObjects) {
        return print("initController with " + allObjects.length + " objects");
    }

    public boolean setLinkDown(String linkName) {
        return print("setLinkDown " + linkName);
    }

    public boolean setLinkUp(String linkName) {
        return print("setLinkUp " + linkName);
    }

    public boolean setLinkUsage(String linkName, double usage) {
        return print("setLinkUsage " + linkName + " " + usage);
    }

    public boolean setPowerOn(String deviceName) {
        return print("setPowerOn " + deviceName);
    }

    public boolean setPowerOff(String deviceName) {
        return print("setPowerOff " + deviceName);
    }

    public void closeController() {
        print("closeController");
    }
}
