/*
 * Stand-in for the native library of the JProbe profiler (libprofiler).
 *
 * The profiler is the host program that this API drives; it cannot be had here
 * and is not rebuilt. This plain stand-in exports the native methods of the
 * JPPerformanceAPIImpl and JPHeapAPIImpl classes of both the current
 * (com.obnero) and the legacy (com.klg) packages, so that those classes run.
 * It keeps the recording state of each class, writes a one-line text file as
 * a snapshot, and profiles nothing.
 */
#include <jni.h>
#include <stdio.h>

/** The recording state of one API implementation class. */
struct api_state {
    /** The API's name, written in its snapshots. */
    const char *api;
    /** Whether recording is on; a snapshot starts paused. */
    jboolean recording;
    /** How many times recording was resumed since the last save or clear. */
    long resumes;
    /** Whether a heap checkpoint is marked. */
    jboolean checkpoint;
};

/** How many snapshots this library saved under the default naming. */
static long default_saves = 0;

static struct api_state obnero_performance = { "performance" };
static struct api_state obnero_heap = { "heap" };
static struct api_state klg_performance = { "performance" };
static struct api_state klg_heap = { "heap" };

/** Switches recording on. */
static jboolean resume_recording(struct api_state *state) {
    state->recording = JNI_TRUE;
    state->resumes++;
    return JNI_TRUE;
}

/** Switches recording off, or unmarks the heap checkpoint; false when it was not on. */
static jboolean switch_off(jboolean *flag) {
    if (!*flag) {
        return JNI_FALSE;
    }
    *flag = JNI_FALSE;
    return JNI_TRUE;
}

/**
 * Writes a snapshot file at the path given, or under the default naming when
 * the name is null or empty, then stops recording and starts the count over.
 * False, with nothing changed, when the file cannot be written.
 */
static jboolean save(JNIEnv *env, struct api_state *state, jstring snapshot_name) {
    char default_name[40];
    const char *name = NULL;
    const char *path = default_name;
    FILE *file;
    int written;

    if (snapshot_name != NULL) {
        name = (*env)->GetStringUTFChars(env, snapshot_name, NULL);
        if (name == NULL) {
            return JNI_FALSE;
        }
    }
    if (name != NULL && name[0] != '\0') {
        path = name;
    } else {
        snprintf(default_name, sizeof default_name, "snapshot%ld.jps", default_saves + 1);
    }
    file = fopen(path, "w");
    written = file != NULL && fprintf(file, "%s %ld\n", state->api, state->resumes) > 0;
    if (file != NULL && fclose(file) != 0) {
        written = 0;
    }
    if (name != NULL) {
        (*env)->ReleaseStringUTFChars(env, snapshot_name, name);
    }
    if (!written) {
        return JNI_FALSE;
    }
    if (path == default_name) {
        default_saves++;
    }
    state->recording = JNI_FALSE;
    state->resumes = 0;
    return JNI_TRUE;
}

/** The native methods of a Performance API class, kept in STATE. */
#define PERFORMANCE_API(CLASS, STATE) \
    JNIEXPORT jboolean JNICALL Java_##CLASS##_Clear(JNIEnv *env, jobject self) { \
        STATE.resumes = 0; \
        return JNI_TRUE; \
    } \
    JNIEXPORT jboolean JNICALL Java_##CLASS##_IsRecording(JNIEnv *env, jobject self) { \
        return STATE.recording; \
    } \
    JNIEXPORT jboolean JNICALL Java_##CLASS##_IsRunning(JNIEnv *env, jobject self) { \
        return JNI_TRUE; \
    } \
    JNIEXPORT jboolean JNICALL Java_##CLASS##_PauseRecording(JNIEnv *env, jobject self) { \
        return switch_off(&STATE.recording); \
    } \
    JNIEXPORT jboolean JNICALL Java_##CLASS##_ResumeRecording(JNIEnv *env, jobject self) { \
        return resume_recording(&STATE); \
    } \
    JNIEXPORT jboolean JNICALL Java_##CLASS##_Save(JNIEnv *env, jobject self, jstring name) { \
        return save(env, &STATE, name); \
    } \
    JNIEXPORT void JNICALL Java_##CLASS##_Suspend(JNIEnv *env, jobject self) { \
        fprintf(stderr, "profiler stand-in: asked to suspend all other threads; suspends none\n"); \
    }

/** The native methods of a Heap API class: those of Performance and the checkpoint. */
#define HEAP_API(CLASS, STATE) \
    PERFORMANCE_API(CLASS, STATE) \
    JNIEXPORT jboolean JNICALL Java_##CLASS##_SetCheckpoint(JNIEnv *env, jobject self) { \
        STATE.checkpoint = JNI_TRUE; \
        return JNI_TRUE; \
    } \
    JNIEXPORT jboolean JNICALL Java_##CLASS##_ClearCheckpoint(JNIEnv *env, jobject self) { \
        return switch_off(&STATE.checkpoint); \
    }

PERFORMANCE_API(com_obnero_jprobe_profiler_api_JPPerformanceAPIImpl, obnero_performance)
HEAP_API(com_obnero_jprobe_profiler_api_JPHeapAPIImpl, obnero_heap)
PERFORMANCE_API(com_klg_jprobe_profiler_api_JPPerformanceAPIImpl, klg_performance)
HEAP_API(com_klg_jprobe_profiler_api_JPHeapAPIImpl, klg_heap)
