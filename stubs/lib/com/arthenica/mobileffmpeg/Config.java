// Stand-in for mobile-ffmpeg's Config: the log callback slot and the cancel of the running ffmpeg process.
package com.arthenica.mobileffmpeg;

public class Config {
    /** Gets every stderr line of the running ffmpeg (on the task's background thread). */
    static LogCallback logCallbackFunction;

    public static void enableLogCallback(LogCallback newLogCallback) {
        logCallbackFunction = newLogCallback;
    }

    /** Ends every running ffmpeg process (it then exits 255); does nothing when none runs. */
    static void nativeFFmpegCancel(long id) {
        for (Process p : AsyncFFmpegExecuteTask.RUNNING) {
            p.destroy();
        }
    }
}
