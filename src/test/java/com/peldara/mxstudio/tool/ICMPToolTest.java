/*
 * Checks that four pings of loopback with a 1000 timeout succeed, and that a three-part address
 * such as 127.0.0 returns false rather than throwing.
 */
package com.peldara.mxstudio.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ICMPToolTest {
    @Test
    public void pingsLoopbackAndRejectsAnUnparsableAddress() {
        assertTrue(ICMPTool.getInstance().ping_multiple_times("127.0.0.1", "", 1000, 4));
        assertFalse(ICMPTool.getInstance().ping_multiple_times("127.0.0", "", 1000, 4));
    }
}
