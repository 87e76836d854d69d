/*
 * Handle to a virtual device, as returned by VIRTUAL_DEVICE_FACTORY.createDevice. It offers
 * identity getters, OID reads and writes, a start and stop life cycle, and power and visibility
 * switches. It also covers per-port link state and usage, links to other devices' ports by MAC,
 * and redundancy master and ring-health state.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.device;

public interface VIRTUAL_DEVICE_INTERFACE {
    public String getDeviceIP();
    public String getDeviceMac();
    public String getSystemOID();
    public boolean setOIDValue(String oid, int type, String value);
    public String getOIDValue(String oid);
    public boolean startDevice();
    public void stopDevice();
    public void setPowerOff();
    public void setPowerOn();
    public void unhideDevice();
    public void hideDevice();
    public void setPortUp(int port);
    public void setPortDown(int port);
    public void setPortUsage(int port, double percentage);
    public void connectTo(int port, String sourceMac, int sourcePort);
    public void disconnectFrom(int port, String sourceMac, int sourcePort);
    public boolean isStarted();
    public boolean isRedundantMaster();
    public void setRedundantMaster(boolean isMaster);
    public void setRingHealth(boolean health);
    public boolean computeRingHealthStatus();
}
