/*
 * Combines several file filters into one that accepts a file only when all of them do.
 */
package app.picker.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;

/** Accepts a file when every filter of the list does. */
public class FileFilterList implements FileFilter, Serializable {

    private final ArrayList<FileFilter> filters;

    public FileFilterList(ArrayList<FileFilter> filters) {
        this.filters = filters;
    }

    @Override
    public boolean accept(File file) {
        for (FileFilter filter : filters) {
            // Stops at the first rejecting filter, so later filters never run for that file; an
            // empty list accepts every file.
            if (!filter.accept(file)) return false;
        }
        return true;
    }
}
