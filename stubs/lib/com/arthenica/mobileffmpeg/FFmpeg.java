// Stand-in for mobile-ffmpeg's FFmpeg class: the execution id counter, the asynchronous run and the cancel.
package com.arthenica.mobileffmpeg;

import android.os.AsyncTask;

import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    static final AtomicLong executionIdCounter = new AtomicLong(3000);

    /** Runs ffmpeg on AsyncTask's thread pool; the callback gets the return code on the main thread. */
    public static long executeAsync(String[] arguments, ExecuteCallback executeCallback) {
        long newExecutionId = executionIdCounter.incrementAndGet();
        AsyncFFmpegExecuteTask asyncFFmpegExecuteTask = new AsyncFFmpegExecuteTask(newExecutionId, arguments, executeCallback);
        asyncFFmpegExecuteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return newExecutionId;
    }

    /** Cancels the running ffmpeg (execution id 0). */
    public static void cancel() {
        Config.nativeFFmpegCancel(0L);
    }
}
