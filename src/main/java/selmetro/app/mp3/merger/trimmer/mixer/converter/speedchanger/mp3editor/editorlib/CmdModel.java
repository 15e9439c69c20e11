package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib;

import java.util.ArrayList;

/** An ffmpeg argument list, built in call order by CommandBuilder. */
public class CmdModel {

    private final ArrayList<String> args;

    private CmdModel(ArrayList<String> args) {
        this.args = args;
    }

    public ArrayList<String> getArgs() {
        return args;
    }

    public static class CommandBuilder {

        private final ArrayList<String> args = new ArrayList<>();

        public void addOption(String name, String value) {
            args.add(name);
            args.add(value);
        }

        public void addFlag(String flag) {
            args.add(flag);
        }

        /** The output is appended here, so one command may name several outputs. */
        public void addOutput(String path) {
            args.add(path);
        }

        public CmdModel build() {
            return new CmdModel(new ArrayList<>(args));
        }
    }
}
