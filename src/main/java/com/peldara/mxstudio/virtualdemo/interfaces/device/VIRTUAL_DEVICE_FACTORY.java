package com.peldara.mxstudio.virtualdemo.interfaces.device;

/**
 * The five-argument overload differs only by taking a redundancy string.
 */
public interface VIRTUAL_DEVICE_FACTORY {
    /**
     * Call this method to create a device.
     * 
     * @return Return the handler of the device.
     */
    public VIRTUAL_DEVICE_INTERFACE createDevice(String deviceIP, int userPort, String mac, String oid);

    /**
     * Call this method to create a device with specific redundancy.
     * 
     * @return Return the handler of the device.
     */
    public VIRTUAL_DEVICE_INTERFACE createDevice(String deviceIP, int userPort, String mac, String oid, String redundancy);
}
