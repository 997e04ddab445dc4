package com.obnero.jprobe.profiler.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;

/**
 * The Performance and Heap APIs with the profiler's native library loaded.
 * Runs with the stand-in of stubs/ on the library path and target/ as the
 * working directory.
 */
public class ProfilerTest {

    /**
     * The Performance API under test.
     */
    private final JPPerformanceAPI performance = JPPerformanceAPI.getInstance();

    /**
     * The Heap API under test.
     */
    private final JPHeapAPI heap = JPHeapAPI.getInstance();

    /**
     * Starts each test paused, with the count of resumes cleared and no checkpoint.
     */
    @Before
    public void startPaused() {
        // The instances and their state carry over between tests, so each one starts from this
        // state. The answers are ignored because they depend on what the last test left.
        performance.pauseRecording();
        performance.clear();
        heap.pauseRecording();
        heap.clear();
        heap.clearCheckpoint();
    }

    /**
     * Reads the line of a snapshot file.
     * @param snapshot the snapshot file.
     * @return its line.
     */
    private static String read(File snapshot) throws IOException {
        return new String(Files.readAllBytes(snapshot.toPath()), StandardCharsets.UTF_8).trim();
    }

    /**
     * Recording is paused at first, and is resumed and paused on request.
     */
    @Test
    public void recordingIsResumedAndPaused() {
        assertTrue(performance.isRunning());
        // The setup already paused recording, so pausing again answers false.
        assertFalse(performance.pauseRecording());
        assertTrue(performance.resumeRecording());
        assertTrue(performance.isRecording());
        assertTrue(performance.pauseRecording());
        assertFalse(performance.isRecording());
        performance.suspend();
    }

    /**
     * A snapshot holds the resumes since the last save or clear, and saving stops recording.
     */
    @Test
    public void saveWritesTheResumesSinceTheLastSaveOrClear() throws IOException {
        File snapshot = new File("performance.jps");
        // A pause between resumes does not reduce the count: two resumes give "performance 2".
        performance.resumeRecording();
        performance.pauseRecording();
        performance.resumeRecording();
        assertTrue(performance.save(snapshot.getPath()));
        assertEquals("performance 2", read(snapshot));
        assertFalse(performance.isRecording());
        // Saving also resets the count, so one resume after it gives 1.
        performance.resumeRecording();
        assertTrue(performance.save(snapshot.getPath()));
        assertEquals("performance 1", read(snapshot));
        performance.resumeRecording();
        // The clear drops the resume just made, so the next save writes 0.
        assertTrue(performance.clear());
        assertTrue(performance.save(snapshot.getPath()));
        assertEquals("performance 0", read(snapshot));
    }

    /**
     * Without a name, the snapshot takes the default naming in the working directory.
     */
    @Test
    public void saveWithoutNameUsesTheDefaultNaming() throws IOException {
        File directory = new File(".");
        // Old default-named snapshots are removed so that exactly one match can be counted.
        for (File old : directory.listFiles((dir, name) -> name.matches("snapshot\\d+\\.jps"))) {
            old.delete();
        }
        assertTrue(performance.save(null));
        File[] saved = directory.listFiles((dir, name) -> name.matches("snapshot\\d+\\.jps"));
        assertEquals(1, saved.length);
        // The count is 0 because the setup cleared it and nothing resumed since.
        assertEquals("performance 0", read(saved[0]));
    }

    /**
     * A snapshot that cannot be written is not saved, and recording goes on.
     */
    @Test
    public void saveIntoMissingFolderFails() {
        performance.resumeRecording();
        // The folder does not exist under the working directory. Unlike a successful save, this
        // failure leaves recording on.
        assertFalse(performance.save("missing/performance.jps"));
        assertTrue(performance.isRecording());
    }

    /**
     * The heap checkpoint is marked and cleared, and the Heap API keeps its own recording.
     */
    @Test
    public void heapMarksCheckpointsAndSavesItsOwnRecording() throws IOException {
        // The setup cleared any checkpoint, so clearing answers false.
        assertFalse(heap.clearCheckpoint());
        assertTrue(heap.setCheckpoint());
        assertTrue(heap.clearCheckpoint());
        // Performance is resumed too, yet the heap snapshot counts only its own resume.
        performance.resumeRecording();
        heap.resumeRecording();
        File snapshot = new File("heap.jps");
        assertTrue(heap.save(snapshot.getPath()));
        assertEquals("heap 1", read(snapshot));
    }
}
