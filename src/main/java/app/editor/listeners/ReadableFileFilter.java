/*
 * java.io.FileFilter that accepts exactly the files and directories this process can read.
 */
package app.editor.listeners;

import java.io.File;
import java.io.FileFilter;

public final class ReadableFileFilter implements FileFilter {
    public ReadableFileFilter() {
    }

    @Override
    public boolean accept(File file) {
        return file.canRead();
    }
}
