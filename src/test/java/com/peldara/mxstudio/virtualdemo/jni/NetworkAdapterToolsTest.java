/*
 * Exercises NetworkAdapterTools against the host's real network stack. Adding an address returns a
 * positive index and NetworkInterface can then find it. Removing it returns true and hides it, and
 * a second removal returns false. clearAll in finally undoes additions even when an assertion
 * fails.
 */
package com.peldara.mxstudio.virtualdemo.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.NetworkInterface;

import org.junit.Test;

public class NetworkAdapterToolsTest {
    private static final String IP = "127.77.0.1";

    @Test
    public void addsAndRemovesAnAddress() throws Exception {
        NetworkAdapterTools tools = NetworkAdapterTools.getInstance();
        try {
            assertTrue(tools.addNetworkInterface(IP) > 0);
            assertNotNull(NetworkInterface.getByInetAddress(InetAddress.getByName(IP)));
            assertTrue(tools.removeNetworkInterface(IP));
            assertNull(NetworkInterface.getByInetAddress(InetAddress.getByName(IP)));
            assertFalse(tools.removeNetworkInterface(IP));
        } finally {
            tools.clearAll();
        }
    }

    @Test
    public void rejectsInvalidAddresses() {
        NetworkAdapterTools tools = NetworkAdapterTools.getInstance();
        // 256 is out of range for a part and "1.2.3" has only three parts. Add reports
        // NETWORKADAPTERTOOLS_ERROR and remove reports false.
        assertEquals(NetworkAdapterTools.NETWORKADAPTERTOOLS_ERROR, tools.addNetworkInterface("256.1.1.1"));
        assertFalse(tools.removeNetworkInterface("1.2.3"));
    }
}
