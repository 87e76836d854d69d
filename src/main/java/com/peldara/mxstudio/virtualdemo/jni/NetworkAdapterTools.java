package com.peldara.mxstudio.virtualdemo.jni;

import com.peldara.mxstudio.virtualdemo.interfaces.tools.IPValidator;

/**
 * Singleton over a native library that manages host network interfaces and ARP entries. All add,
 * remove, clear and ARP calls hold one class-wide lock, so those native calls do not overlap.
 */
public class NetworkAdapterTools {
    private static NetworkAdapterTools _instance;
    
    public static final int NETWORKADAPTERTOOLS_ERROR = -1;

    static {
        System.out.println("NET Command os.arch: " + System.getProperty("os.arch"));
        // Loads the 64-bit library when os.arch contains x64 or amd64. If the library is not on
        // java.library.path, class loading fails with UnsatisfiedLinkError.
        if (System.getProperty("os.arch").contains("x64") || System.getProperty("os.arch").contains("amd64")) {
            System.loadLibrary("NetworkInterfaceToolsx64");
        } else {
            System.loadLibrary("NetworkInterfaceTools");
        }
    }
    private int DLL_OK = 0;
    private int DLL_ERROR = -1;
    private static final Object lock = new Object();

    private native int dll_initialize();

    private native void dll_finished();
    
    private native int dll_clear_all();

    private native int dll_add_network_interface(String ip, String netmask);

    private native int dll_remove_network_interface(String ip);

    private native int dll_set_arp(int nic_index, String ip, String mac);

    private native int dll_delete_arp(String ip);

    /**
     * Native initialization runs when the singleton is created, and initialize() runs it again.
     */
    private NetworkAdapterTools() {
        dll_initialize();
    }

    public static NetworkAdapterTools getInstance() {
        if (_instance == null) {
            _instance = new NetworkAdapterTools();
        }
        return _instance;
    }
    
    /**
     * Initializes the native library.
     */
    public void initialize() {
        dll_initialize();
    }

    /**
     * Register network interface into windows host.
     *
     * @param ip : STRING (like"192.168.168.3")
     *
     * @return the value returned by the native call, or -1 on error
     */
    public int addNetworkInterface(String ip) {
        synchronized (lock) {
            try {
                // A validation failure or any exception from the native call is reported as an
                // invalid IP and yields -1.
                IPValidator.validate(ip);
                // Always registers with a /24 netmask.
                int ret = dll_add_network_interface(ip, "255.255.255.0");
                // This call also return the interface-index.
                return (ret == DLL_ERROR) ? NETWORKADAPTERTOOLS_ERROR : ret;
            } catch (Exception e) {
                System.err.println("Invalid IP Address: " + ip);
                return NETWORKADAPTERTOOLS_ERROR;
            }
        }
    }

    /**
     * Unregister network interface from windows host.
     *
     * @param ip : STRING (like"192.168.168.3")
     *
     * @return : true for success, otherwise, false
     */
    public boolean removeNetworkInterface(String ip) {
        synchronized (lock) {
            try {
                IPValidator.validate(ip);
                int ret = dll_remove_network_interface(ip);
                // Only DLL_OK (0) counts as success.
                if(ret == DLL_OK)
                    return true;
                else {
                    System.err.println("Failed to unregister network interface " + ip);
                    return false;
                }
            } catch (Exception e) {
                System.err.println("Invalid IP Address: " + ip);
                return false;
            }
        }
    }
    
    public void clearAll() {
        synchronized (lock) {
            dll_clear_all();
        }
    }

    /**
     * Create ARP entry on a specific interface. This function is used to create
     * IP -> MAC pair.
     *
     * @param adapterIndex : INTEGER
     * @param ipAddr : STRING (like"192.168.168.3")
     * @param macAddr : STRING
     *
     * @return : true for success, otherwise, false
     */
    public boolean setArp(int adapterIndex, String ipAddr, String macAddr) {
        synchronized (lock) {
            // Neither address is validated here. Only -1 from native code counts as failure, and
            // any other value counts as success.
            if (dll_set_arp(adapterIndex, ipAddr, macAddr) == NETWORKADAPTERTOOLS_ERROR) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Delete ARP entry for the given IP.
     *
     * @param ipAddr : STRING (like"192.168.168.3")
     *
     * @return : true for success, otherwise, false
     */
    public boolean deleteArp(String ipAddr) {
        synchronized (lock) {
            if (dll_delete_arp(ipAddr) == NETWORKADAPTERTOOLS_ERROR) {
                return false;
            } else {
                return true;
            }
        }
    }
}
