/*
 * Sends XML-style notices over one TCP connection to a local listener on port 4010. getInstance
 * creates the single instance on first call, and its constructor connects and writes an XML
 * declaration and <BEGIN>. Each inform method then checks isConnectedToMXview, writes one
 * <INFORM>…</INFORM> block and flushes. The status notices share informStatus, which maps a
 * keyword to an empty element inside <STATUS>. The socket and writer are shared by all calls, and
 * nothing here closes them.
 */
package com.peldara.mxstudio.mxview;

import com.peldara.mxstudio.virtualdemo.scenario.object.VIRTUAL_OBJECT;
import com.peldara.mxstudio.virtualdemo.scenario.object.VO_Device;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

public class MXviewInform {
    Socket socket;
    PrintWriter pw;
    private static MXviewInform _instance = null;

    /**
     * Waits up to 10000 ms to connect. The prologue and <BEGIN> stay in the writer's buffer until
     * the first inform call flushes. On failure only the message is printed, which leaves an
     * unconnected socket.
     */
    private MXviewInform() {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress("127.0.0.1", 4010), 10000);
            pw = new PrintWriter(socket.getOutputStream());
            pw.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            pw.write("<BEGIN>");
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        }
    }

    public static MXviewInform getInstance() {
        if (_instance == null) {
            _instance = new MXviewInform();
        }
        return _instance;
    }
    
    /**
     * After a failed connect the socket is non-null but isConnected is false. Once connected, it
     * stays true even if the peer later closes.
     */
    public boolean isConnectedToMXview() {
        if (socket == null) {
            System.out.println("Socket = null");
            return false;
        }
        return socket.isConnected();
    }

    /**
     * Only VO_Device items add an IP element, so an array with two devices and one other object
     * yields two IP elements. An empty array gives an empty ASSIGNIP.
     */
    public void informIP(VIRTUAL_OBJECT[] scenarioItems) {
        if (!isConnectedToMXview()) {
            return;
        }

        System.out.println("<INFORM>");
        pw.write("<INFORM>");
        pw.write("<ASSIGNIP>");
        for (VIRTUAL_OBJECT obj : scenarioItems) {
            if (obj instanceof VO_Device) {
                VO_Device device = (VO_Device) obj;
                pw.write("<IP>" + device.getIp() + "</IP>");
            }
        }
        pw.write("</ASSIGNIP>");
        pw.write("</INFORM>");

        pw.flush();
    }

    public void informMainframeShown() {
        if (!isConnectedToMXview()) {
            return;
        }
        System.out.println("<INFORM> <SHOWVIRTUALDEMO>");
        pw.write("<INFORM>");
        pw.write("<SHOWVIRTUALDEMO />");
        pw.write("</INFORM>");
        pw.flush();
    }

    public void informScanningIP() {
        if (!isConnectedToMXview()) {
            return;
        }
        informStatus("scan");
    }

    public void informInitInterfaces() {
        if (!isConnectedToMXview()) {
            return;
        }
        informStatus("interface");
    }

    public void informShutdown() {
        if (!isConnectedToMXview()) {
            return;
        }
        informStatus("shutdown");
    }

    /**
     * An unrecognised keyword still sends an empty STATUS block.
     */
    private void informStatus(String status) {
        System.out.println("Scanning IP");
        pw.write("<INFORM>");
        pw.write("<STATUS>");
        switch (status) {
            case "scan":
                pw.write("<SCANIP />");
                break;
            case "interface":
                pw.write("<INITINTERFACE />");
                break;
            case "shutdown":
                pw.write("<SHUTDOWN />");
                break;
            default:
                break;
        }
        pw.write("</STATUS>");
        pw.write("</INFORM>");
        pw.flush();
    }
}
