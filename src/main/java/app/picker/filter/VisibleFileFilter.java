package app.picker.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

/** Hides hidden files and folders from the picker. */
public class VisibleFileFilter implements FileFilter, Serializable {

    @Override
    public boolean accept(File file) {
        return !file.isHidden();
    }
}
