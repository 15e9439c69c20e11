// Stand-in for AndroidX recyclerview's DividerItemDecoration; draws nothing.
package androidx.recyclerview.widget;

import android.content.Context;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
    }
}
