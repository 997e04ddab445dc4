package com.klg.jprobe.profiler.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

/**
 * The legacy Performance and Heap APIs with the profiler's native library
 * loaded: each call reaches the profiler. The rules of recording and saving,
 * which the current package's calls reach in the same way, are tested there.
 * Runs with the stand-in of stubs/ on the library path and target/ as the
 * working directory.
 */
public class ProfilerTest {

    /**
     * Reads the line of a snapshot file.
     * @param snapshot the snapshot file.
     * @return its line.
     */
    private static String read(File snapshot) throws IOException {
        // trim() drops surrounding whitespace such as a line end, leaving only the line.
        return new String(Files.readAllBytes(snapshot.toPath()), StandardCharsets.UTF_8).trim();
    }

    /**
     * The Performance API's calls reach the profiler.
     */
    @Test
    public void performanceCallsReachTheProfiler() throws IOException {
        JPPerformanceAPI performance = JPPerformanceAPI.getInstance();
        assertTrue(performance.isRunning());
        // There is no setup method here, so this relies on recording starting paused; pausing
        // while paused answers false.
        assertFalse(performance.pauseRecording());
        assertTrue(performance.resumeRecording());
        assertTrue(performance.isRecording());
        assertTrue(performance.pauseRecording());
        // The clear drops the resumes so far, so the one resume that follows makes the count
        // exactly 1.
        assertTrue(performance.clear());
        performance.resumeRecording();
        File snapshot = new File("legacy-performance.jps");
        assertTrue(performance.save(snapshot.getPath()));
        // The snapshot holds the resumes since the last clear: one here.
        assertEquals("performance 1", read(snapshot));
        // A successful save also stops recording.
        assertFalse(performance.isRecording());
        performance.suspend();
    }

    /**
     * The Heap API's calls reach the profiler.
     */
    @Test
    public void heapCallsReachTheProfiler() throws IOException {
        JPHeapAPI heap = JPHeapAPI.getInstance();
        // With no checkpoint set, clearing answers false.
        assertFalse(heap.clearCheckpoint());
        assertTrue(heap.setCheckpoint());
        assertTrue(heap.clearCheckpoint());
        // The Heap API keeps its own count, so one resume gives "heap 1".
        heap.resumeRecording();
        File snapshot = new File("legacy-heap.jps");
        assertTrue(heap.save(snapshot.getPath()));
        assertEquals("heap 1", read(snapshot));
    }
}
