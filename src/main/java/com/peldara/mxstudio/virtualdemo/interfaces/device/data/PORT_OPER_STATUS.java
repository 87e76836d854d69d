/*
 * Operational state of a port, either UP or DOWN.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.device.data;

public enum PORT_OPER_STATUS {
    UP,
    DOWN
}
