package com.obnero.jprobe.profiler.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import org.junit.Before;
import org.junit.Test;

/**
 * Without the profiler's native library, getInstance() of both packages hands
 * out an API whose calls do nothing and answer false. Runs in a JVM of its own
 * whose library path holds no profiler library.
 */
public class NoProfilerTest {

    /**
     * The snapshot that every save is asked to write.
     */
    private static final File SNAPSHOT = new File("x.jps");

    /**
     * Removes a snapshot that an earlier run may have left.
     */
    @Before
    public void removeSnapshot() {
        // The answer of delete is ignored. A file left by an earlier run would make the final
        // exists() checks fail.
        SNAPSHOT.delete();
    }

    /**
     * Asserts that every answer given is false.
     * @param answers the answers of the calls made.
     */
    private static void assertAllFalse(boolean... answers) {
        // A new boolean array is all false, so this passes only if every answer is false, and
        // trivially with no answers.
        assertArrayEquals(new boolean[answers.length], answers);
    }

    /**
     * The current package's Performance and Heap APIs do nothing.
     */
    @Test
    public void currentApisDoNothing() {
        JPPerformanceAPI performance = JPPerformanceAPI.getInstance();
        // suspend answers nothing, so it is only required not to throw before the calls that do
        // answer.
        performance.suspend();
        // isRunning answers false here as well, which tells no profiler apart from a paused one.
        assertAllFalse(performance.clear(), performance.isRecording(), performance.isRunning(),
                performance.pauseRecording(), performance.resumeRecording(),
                performance.save(SNAPSHOT.getPath()));
        JPHeapAPI heap = JPHeapAPI.getInstance();
        heap.suspend();
        assertAllFalse(heap.clear(), heap.isRecording(), heap.isRunning(), heap.pauseRecording(),
                heap.resumeRecording(), heap.save(SNAPSHOT.getPath()), heap.setCheckpoint(),
                heap.clearCheckpoint());
        // No file is written, so save really does nothing and does not just answer false.
        assertFalse(SNAPSHOT.exists());
    }

    /**
     * The legacy package's Performance and Heap APIs do nothing.
     */
    @Test
    public void legacyApisDoNothing() {
        // Full names are needed because the legacy classes have the same simple names as this
        // package's.
        com.klg.jprobe.profiler.api.JPPerformanceAPI performance =
                com.klg.jprobe.profiler.api.JPPerformanceAPI.getInstance();
        performance.suspend();
        assertAllFalse(performance.clear(), performance.isRecording(), performance.isRunning(),
                performance.pauseRecording(), performance.resumeRecording(),
                performance.save(SNAPSHOT.getPath()));
        com.klg.jprobe.profiler.api.JPHeapAPI heap = com.klg.jprobe.profiler.api.JPHeapAPI.getInstance();
        heap.suspend();
        assertAllFalse(heap.clear(), heap.isRecording(), heap.isRunning(), heap.pauseRecording(),
                heap.resumeRecording(), heap.save(SNAPSHOT.getPath()), heap.setCheckpoint(),
                heap.clearCheckpoint());
        assertFalse(SNAPSHOT.exists());
    }
}
