package com.obnero.jprobe.api;

/**
 * Main API that is implemented by a derived API for one of the JProbe products.
 */
public abstract class JProbeAPI {

/**
 * This is protected to avoid the creation of an instance of this class
 * except from a derived class.
 */
 protected JProbeAPI() {
 }
/**
 * Clears the current recording.
 * @return true if the recording was successfully cleared.
 */
 public abstract boolean clear();
/**
 * Determines whether recording is in progress.
 * @return true if recording is in progress.
 */
 public abstract boolean isRecording();
/**
 * Determines whether a snapshot is being recorded.
 * When you first switch this on (using the GUI) then it is initially paused.
 * @return true if the application is being recorded.
 */
 public abstract boolean isRunning();
/**
 * Pauses the recording.
 * @return true if the recording was successfully paused.
 */
 public abstract boolean pauseRecording();
/**
 * Resumes the recording.
 * NOTE:You must use JProbe API to specify snapshot settings before setting
 *      recording to true.
 * NOTE:You must do either Snapshot->Start or
 *      profiler_api.JPPerformanceAPI/Heap GetInstance().Save(<snapshot name>) first.
 * @return true to resume recording.
 */
 public abstract boolean resumeRecording();
/**
 * Saves the recording profile to a snapshot file and stops recording. Once
 * the profile has been saved, new data can be recorded, starting from a
 * "clean slate". In the case of the Performance and Heap API implementations,
 * this will also pause recording.
 * @param snapshot_name the name of the snapshot file. If no name is
 *                      specified then the default snapshot naming is used
 *                      as set up by the UI.
 * @return true if the recording was successfully saved to the specified file.
 */
 public abstract boolean save(String snapshot_name);
/**
 * Suspend all threads except the calling thread.
 * Each thread switch from suspend to active will ensure that all call stacks
 * are tidied up and exit threads from the portable JVMTI are performed.
 * Warning: once suspended, the JVM should not be used until all other
 * threads are resumed.
 */
 public abstract void suspend();
}
