// Stand-in for AndroidX's Fragment: a plain page whose view ViewPager asks for once.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Bundle arguments;
    private Context context;
    private View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Only onCreateView is ever called, with no onCreate, onViewCreated or other AndroidX
     * lifecycle callbacks.
     */
    public void createView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = context;
        view = onCreateView(inflater, container, savedInstanceState);
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }
}
