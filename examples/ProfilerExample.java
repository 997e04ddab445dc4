import com.obnero.jprobe.profiler.api.JPHeapAPI;
import com.obnero.jprobe.profiler.api.JPPerformanceAPI;
import java.util.ArrayList;
import java.util.List;

/**
 * What an application does with the JProbe API: records a Performance snapshot
 * of a little work for each snapshot name given, then a Heap snapshot of a
 * little allocation between a checkpoint and its clearing. Every call is
 * printed with its answer; without the profiler, every answer is false.
 */
public class ProfilerExample {

    /**
     * Prints a call and its answer.
     * @param call the call made.
     * @param answer its answer.
     */
    private static void show(String call, boolean answer) {
        // Every call in the example goes through here, so the output pairs each call with its
        // answer.
        System.out.println(call + " -> " + answer);
    }

    /**
     * Runs the example.
     * @param args the names of the Performance snapshots to save.
     */
    public static void main(String[] args) {
        JPPerformanceAPI performance = JPPerformanceAPI.getInstance();
        // With no arguments no Performance snapshot is taken and only the Heap part runs.
        for (String snapshot_name : args) {
            // Clearing first means each snapshot holds only this pass's work, not earlier passes.
            show("performance.clear()", performance.clear());
            show("performance.resumeRecording()", performance.resumeRecording());
            long sum = 0;
            for (int i = 0; i < 1000000; i++) {
                sum += i % 7;
            }
            System.out.println("work done: " + sum);
            // Recording is paused before the save so the snapshot ends with the loop.
            show("performance.pauseRecording()", performance.pauseRecording());
            show("performance.save(\"" + snapshot_name + "\")", performance.save(snapshot_name));
        }

        JPHeapAPI heap = JPHeapAPI.getInstance();
        // The allocation below falls between setting and clearing the checkpoint.
        show("heap.setCheckpoint()", heap.setCheckpoint());
        List<String> allocated = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            allocated.add("object " + i);
        }
        System.out.println("allocated: " + allocated.size());
        show("heap.clearCheckpoint()", heap.clearCheckpoint());
        // A null name makes the profiler choose the default snapshot name in the working
        // directory.
        show("heap.save(null)", heap.save(null));
    }
}
