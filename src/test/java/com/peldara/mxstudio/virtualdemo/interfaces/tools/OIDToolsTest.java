/*
 * Checks that appendOid joins two OIDs with one dot. isValidOID must accept a leading dot and
 * return false rather than throw for letters, an empty part between dots, and null.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OIDToolsTest {
    @Test
    public void appendsWithADot() {
        assertEquals("1.3.6.1.2.1.1.2.0", OIDTools.appendOid("1.3.6.1.2.1.1", "2.0"));
    }

    @Test
    public void validatesOids() {
        assertTrue(OIDTools.isValidOID(".1.3.6.1.4.1.8691"));
        assertFalse(OIDTools.isValidOID("1.3.six.1"));
        assertFalse(OIDTools.isValidOID("1.3..1"));
        assertFalse(OIDTools.isValidOID(null));
    }
}
