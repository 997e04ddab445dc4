package com.obnero.jprobe.profiler.api;

/**
 * Performance API that provides no action.
 */
class JPPerformanceNopAPIImpl extends JPPerformanceAPI {

/**
 * This is protected to avoid the creation of an instance of this class
 * except from the getInstance() provided by the base class.
 */
protected JPPerformanceNopAPIImpl() {
}

/**
 * Does nothing.
 * @return always false.
 */
public boolean clear() {
    // Every result is false, the same as a failed native call.
    return false;
}
/**
 * Does nothing.
 * @return always false.
 */
public boolean isRecording() {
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
    // The argument is ignored, null included.
    return false;
}
/**
 * Does nothing.
 */
public void suspend() {
}
}
