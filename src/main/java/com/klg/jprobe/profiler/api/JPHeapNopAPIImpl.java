package com.klg.jprobe.profiler.api;

/**
 * Heap API that provides no action for all the tests of recording state.
 */
class JPHeapNopAPIImpl extends JPHeapAPI {

    /**
     * This is protected to avoid the creation of an instance of this class
     * except from the getInstance() provided by the base class.
     */
    protected JPHeapNopAPIImpl() {}
    
    /**
     * Does nothing.
     * @return always false.
     */
    public boolean clear() {
        // Every method here returns false, the same value a failed native call gives. A caller
        // therefore cannot tell from the result that the library is absent.
        return false;
    }
    
    /**
     * NOT currently implemented.
     * @return always false.
     */
    public boolean setCheckpoint() {
        return false;
    }
    
    /**
     * NOT currently implemented.
     * @return always false.
     */
    public boolean clearCheckpoint() {
        return false;
    }
    
    /**
     * Does nothing.
     * @return always false.
     */
    public boolean isRecording() {
        // The state queries report false, matching a profiler that was never started.
        return false;
    }
    
    /**
     * Does nothing.
     * @return always false.
     */
    public boolean isRunning() {
        return false;
    }
    
    /**
     * Does nothing.
     * @return always false.
     */
    public boolean pauseRecording() {
        return false;
    }

    /**
     * Does nothing.
     * @return always false.
     */
    public boolean resumeRecording() {
        return false;
    }
    
    /**
     * Does nothing.
     * @param snapshot_name ignored.
     * @return always false.
     */
    public boolean save(String snapshot_name) {
        // The name is ignored, null included, and nothing is saved.
        return false;
    }
    
    /**
     * Does nothing.
     */
    public void suspend() {}
}
