package com.peldara.mxstudio.tool;

/**
 * Singleton, so the native initialization runs once per process.
 */
public class ICMPTool {
    private static ICMPTool _instance = null;
    
    static {
        System.out.println("ICMPTool os.arch: "+System.getProperty("os.arch"));
        // Both "x64" and "amd64" select the 64-bit library; anything else loads the other one.
        if(System.getProperty("os.arch").contains("x64") || System.getProperty("os.arch").contains("amd64")) {
            System.loadLibrary("icmp_toolx64");
        }else{
            System.loadLibrary("icmp_tool");
        }
    }
    
    private native int dll_initialize();

    private native int dll_ip_search_device(String FromIP, String ToIP, int timeout, int retry);

    private native int dll_ping_multiple_times(String ip, String mac, int alive_times, int max_times);

    private native int dll_ping_device(String ip, int timeout, int retry, int alive_times, int max_times);
    
    private ICMPTool() {
        dll_initialize();
    }

    public synchronized static ICMPTool getInstance() {
        if (_instance == null) {
            _instance = new ICMPTool();
        }
        return _instance;
    }
    
    /*
    Searches the address range FromIP to ToIP for devices through the native ICMP tool.
    */
    public void ip_search_device(String FromIP, String ToIP, int timeout, int retry) {
        dll_ip_search_device(FromIP, ToIP, timeout, retry);
    }
    
    /*
    Checks whether the device with the given ip and mac answers pings.
    Returns true when the native call reports 1.
    */
    public boolean ping_multiple_times(String ip, String mac, int alive_times, int max_times) {
        // Any other native return value yields false.
        return dll_ping_multiple_times(ip, mac, alive_times, max_times) == 1;
    }
}
