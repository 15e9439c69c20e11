/*
 * Filters picker entries by a regular expression on the file name.
 */
package app.picker.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.regex.Pattern;

/** Files whose name matches the pattern, and directories unless filterDirectories. */
public class PatternFileFilter implements FileFilter, Serializable {

    private final Pattern pattern;
    private final boolean filterDirectories;

    public PatternFileFilter(Pattern pattern, boolean filterDirectories) {
        this.pattern = pattern;
        this.filterDirectories = filterDirectories;
    }

    @Override
    public boolean accept(File file) {
        // matches needs the whole name to fit the pattern; e.g. with filterDirectories false a
        // folder named music passes even though the pattern rejects it.
        return (file.isDirectory() && !filterDirectories) || pattern.matcher(file.getName()).matches();
    }
}
