package app.util;

import java.util.Collections;
import java.util.List;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.Mp3EditorApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;

/** Small helpers the save listeners use to build texts and ffmpeg commands. */
public class StringHelper {

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder(s);
    }

    /** A new command whose first argument is flag. */
    public static CmdModel.CommandBuilder newCommand(String flag) {
        CmdModel.CommandBuilder builder = new CmdModel.CommandBuilder();
        builder.addFlag(flag);
        return builder;
    }

    /** sb followed by the ffmpeg option named by tagKey, e.g. "-" + "metadata". */
    public static String withTag(String tagKey, StringBuilder sb) {
        return sb.append(Mp3EditorApplication.getTag(tagKey)).toString();
    }

    /** Adds option with the value prefix + value, then starts a new builder with next. */
    public static StringBuilder appendOption(String prefix, String value, CmdModel.CommandBuilder builder, String option, String next) {
        builder.addOption(option, prefix + value);
        return new StringBuilder(next);
    }

    public static void addStrings(List<String> list, String... items) {
        Collections.addAll(list, items);
    }
}
