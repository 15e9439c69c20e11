// Stand-in for mobile-ffmpeg's ExecuteCallback (the same callback as d.c.a.b_2).
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback extends d.c.a.b_2 {
    void apply(long executionId, int returnCode);

    @Override
    default void a(long executionId, int returnCode) {
        apply(executionId, returnCode);
    }
}
