package com.obnero.jprobe.profiler.api;

/**
 * API specific to "JProbe Profiler". This gives access to performance measurements.
 */
class JPPerformanceAPIImpl extends JPPerformanceAPI {

/**
 * This is protected to avoid the creation of an instance of this class
 * except from the getInstance() provided by the base class.
 */
protected JPPerformanceAPIImpl() throws UnsatisfiedLinkError {
    // The same library as the heap API. A second load with the same name is ignored.
    // UnsatisfiedLinkError here selects the no-op class in getInstance.
    System.loadLibrary("profiler"); 
}

/**
 * Clear the recording data.
 */
private native boolean Clear();
/**
 * Is the application being recorded?
 * Returns true if it is, false if it is not.
 */
private native boolean IsRecording();
/**
 * Is a snapshot being recorded?
 * When you first switch this on (using the GUI) then it is initially paused.
 * Returns true if it is, false if it is not.
 */
private native boolean IsRunning();
/**
 * Pause the recording.
 */
private native boolean PauseRecording();
/**
 * Resume the recording.
 * NOTE:You must use JProbe API to specify snapshot settings before setting
 * recording to true.
 * NOTE:You must do either Snapshot->Start or
 * profiler_api.JPPerformanceAPI/Heap GetInstance().Save(<snapshot name>) first.
 */
private native boolean ResumeRecording();
/**
 *Save the recording to a snapshot file.
 * @param snapshot_filename the name of the snapshot file. If no name is
 *        specified then the default snapshot naming is used as set up by the UI.
 */
private native boolean Save(final String snapshot_filename);
/**
 * Suspend the current thread.
 * Suspend ensures that all call stacks are tidied up and exit threads from
 * the portable JVMTI are performed.
 */
private native void Suspend();


/**
 * Clears the current recording.
 * @return true if the recording was successfully cleared.
 */
public boolean clear() {
    // The native symbols carry this package and class name, so renaming either breaks the binding.
    // A missing symbol throws UnsatisfiedLinkError at the call.
    return Clear();
}
/**
 * Determines whether recording is in progress.
 * @return true if recording is in progress.
 */
public boolean isRecording() {
    return IsRecording();
}
/**
 * Determines whether a snapshot is being recorded.
 * When you first switch this on (using the GUI) then it is initially paused.
 * @return true if the application is being recorded.
 */
public boolean isRunning() {
    return IsRunning();
}
/**
 * Pauses the recording.
 * @return true if the recording was successfully paused.
 */
public boolean pauseRecording() {
    // No state is kept here, so call order is left to the native side.
    return PauseRecording();
}
/**
 * Resumes the recording.
 * NOTE:You must use JProbe API to specify snapshot settings before setting
 *      recording to true.
 * NOTE:You must do either Snapshot->Start or
 *      profiler_api.JPPerformanceAPI/Heap GetInstance().Save(<snapshot name>) first.
 * @return true to resume recording.
 */
public boolean resumeRecording() {
    return ResumeRecording();
}
/**
 * Saves the recording profile to a snapshot file and stops recording. Once
 * the profile has been saved, new data can be recorded, starting from a
 * "clean slate".
 * @param filename the name of the snapshot file. If no name is specified
 *                 then the default snapshot naming is used as set up by the UI.
 * @return true if the recording was successfully saved to the specified file.
 */
public boolean save(String filename) {
    // Passed through as is, null included.
    return Save(filename);
}
/**
 * Suspend all threads except the calling thread.
 * Each thread switch from suspend to active will ensure that all call stacks
 * are tidied up and exit threads from the portable JVMTI are performed.
 * Warning: once suspended, the JVM should not be used until all other
 * threads are resumed.
 */
public void suspend() {
    // There is no return value to check.
    Suspend();
}

}
