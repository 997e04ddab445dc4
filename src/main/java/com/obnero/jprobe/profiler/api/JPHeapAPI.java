package com.obnero.jprobe.profiler.api;

import com.obnero.jprobe.api.JProbeAPI;

/**
 * Sets up the Heap API implementation. If JNI is used, then the parameters
 * specified in the UI will take effect.
 */
public abstract class JPHeapAPI extends JProbeAPI {

    /**
     * Reference to singleton instance of api.
     */
    private static JPHeapAPI api_instance = null;

    /**
     * Get the singleton instance for the API for accessing class profiling.
     * @return a reference to the API.
     */
    public static JPHeapAPI getInstance() {
        // Created once, on first use, and reused after that. When the no-op fallback has been
        // cached, later calls never try the library again.
        if (api_instance == null) {
            try {
                api_instance = new JPHeapAPIImpl();
            } catch (UnsatisfiedLinkError e) {
                // Used only when linking the native library fails.
                api_instance = new JPHeapNopAPIImpl();
            }
        }

        return api_instance;
    }

/**
 * Setup heap checkpoint.
 * @return true if the checkpoint was successfully setup.
 */
public abstract boolean setCheckpoint();
/**
 * Compares existing heap to checkpoint and sets up screening of the results.
 * @return true if the operation was successful.
 */
public abstract boolean clearCheckpoint();
}
