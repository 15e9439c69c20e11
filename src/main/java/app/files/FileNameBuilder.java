package app.files;

import java.io.File;

/** Output paths: dir/name+ext, in a created dir, with " 1", " 2", ... added to name while the file exists. */
public class FileNameBuilder {

    public static String build(String dir, String name, String ext) {
        new File(dir).mkdirs();
        String path = dir + "/" + name + ext;
        for (int i = 1; new File(path).exists(); i++) {
            path = dir + "/" + name + " " + i + ext;
        }
        return path;
    }
}
