// Stand-in for mobile-ffmpeg's FFmpeg class: the execution id counter.
package d.c.a;

import java.util.concurrent.atomic.AtomicLong;

public class c_2 {
    public static final AtomicLong a = new AtomicLong(3000);
}
