// Stand-in for ExoPlayer's ExtractorMediaSource: holds the media Uri.
package d.e.b.a.g1;

import android.net.Uri;
import android.os.Handler;

public class p {
    public final Uri a;

    public p(Uri uri, d.e.b.a.k1.k.a dataSourceFactory, d.e.b.a.d1.f_2 extractors, Handler handler, Object listener) {
        this.a = uri;
    }
}
