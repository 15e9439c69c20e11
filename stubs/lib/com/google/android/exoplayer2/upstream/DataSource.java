// Stand-in for ExoPlayer's DataSource (outer of the factory type).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
