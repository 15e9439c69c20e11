// Stand-in for AndroidX recyclerview's DividerItemDecoration (obfuscated name as the code uses it); draws nothing.
package c.q.b;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class l extends RecyclerView.ItemDecoration {
    public l(Context context, int orientation) {
    }
}
