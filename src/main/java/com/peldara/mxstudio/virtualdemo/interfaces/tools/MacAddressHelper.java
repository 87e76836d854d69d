/*
 * Turns a 12-hex-digit MAC string into six bytes, and builds MAC strings from a caller prefix
 * followed by six random hex digits.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.tools;

import java.math.BigInteger;
import java.util.Random;

public class MacAddressHelper {

    public static byte[] parseMacAddress(String macAddress) {
        if (macAddress.length() == 12) {
            byte[] parsed = new byte[6];
            for (int x = 0; x < 6; ++x) {
                String hexByte = macAddress.substring(x * 2, (x + 1) * 2);
                // toByteArray may add a leading sign byte, so the last byte is kept: "ff" gives
                // {0x00, 0xFF}, and parsed[x] becomes (byte) 0xFF.
                byte[] raw = new BigInteger(hexByte, 16).toByteArray();
                parsed[x] = raw[raw.length - 1];
            }
            return parsed;
        }
        // Any length other than 12 lands here; non-hex characters make BigInteger throw
        // NumberFormatException instead.
        throw new IllegalArgumentException("Illegal macAddress. " + macAddress);
    }
    
    public static String generateMacRandomly(String prefix) {
        Random rand = new Random();
        // The range is 0 to 0xFFFFFE, since the bound itself is excluded.
        int randMac = rand.nextInt(0x00FFFFFF);

        StringBuilder macString = new StringBuilder(Integer.toHexString(randMac));
        int lengthOfString = macString.length();
        // Left-pads to six digits, for example 0xA3 gives "a3", then "0000a3".
        for (int i = 0; i < (6 - lengthOfString); i++)
            macString = new StringBuilder("0" + macString);
        
        // The result is 12 characters only when the prefix has six; other lengths are reported but
        // still returned.
        if ((prefix + macString.toString()).length() != 12)
            System.err.println("Invalid macAddress. " + prefix + macString.toString());
        return prefix + macString.toString();
    }
}
