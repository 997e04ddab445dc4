package com.klg.jprobe.profiler.api;

import com.klg.jprobe.api.JProbeAPI;

/**
 * Sets up the Performance API implementation. If JNI is used, then the parameters
 * specified in the UI will take effect.
 */
public abstract class JPPerformanceAPI extends JProbeAPI {
    
    /**
     * Reference to singleton instance of api.
     */
    private static JPPerformanceAPI api_instance = null;
    
    /**
     * Get the singleton instance for the API for accessing class profiling.
     * @return a reference to the API.
     */
    public static JPPerformanceAPI getInstance() {
        // Cached on the first call. Once the no-op fallback is chosen it stays, since the library
        // load is never retried.
        if (api_instance == null) {
            try {
                api_instance = new JPPerformanceAPIImpl();
            } catch (UnsatisfiedLinkError e) {
                // Reached only when the native library cannot be linked.
                api_instance = new JPPerformanceNopAPIImpl();
            }
        }
        return api_instance;
    }
}
