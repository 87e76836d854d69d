/*
 * Checks that a device whose address already answers (loopback) makes checkIPAvailability return
 * false, and that an empty array, with nothing to check, returns true.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldara.mxstudio.virtualdemo.scenario.object.VIRTUAL_OBJECT;
import com.peldara.mxstudio.virtualdemo.scenario.object.VO_Device;

import org.junit.Test;

public class IPAvailabilityCheckerTest {
    @Test
    public void addressThatAnswersIsOccupiedAndNoDevicesAreFree() {
        VO_Device device = new VO_Device();
        device.setIP("127.0.0.1");
        assertFalse(new IPAvailabilityChecker().checkIPAvailability(new VIRTUAL_OBJECT[] {device}));
        assertTrue(new IPAvailabilityChecker().checkIPAvailability(new VIRTUAL_OBJECT[0]));
    }
}
