package com.peldara.mxstudio.mxview;

import static org.junit.Assert.assertEquals;

import com.peldara.mxstudio.virtualdemo.interfaces.scenario.controller.CONTROLLER_INTERFACE;
import com.peldara.mxstudio.virtualdemo.scenario.object.VIRTUAL_OBJECT;
import com.peldara.mxstudio.virtualdemo.scenario.object.VO_Device;
import com.peldara.mxstudio.virtualdemo.scenario.object.VO_Link;

import java.awt.event.MouseAdapter;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class MXviewInformTest {
    private static VO_Device device(String ip) {
        VO_Device device = new VO_Device();
        device.setIP(ip);
        return device;
    }

    @Test
    public void sendsEachInformMessage() throws Exception {
        // A link among the devices checks that ASSIGNIP lists only device addresses, in array
        // order.
        VO_Link link = new VO_Link() {
            public void onTrigger(CONTROLLER_INTERFACE controller) {
            }
            public void registerMouseAdapter(MouseAdapter adapter) {
            }
        };
        VIRTUAL_OBJECT[] items = {device("127.0.0.1"), link, device("127.0.0.2")};
        String expected = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><BEGIN>"
                + "<INFORM><ASSIGNIP><IP>127.0.0.1</IP><IP>127.0.0.2</IP></ASSIGNIP></INFORM>"
                + "<INFORM><SHOWVIRTUALDEMO /></INFORM>"
                + "<INFORM><STATUS><SCANIP /></STATUS></INFORM>"
                + "<INFORM><STATUS><INITINTERFACE /></STATUS></INFORM>"
                + "<INFORM><STATUS><SHUTDOWN /></STATUS></INFORM>";
        // The test binds the server to loopback only, with a backlog of one, since only the single
        // connection is expected.
        try (ServerSocket server = new ServerSocket(4010, 1, InetAddress.getByName("127.0.0.1"))) {
            MXviewInform inform = MXviewInform.getInstance();
            try (Socket client = server.accept();
                    Reader in = new InputStreamReader(client.getInputStream(), "UTF-8")) {
                // With a ten second read timeout, a missing message makes the read fail instead of
                // hanging the test.
                client.setSoTimeout(10000);
                inform.informIP(items);
                inform.informMainframeShown();
                inform.informScanningIP();
                inform.informInitInterfaces();
                inform.informShutdown();
                StringBuilder received = new StringBuilder();
                char[] buffer = new char[1024];
                int n;
                // TCP may split or merge writes, so reading continues until as many characters as
                // expected have arrived or the stream ends.
                while (received.length() < expected.length() && (n = in.read(buffer)) > 0)
                    received.append(buffer, 0, n);
                assertEquals(expected, received.toString());
            }
        }
    }
}
