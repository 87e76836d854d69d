/*
 * Twelve hex digits parse to six bytes, and the casts show that digits above 7F become negative
 * bytes. Another length, such as the 17-character colon form, throws IllegalArgumentException. A
 * generated address is the given prefix plus six lowercase hex digits.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MacAddressHelperTest {
    @Test
    public void parsesTwelveHexDigitsIncludingHighBytes() {
        assertArrayEquals(new byte[] {0x00, (byte) 0xA0, (byte) 0xC1, 0x23, 0x45, (byte) 0xFF},
                MacAddressHelper.parseMacAddress("00A0C12345FF"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsAnotherLength() {
        MacAddressHelper.parseMacAddress("00:A0:C1:23:45:67");
    }

    @Test
    public void generatesPrefixAndSixLowercaseHexDigits() {
        assertTrue(MacAddressHelper.generateMacRandomly("00a0c1").matches("00a0c1[0-9a-f]{6}"));
    }
}
