package com.peldara.mxstudio.virtualdemo.interfaces.tools;

public class IPValidator {
    /**
     * Accepts a dotted IPv4 address of four decimal numbers from 0 to 255, e.g. "192.168.168.3".
     */
    public static void validate(String ip) throws IllegalArgumentException {
        if (ip == null || !ip.matches("\\d{1,3}(\\.\\d{1,3}){3}"))
            throw new IllegalArgumentException("Invalid IP Address: " + ip);
        for (String part : ip.split("\\.")) {
            if (Integer.parseInt(part) > 255)
                throw new IllegalArgumentException("Invalid IP Address: " + ip);
        }
    }
}
