package com.peldara.mxstudio.virtualdemo.interfaces.tools;

import com.peldara.mxstudio.tool.ICMPTool;
import com.peldara.mxstudio.virtualdemo.scenario.object.VIRTUAL_OBJECT;
import com.peldara.mxstudio.virtualdemo.scenario.object.VO_Device;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Pings the IP of every device in a scenario in parallel, one thread per device, to find out
 * whether any address already answers.
 */
public class IPAvailabilityChecker {
    private volatile boolean isAnyIPOccupied = false;
    private volatile int countdown;
    // Guards isAnyIPOccupied, countdown and currentCheck across the checking threads.
    private final Object lock = new Object();
    // Numbers the checks, so threads of an earlier check that still run leave the current one alone.
    private int currentCheck = 0;
    
    public IPAvailabilityChecker() {
    }
    
    public boolean checkIPAvailability(VIRTUAL_OBJECT[] scenarioItems) {
        final int check;
        synchronized(lock) {
            check = ++currentCheck;
        }
        isAnyIPOccupied = false;
        List<Thread> threadPool = new ArrayList<Thread>();
        // Set before any thread starts so every decrement counts against the full total. With no
        // devices, the wait below is skipped and true is returned.
        countdown = getDeviceCount(scenarioItems);
        
        for(VIRTUAL_OBJECT obj : scenarioItems) {
            if(obj instanceof VO_Device) {
                VO_Device device = (VO_Device) obj;
                Thread t = createIPAvailabilityCheckThread(device, check);
                threadPool.add(t);
                t.start();
            }
        }
        
        // Wait for all checking devices done.
        while(countdown > 0) {
            // Polls every 100 ms. The loop tests > 0 because after a hit resets the count to 0,
            // threads still running can push it below zero.
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                Logger.getLogger(IPAvailabilityChecker.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        // If any ip are occupied, the test is failed.
        return !isAnyIPOccupied;
    }
    
    /**
     * Every thread of the current check either marks a hit or counts itself down, so the wait above
     * ends once all pings finish or any one succeeds.
     */
    private Thread createIPAvailabilityCheckThread(final VO_Device device, final int check) {
        Thread t = new Thread() {

            @Override
            public void run() {
                // Pings up to four times with a 1000 ms timeout. A true result ends the wait at
                // once without waiting for the other threads.
                boolean ret = ICMPTool.getInstance().ping_multiple_times(device.getIp(), "", 1000, 4);
                if(ret) {
                    synchronized(lock) {
                        if(check != currentCheck)
                            return;
                        // This IP is occupied.
                        isAnyIPOccupied = true;
                        
                        // Reset the counter to stop waiting.
                        countdown = 0;
                    }
                } else {
                    synchronized(lock) {
                        if(check != currentCheck)
                            return;
                        countdown--;    // Decrease counter.
                    }
                }
            }
            
        };
        return t;
    }
    
    private int getDeviceCount(VIRTUAL_OBJECT[] scenarioItems) {
        int count = 0;
        for(VIRTUAL_OBJECT obj : scenarioItems)
            if(obj instanceof VO_Device)
                count++;
        return count;
    }
}
