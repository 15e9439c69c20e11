// Stand-in for mobile-ffmpeg's AsyncFFmpegExecuteTask: runs Debian's ffmpeg binary with the given arguments.
package com.arthenica.mobileffmpeg;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Runs "ffmpeg -nostdin args..." (no shell) and calls back on the main thread with its exit code: 0 ok, 255 cancelled. */
public class AsyncFFmpegExecuteTask extends AsyncTask<Void, Void, Integer> {
    /** The ffmpeg processes now running (Config.nativeFFmpegCancel ends them). */
    public static final Set<Process> RUNNING = ConcurrentHashMap.newKeySet();

    public final long executionId;
    public final String[] arguments;
    public final ExecuteCallback executeCallback;

    public AsyncFFmpegExecuteTask(long executionId, String[] arguments, ExecuteCallback executeCallback) {
        this.executionId = executionId;
        this.arguments = arguments;
        this.executeCallback = executeCallback;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        ArrayList<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        cmd.addAll(Arrays.asList(arguments));
        Process p;
        try {
            p = new ProcessBuilder(cmd).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        } catch (IOException e) {
            return 1;
        }
        RUNNING.add(p);
        try (Reader r = new InputStreamReader(p.getErrorStream(), StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            int c;
            do {
                c = r.read();
                if (c != '\r' && c != '\n' && c != -1) {
                    line.append((char) c);
                    continue;
                }
                LogCallback log = Config.logCallbackFunction;
                if (log != null && line.length() > 0) {
                    log.apply(line.toString());
                }
                line.setLength(0);
            } while (c != -1);
            int rc = p.waitFor();
            // killed by SIGTERM/SIGKILL before ffmpeg could handle it: report it as cancelled
            return rc == 143 || rc == 137 ? 255 : rc;
        } catch (IOException | InterruptedException e) {
            // a cancel closes the streams; report only once the process has ended
            p.destroy();
            p.onExit().join();
            return 255;
        } finally {
            RUNNING.remove(p);
        }
    }

    @Override
    protected void onPostExecute(Integer rc) {
        executeCallback.apply(executionId, rc);
    }
}
