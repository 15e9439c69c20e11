/*
 * Builds one list page of saved output files. newInstance stores the folder path in the fragment's
 * arguments, and onCreateView reads it back, lists the folder's direct entries and inflates one
 * text row for each name.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.Arrays;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * One tab of My collection: the names of the files saved in one output folder.
 */
public class CollectionFragment extends Fragment {

    public static Fragment newInstance(String folder) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle rather than in a field, so the framework restores it when
        // it recreates the fragment.
        args.putString("folder", folder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        LinearLayout list = view.findViewById(R.id.CollectionFileList);
        // A folder not made yet lists nothing.
        String[] names = new File(getArguments().getString("folder")).list();
        // File.list returns null when the path is not a directory or cannot be read, and an empty
        // array then leaves the list blank.
        if (names == null) names = new String[0];
        // File.list gives no set order, so the names are sorted here while ignoring case: "b.mp3"
        // comes before "C.mp3".
        Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
        for (String name : names) {
            // Inflated against the list so the row gets the list's layout params, but not
            // attached; addView attaches it.
            TextView row = (TextView) inflater.inflate(R.layout.file_row, list, false);
            row.setText(name);
            row.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_file, 0, 0, 0);
            list.addView(row);
        }
        return view;
    }
}
