// Stand-in for mobile-ffmpeg's obfuscated ExecuteCallback: told the return code when a run ends.
package d.c.a;

public interface b_2 {
    void a(long executionId, int returnCode);
}
