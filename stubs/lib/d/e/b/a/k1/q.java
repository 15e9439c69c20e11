// Stand-in for ExoPlayer's DefaultDataSourceFactory.
package d.e.b.a.k1;

import android.content.Context;

public class q implements k.a {
    public q(Context context, String userAgent, c0 listener) {
    }
}
